/*
 * Wires the expired dialog's reconnect button to a background account check. It binds the dialog's
 * views so LoginStatusChecker can drive the spinner, the texts and the dialog itself.
 */
package app.core

import android.app.Dialog
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.renbelio.ottprous.databinding.DialogExpiredBinding
import com.renbelio.ottprous.ui.home.HomeActivityTonnySlc
import kotlinx.coroutines.launch

/** Expired dialog "reconnect": shows the spinner and re-checks the account (LoginStatusChecker). */
class ReconnectAction(private val activity: HomeActivityTonnySlc, val force: Boolean) : (Dialog, View) -> Unit {
    override fun invoke(dialog: Dialog, view: View) {
        val b = DialogExpiredBinding.bind(view)
        b.pbExpiredLoading.visibility = View.VISIBLE
        // The spinner replaces the message until the checker updates the views.
        b.tvExpiredMsg.visibility = View.GONE
        val checker = LoginStatusChecker(activity, b.pbExpiredLoading, b.tvExpiredMsg, b.tvExpiredTitle, b.tvExpiredMsg, dialog)
        // Runs in the home activity's lifecycle scope, so the check is cancelled when that
        // activity is destroyed.
        activity.lifecycleScope.launch { checker.check() }
    }
}
