package app.core

import android.app.Dialog
import android.view.View

/** Runs the reconnect action with the expired dialog and its content view. */
class ReconnectClickListener(
    private val action: (Dialog, View) -> Unit,
    private val dialog: Dialog,
    private val content: View,
) : View.OnClickListener {
    override fun onClick(v: View?) = action(dialog, content)
}
