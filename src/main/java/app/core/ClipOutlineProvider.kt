/*
 * Sets a view's outline according to a mode fixed at construction: 0 clears it, 1 copies a path
 * from a Compose ViewLayer if one is present, and any other mode requires a platform ViewLayer.
 */
package app.core

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import androidx.compose.ui.graphics.layer.ViewLayer

class ClipOutlineProvider(private val outlineMode: Int) : ViewOutlineProvider() {

    override fun getOutline(view: View, outline: Outline) {
        when (outlineMode) {
            0 -> outline.setEmpty()
            1 -> {
                // A safe cast, so a non-layer view or a null path leaves the outline untouched.
                val currentLayer = view as? ViewLayer
                val androidPath = currentLayer?.n
                if (androidPath != null) {
                    outline.set(androidPath)
                }
            }
            else -> {
                val currentLayer = view as androidx.compose.ui.platform.ViewLayer
                val androidPath = currentLayer.n.b()
                outline.set(androidPath!!)
            }
        }
    }
}
