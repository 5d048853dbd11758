package app.core

import android.app.Dialog
import android.view.View

/** Closes the dialog (exit "no" = 1, expired "close" = 5, the home dialogs' close buttons). */
class DismissClickListener(private val dialog: Dialog, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) = dialog.dismiss()
}
