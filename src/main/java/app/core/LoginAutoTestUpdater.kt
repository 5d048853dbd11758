/*
 * Asks for auto-test credentials for this device on an IO thread, then updates the login screen.
 * It re-enables the buttons, and either fills in the credentials and starts login, or shows the
 * failure message.
 */
package app.core

import com.renbelio.ottprous.ui.login.RenbeLioLoginActivity
import com.turbodev.turboott.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoginAutoTestUpdater(private val activity: RenbeLioLoginActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = update()

    suspend fun update() {
        val deviceId = DeviceIdentity.resolve(activity)
        // Everything after this line runs back on the caller's dispatcher and touches views.
        val result = withContext(Dispatchers.IO) { loadAutoTest(deviceId) }
        activity.autoTestRunning = false
        activity.tvAutoTest.setText(R.string.login_auto_test)
        activity.btnAutoTest.isEnabled = true
        activity.btnActive.isEnabled = true
        if (result.success) {
            activity.edtUserName.setText(result.username)
            activity.edtPassword.setText(result.password)
            activity.tvState.setText(R.string.login_auto_test_ok)
            activity.viewModel.login(
                result.username,
                result.password,
                activity.session.getDnsList(),
                result.host
            )
        } else {
            activity.tvState.text = result.message
            if (result.status == "disabled") {
                // A "disabled" status turns the feature off in saved preferences before the
                // visibility is refreshed.
                activity.session.prefs.edit().putBoolean("auto_test_enabled", false).apply()
                activity.updateAutoTestVisibility()
            }
        }
    }
}
