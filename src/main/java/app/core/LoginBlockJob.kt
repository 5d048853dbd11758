/*
 * Waits through LoginManager.loginWithDelay (4000 ms). If the session is then panel-blocked, it
 * shows the blocked message and stops. Otherwise it clears lastSeenCode and passes the typed
 * credentials, with null fields as empty strings, plus the DNS list to the view model.
 */
package app.core

import com.renbelio.ottprous.ui.login.RenbeLioLoginActivity
import com.turbodev.turboott.R
import kotlinx.coroutines.CoroutineScope

class LoginBlockJob(private val activity: RenbeLioLoginActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        LoginManager.instance.loginWithDelay(activity, activity.session, 4000L)
        if (activity.session.isPanelBlocked) {
            activity.tvState.setText(R.string.login_blocked)
            return
        }
        activity.lastSeenCode = null
        activity.viewModel.login(
            activity.edtUserName.text?.toString().orEmpty(),
            activity.edtPassword.text?.toString().orEmpty(),
            activity.session.dnsList,
        )
    }
}
