/*
 * Re-checks the home screen's login session and shows the outcome in a dialog's loading and error
 * views. If the session is flagged as panel-blocked, LoginManager.checkLogin is retried first, and
 * the check stops with the blocked view if the flag stays set. Otherwise the auth API is called
 * with the stored credentials and the reply is reduced to SUCCESS, EXPIRED, BLOCKED or ERROR. The
 * when block then renders that status. On success the dialog is dismissed and the app restarts.
 */
package app.core

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.renbelio.ottprous.data.model.UserInfo
import com.renbelio.ottprous.ui.home.HomeActivityTonnySlc
import com.turbodev.turboott.R

class LoginStatusChecker(
    private val activity: HomeActivityTonnySlc,
    private val loadingView: View,
    private val errorView: View,
    private val titleText: TextView,
    private val messageText: TextView,
    private val dialog: Dialog
) {
    suspend fun check() {
        val session = activity.session
        if (session.isPanelBlocked) {
            LoginManager.checkLogin(activity, session)
            // checkLogin may clear the flag, so the blocked view is shown only if the flag is
            // still set after it returns.
            if (session.isPanelBlocked) {
                showBlocked()
                return
            }
        }
        // Any Throwable from building the API or from the call becomes ERROR instead of
        // propagating.
        val status = try {
            val api = RetrofitFactory.create(AuthApi::class.java, AppConfig.baseUrl)
            val response = api.login(session.username, session.password)
            if (response.isSuccessful) {
                val ui: UserInfo? = response.body()?.userInfo
                // An auth value of 1 means accepted and 0 means BLOCKED. A missing body or any
                // other auth value is ERROR.
                if (ui != null && ui.auth == 1) {
                    session.isPanelBlocked = false
                    // A blank or missing expiry date keeps the stored one, and isExpired then
                    // judges that stored value.
                    ui.expDate?.takeIf { it.isNotBlank() }?.let { session.expiryDate = it }
                    if (!session.isExpired) "SUCCESS" else "EXPIRED"
                } else {
                    if (ui != null && ui.auth == 0) "BLOCKED" else "ERROR"
                }
            } else "ERROR"
        } catch (e: Throwable) { "ERROR" }

        when (status) {
            "SUCCESS" -> {
                activity.expiredDialogShown = false
                dialog.dismiss()
                // Relaunch the app from its launcher activity in a fresh task, then end this process
                val launchIntent = activity.packageManager.getLaunchIntentForPackage(activity.packageName)
                val intent = Intent.makeRestartActivityTask(launchIntent?.component)
                activity.startActivity(intent)
                // The process exits right after startActivity, so the new task is what the user
                // sees next.
                Runtime.getRuntime().exit(0)
            }
            "BLOCKED" -> {
                loadingView.visibility = View.GONE
                errorView.visibility = View.VISIBLE
                titleText.text = "Acesso Bloqueado"
                messageText.text = "Sua lista ainda consta como bloqueada no servidor."
                messageText.setTextColor(0xFFFF8A80.toInt())
            }
            "EXPIRED" -> {
                loadingView.visibility = View.GONE
                errorView.visibility = View.VISIBLE
                titleText.text = "Assinatura Vencida"
                messageText.text = "Sua assinatura continua vencida (${session.expiryDate})."
                messageText.setTextColor(0xFFFF8A80.toInt())
            }
            else -> {
                // Unlike the other branches, this one leaves titleText as it was.
                loadingView.visibility = View.GONE
                errorView.visibility = View.VISIBLE
                messageText.text = "Erro ao verificar status. Tente novamente mais tarde."
                messageText.setTextColor(0xFFFF8A80.toInt())
            }
        }
    }

    /**
     * This view is used when the panel-blocked flag survives the re-login, and its message comes
     * from a string resource.
     */
    private fun showBlocked() {
        loadingView.visibility = View.GONE
        errorView.visibility = View.VISIBLE
        titleText.text = "Acesso Bloqueado"
        messageText.setText(R.string.access_blocked_panel)
        messageText.setTextColor(0xFFFF8A80.toInt())
    }
}
