/*
 * Measure node that records each alignment line position it computes in alignmentCache before
 * returning it.
 */
package app.core

import app.core.MeasureResult
import app.core.po
import androidx.compose.ui.layout.LayoutModifier

class CachedMeasureNode(
    private val key: MeasureOwner
) : MeasureNodeBase(key) {

    /**
     * Recomputes the position on every call and overwrites any earlier cached entry for the same
     * key.
     */
    override fun alignmentLinePosition(c: MeasureKey): Int {
        val position = MeasureKeyUtils.calculatePosition(this, c)
        alignmentCache.put(c, position)
        return position
    }

    override fun measure(c: Long): MeasureResult {
        updateConstraints(c)
        po(c)
        
        val layoutNode = key.layoutNode
        key.root!!.delegate()!!
        layoutNode.element as LayoutModifier
        throw ClassCastException()
    }
}
