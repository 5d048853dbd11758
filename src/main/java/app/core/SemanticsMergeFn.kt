package app.core

/** Mode 0 stores the text as a semantics property value; any other mode returns the text's substring for a range. */
class SemanticsMergeFn(
    private val text: String,
    private val mode: Int,
) : (Any) -> Any {
    override fun invoke(p1: Any): Any {
        when (mode) {
            0 -> {
                // Mode 0 requires a SemanticsConfiguration. Any other argument throws
                // ClassCastException.
                val p1 = p1 as SemanticsConfiguration
                SemanticsKeys.index
                val getter = ActionKeys.actionKey
                val values: Any = TextSplitter.split(text)
                val props = p1.props
                // An action already stored under the key fills in a missing label or action of the new one
                if (values is AccessibilityAction<*> && props.containsKey(getter)) {
                    val old = props[getter] as AccessibilityAction<*>
                    props[getter] = AccessibilityAction(
                        values.label ?: old.label,
                        values.action ?: old.action,
                    )
                } else {
                    props[getter] = values
                }
                return Unit
            }
            else -> {
                val p1 = p1 as IntRange
                // IntRange is inclusive, so the end is last + 1. For example, 2..4 on "abcdef"
                // gives "cde".
                return text.subSequence(p1.first, p1.last + 1).toString()
            }
        }
    }
}
