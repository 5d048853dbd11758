package app.core

/** Runs the wrapped navigation once the parental gate lets it through. */
class ActionCallback(private val kind: Int, private val action: () -> Any?) : () -> Unit {
    override fun invoke() {
        action()
    }
}
