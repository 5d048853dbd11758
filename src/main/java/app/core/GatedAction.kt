package app.core

import android.app.Activity

/** Runs its action; show() is the parental gate: the action runs only after the PIN. */
class GatedAction(private val kind: Int, private val action: () -> Any?) : () -> Unit {
    override fun invoke() {
        action()
    }

    companion object {
        @JvmStatic
        fun show(activity: Activity, action: () -> Any?) = ParentalPinDialog.ask(activity, action)
    }
}
