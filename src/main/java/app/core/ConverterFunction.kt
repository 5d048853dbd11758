/*
 * Turns one argument into a result through one instance per integer kind: 29 shared function
 * objects that do type checks, layout and focus invalidation, background drawing, and the
 * rebuilding of styled text from saved lists. invoke branches on kind, casts the argument to the
 * type that branch expects, and returns Unit, a constant or a rebuilt object. The restore branches
 * chain together. Styled text (22) and range lists (23) rebuild each entry through RESTORE_RANGE
 * (24), which restores its payload through other restore functions, including RESTORE_CLICK_LINK
 * (26). In saved lists, false or null marks an absent value.
 */
package app.core

import android.content.res.Configuration
import androidx.compose.ui.platform.AndroidComposeView

/**
 * Single-argument function whose behaviour is selected by [kind].
 */
class ConverterFunction(
    private val kind: Int
) : (Any?) -> Any? {
    /**
     * Every branch first casts p1, so an argument of the wrong type throws ClassCastException
     * before anything else happens. Any kind outside 0..27 falls to the else branch and builds a
     * TextWeight.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                // Kinds 0, 7, 20 and 21 do nothing beyond the cast and return Unit.
                p1 as Configuration
                Unit
            }
            1 -> {
                p1 as FocusTarget
                true
            }
            2 -> {
                p1 as FilterCandidate
                false
            }
            // Returns the entry itself when it is also a MatchingEntry, otherwise null.
            3 -> (p1 as ContextEntry) as? MatchingEntry
            4 -> {
                (p1 as DeferredAction).perform()
                Unit
            }
            5 -> {
                (p1 as Direction).value
                // Kinds 5 and 6 behave identically: the direction's value is read but ignored, and
                // the default requester is always returned.
                Requester.DEFAULT
            }
            6 -> {
                (p1 as Direction).value
                Requester.DEFAULT
            }
            7 -> {
                p1 as DrawTarget
                Unit
            }
            8 -> {
                val target = p1 as DrawTarget
                val color = PackedColor.DEFAULT_FILL
                val size = target.size()
                // Fills a rectangle in the default fill color whose width and height are the
                // target's size minus the x and y taken from offset 0L.
                target.drawRect(
                    color,
                    UiUtils.packSize(Geometry.width(size) - Offsets.x(0L), Geometry.height(size) - Offsets.y(0L)),
                    DrawStyles.DEFAULT
                )
                Unit
            }
            9 -> {
                val node = p1 as ObservedNode
                // Observers are notified only while the node is attached; a detached node is
                // skipped silently.
                if (node.isAttached()) {
                    node.observer.notifyChanged(node)
                }
                Unit
            }
            10 -> {
                (p1 as Coordinator).layer?.invalidate()
                Unit
            }
            11 -> {
                val coordinator = p1 as Coordinator
                if (coordinator.isAttached()) {
                    val properties = coordinator.layerProperties
                    if (properties == null) {
                        coordinator.updateLayer(true)
                    } else {
                        // Remember the values before the update to detect a change
                        val previous = Coordinator.TEMP_PROPERTIES
                        // TEMP_PROPERTIES is one object shared by every call, so it holds
                        // meaningful values only during a single call.
                        previous.first = properties.first
                        previous.second = properties.second
                        coordinator.updateLayer(true)
                        // Further invalidation happens only when updateLayer actually changed one
                        // of the two properties; an unchanged layer ends the branch here.
                        if (previous.first != properties.first || previous.second != properties.second) {
                            val node = coordinator.layoutNode
                            val state = node.layoutState
                            // With no active children the measure delegate is left untouched, and
                            // only the owner is notified below.
                            if (state.activeChildren > 0) {
                                if (state.layoutPending || state.measurePending) {
                                    // A remeasure is requested only if a layout or measure is
                                    // already pending; the delegate is marked dirty either way.
                                    node.requestRemeasure(false)
                                }
                                state.measureDelegate.markDirty()
                            }
                            val composeView: AndroidComposeView? = node.owner
                            if (composeView != null) {
                                (composeView.U.dispatcher.pendingNodes as NodeVector).add(node)
                                node.layoutInvalidated = true
                                composeView.z(null)
                            }
                        }
                    }
                }
                Unit
            }
            12 -> {
                val observer = p1 as FocusObserver
                if (observer.isAttached()) {
                    val target = observer.target
                    val previous = target.focusState()
                    target.invalidateFocus()
                    // Compares by identity, so focus events are refreshed only when
                    // invalidateFocus replaced the state object.
                    if (previous !== target.focusState()) {
                        UiUtils.refreshFocusEvents(target)
                    }
                }
                Unit
            }
            13 -> {
                val node = p1 as LayoutTreeNode
                if (node.isAttached()) {
                    // Kinds 13 and 14 are identical, as are 15 and 16; each acts only on an
                    // attached node.
                    node.requestRemeasure(false)
                }
                Unit
            }
            14 -> {
                val node = p1 as LayoutTreeNode
                if (node.isAttached()) {
                    node.requestRemeasure(false)
                }
                Unit
            }
            15 -> {
                val node = p1 as LayoutTreeNode
                if (node.isAttached()) {
                    node.requestRelayout(false)
                }
                Unit
            }
            16 -> {
                val node = p1 as LayoutTreeNode
                if (node.isAttached()) {
                    node.requestRelayout(false)
                }
                Unit
            }
            17 -> {
                val node = p1 as LayoutTreeNode
                if (node.isAttached()) {
                    // The 7 is passed through unchanged, as in kind 18.
                    LayoutTreeNode.scheduleRelayout(node, false, 7)
                }
                Unit
            }
            18 -> {
                val node = p1 as LayoutTreeNode
                if (node.isAttached()) {
                    LayoutTreeNode.scheduleRemeasure(node, false, 7)
                }
                Unit
            }
            19 -> {
                val node = p1 as LayoutTreeNode
                if (node.isAttached()) {
                    node.refresh()
                }
                Unit
            }
            20 -> {
                p1 as EventSource
                Unit
            }
            21 -> {
                p1 as StateHolder
                Unit
            }
            22 -> {
                // The saved list is laid out as [text, span ranges, paragraph ranges, annotation
                // ranges]. For example, ["a", false, [], null] becomes StyledText("a", null, null,
                // null).
                val list = p1 as List<Any?>
                var spanRanges = restoreRangeList(list[1])
                var paragraphRanges = restoreRangeList(list[2])
                // The text must be present; a null text throws here.
                val text = (list[0] as String?)!!
                // Empty span and paragraph lists collapse to null, but an empty annotation list
                // stays an empty list.
                if (spanRanges == null || spanRanges.isEmpty()) {
                    spanRanges = null
                }
                if (paragraphRanges == null || paragraphRanges.isEmpty()) {
                    paragraphRanges = null
                }
                val annotationRanges = restoreRangeList(list[3])
                StyledText(text, spanRanges, paragraphRanges, annotationRanges)
            }
            23 -> {
                val list = p1 as List<Any>
                val restored = ArrayList<StyledRange>(list.size)
                // Works like restoreRangeList except that the list itself must not be false or
                // null.
                for (i in 0 until list.size) {
                    val item = list[i]
                    var range: StyledRange? = null
                    if (item != false && item != null) {
                        range = RESTORE_RANGE.invoke(item) as StyledRange
                    }
                    // Every entry must be present: a false or null entry makes this !! throw.
                    restored.add(range!!)
                }
                restored
            }
            24 -> {
                val list = p1 as List<Any>
                // The list is laid out as [type, payload, start, end, tag], and type, start, end
                // and tag must all be non-null.
                val type = (list[0] as RangeType?)!!
                val start = (list[2] as Int?)!!
                val end = (list[3] as Int?)!!
                val tag = (list[4] as String?)!!
                // The type's ordinal picks how the payload at index 1 is restored. Ordinals 0, 1,
                // 4 and 5 delegate to other restore functions, 2 and 3 wrap a string, and 6 uses
                // the string directly.
                when (type.ordinal) {
                    0 -> {
                        val raw = list[1]
                        val item = if (raw != false && raw != null) RestoreFunctions.PARAGRAPH.invoke(raw) as ParagraphAttrs else null
                        StyledRange(item!!, start, end, tag)
                    }
                    1 -> {
                        val raw = list[1]
                        val item = if (raw != false && raw != null) RestoreFunctions.SPAN.invoke(raw) as SpanAttrs else null
                        StyledRange(item!!, start, end, tag)
                    }
                    2 -> {
                        val raw = list[1]
                        val item = if (raw != false && raw != null) VerbatimNote(raw as String) else null
                        StyledRange(item!!, start, end, tag)
                    }
                    3 -> {
                        val raw = list[1]
                        val item = if (raw != false && raw != null) UrlNote(raw as String) else null
                        StyledRange(item!!, start, end, tag)
                    }
                    4 -> {
                        val raw = list[1]
                        val item = if (raw != false && raw != null) LinkRestoreFunctions.URL_LINK.invoke(raw) as UrlLink else null
                        StyledRange(item!!, start, end, tag)
                    }
                    5 -> {
                        val raw = list[1]
                        val item = if (raw != false && raw != null) RESTORE_CLICK_LINK.invoke(raw) as ClickLink else null
                        StyledRange(item!!, start, end, tag)
                    }
                    6 -> {
                        // Unlike the other ordinals, the payload is used as the range item without
                        // any wrapping.
                        val item = list[1] as String?
                        StyledRange(item!!, start, end, tag)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            // The saved value must be a Float.
            25 -> BaselineOffset(p1 as Float)
            26 -> {
                // The list is laid out as [tag, styles]. Only the styles may be absent, and then
                // the link is built with null styles.
                val list = p1 as List<Any?>
                val tag = (list[0] as String?)!!
                val raw = list[1]
                val styles = if (raw != false && raw != null) RestoreFunctions.LINK_STYLES.invoke(raw) as LinkStyles else null
                ClickLink(tag, styles)
            }
            27 -> {
                // A saved false means the color was unspecified.
                if (p1 == false) {
                    PackedColor(PackedColor.UNSPECIFIED)
                } else {
                    // The saved Int is moved into the upper 32 bits of the packed value. For
                    // example, 1 becomes 1L shl 32 = 4294967296, and -1 becomes 0xFFFFFFFF00000000
                    // because of sign extension in toLong.
                    PackedColor((p1 as Int).toLong() shl 32)
                }
            }
            else -> TextWeight(p1 as Int)
        }
    }

    /** Restores a saved list of ranges; `false` or `null` stands for no list. */
    private fun restoreRangeList(value: Any?): ArrayList<StyledRange>? {
        // A missing list yields null, which callers of kind 22 treat the same as an empty span or
        // paragraph list.
        if (value == false || value == null) {
            return null
        }
        val source = value as List<*>
        val restored = ArrayList<StyledRange>(source.size)
        for (i in 0 until source.size) {
            val item = source[i]
            // Each entry is rebuilt through RESTORE_RANGE, so it must have the five-element layout
            // expected by kind 24.
            val range = if (item == false || item == null) null else RESTORE_RANGE.invoke(item) as StyledRange
            // A false or null entry makes this !! throw, so a restored list never contains nulls.
            restored.add(range!!)
        }
        return restored
    }

    /**
     * Holds one shared instance for each kind 0 through 28. Callers, including the restore
     * branches above, refer to these instances rather than creating new ones.
     */
    companion object {
        @JvmStatic
        val CONFIGURATION_CHANGED = ConverterFunction(0)

        @JvmStatic
        val ALWAYS_TRUE = ConverterFunction(1)

        @JvmStatic
        val ALWAYS_FALSE = ConverterFunction(2)

        @JvmStatic
        val DEFAULT_LAYER = ConverterFunction(3)

        @JvmStatic
        val PERFORM_ACTION = ConverterFunction(4)

        @JvmStatic
        val DEFAULT_REQUESTER = ConverterFunction(5)

        @JvmStatic
        val FALLBACK_REQUESTER = ConverterFunction(6)

        @JvmStatic
        val NO_OP_DRAW = ConverterFunction(7)

        @JvmStatic
        val FILL_BACKGROUND = ConverterFunction(8)

        @JvmStatic
        val NOTIFY_OBSERVED_NODE = ConverterFunction(9)

        @JvmStatic
        val INVALIDATE_LAYER = ConverterFunction(10)

        @JvmStatic
        val UPDATE_LAYER_PARAMETERS = ConverterFunction(11)

        @JvmStatic
        val REFRESH_FOCUS_STATE = ConverterFunction(12)

        @JvmStatic
        val REMEASURE_PRIMARY = ConverterFunction(13)

        @JvmStatic
        val REMEASURE_SECONDARY = ConverterFunction(14)

        @JvmStatic
        val RELAYOUT_PRIMARY = ConverterFunction(15)

        @JvmStatic
        val RELAYOUT_SECONDARY = ConverterFunction(16)

        @JvmStatic
        val SCHEDULE_RELAYOUT = ConverterFunction(17)

        @JvmStatic
        val SCHEDULE_REMEASURE = ConverterFunction(18)

        @JvmStatic
        val REFRESH_NODE = ConverterFunction(19)

        @JvmStatic
        val IGNORE_EVENT = ConverterFunction(20)

        @JvmStatic
        val IGNORE_STATE = ConverterFunction(21)

        @JvmStatic
        val RESTORE_STYLED_TEXT = ConverterFunction(22)

        @JvmStatic
        val RESTORE_RANGE_LIST = ConverterFunction(23)

        @JvmStatic
        val RESTORE_RANGE = ConverterFunction(24)

        @JvmStatic
        val RESTORE_BASELINE_OFFSET = ConverterFunction(25)

        @JvmStatic
        val RESTORE_CLICK_LINK = ConverterFunction(26)

        @JvmStatic
        val RESTORE_COLOR = ConverterFunction(27)

        @JvmStatic
        val RESTORE_WEIGHT = ConverterFunction(28)
    }
}
