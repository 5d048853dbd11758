/*
 * Checks with the server whether a subscription renewal has taken effect and updates the renewal
 * screen. It first tries to clear a blocked panel by logging in again. It then calls the login API
 * for fresh user info and compares the server expiry with the one stored in preferences. When the
 * renewal is applied, the new expiry is saved and shown, and a screen that needed renewal restarts
 * at the splash activity after a short pause.
 */
package app.core

import android.content.Intent
import com.renbelio.ottprous.ui.renewal.RenewalActivity
import com.renbelio.ottprous.ui.splash.StudioLiveSlcSplashActivity
import com.turbodev.turboott.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class RenewalStatusCheck(
    private val activity: RenewalActivity,
    private val showMessage: Boolean,
) : suspend (CoroutineScope) -> Unit {

    /**
     * finally clears isChecking on every exit: early returns, exceptions, and cancellation during
     * the delay.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            check()
        } finally {
            activity.isChecking = false
        }
    }

    private suspend fun check() {
        // Stays 1 if the panel was blocked on entry, even when the re-login below clears it; this
        // later forces the applying path and a restart.
        var panelBlocked = 1
        if (!activity.session.isPanelBlocked()) {
            panelBlocked = 0
        } else {
            LoginManager.checkLogin(activity, activity.session)
            if (activity.session.isPanelBlocked()) {
                if (showMessage) {
                    activity.tvMessage.setText(R.string.access_blocked_panel)
                }
                return
            }
        }

        var baseUrl = activity.session.getServerUrl()
        if (baseUrl.isBlank()) {
            baseUrl = AppConfig.baseUrl
        }

        // Any failure building the API or calling login becomes a null userInfo, which ends the
        // check with the not-yet message.
        val userInfo = runCatching {
            val authApi = RetrofitFactory.create(AuthApi::class.java, baseUrl)

            val response = authApi.login(
                activity.session.getUsername(),
                activity.session.getPassword(),
            )

            response.body()?.userInfo
        }.getOrNull()

        // Set to 1 when renewal is needed or the panel was blocked on entry; it selects the
        // restart path below.
        val needsImmediateClose = if (!activity.needsRenewal() && panelBlocked == 0) {
            0
        } else {
            1
        }

        val storedExpText = activity.session.prefs.getString("exp_date", "")
        // A missing or non-numeric stored expiry counts as 0, so any positive remote expiry counts
        // as newer.
        val storedExp = (storedExpText ?: "").trim().toLongOrNull() ?: 0L

        val remoteExpText = userInfo?.expDate
        val remoteExp = remoteExpText?.trim()?.toLongOrNull() ?: 0L

        // Expiry is in seconds; a missing expiry counts as still valid.
        val stillValid = if (
            remoteExp != 0L &&
            remoteExp * 1000L <= System.currentTimeMillis()
        ) {
            0
        } else {
            1
        }

        // The check stops unless the login is accepted and unexpired. Even then it stops unless
        // the remote expiry is newer, a renewal is pending with a close needed, or the panel was
        // blocked. For example, stored 1000 and remote 1000 with nothing pending and no block
        // stops here, while remote 2000 goes on.
        if (
            userInfo == null ||
            userInfo.auth != 1 ||
            stillValid == 0 ||
            (remoteExp <= storedExp && (!activity.renewalPending || needsImmediateClose == 0) && panelBlocked == 0)
        ) {
            if (showMessage) {
                activity.tvMessage.setText(R.string.renew_not_yet)
            }
            return
        }

        activity.renewalApplied = true

        // A zero remote expiry leaves the stored date untouched.
        if (remoteExp > 0L) {
            activity.session.setExpiryDate(remoteExp.toString())
        }

        activity.session.setRenewalPending(false)
        activity.renewalPending = false
        activity.refreshInfo()

        if (needsImmediateClose == 0) {
            val expiry = activity.session.getExpiryDate()
            activity.tvMessage.setText(activity.getString(R.string.renew_done_active, expiry))
        } else {
            val expiry = activity.session.getExpiryDate()
            activity.tvMessage.setText(activity.getString(R.string.renew_done, expiry))

            // Leaves the message on screen for 2.5 seconds before the splash activity replaces
            // this one.
            delay(2500L)

            activity.startActivity(
                Intent(activity, StudioLiveSlcSplashActivity::class.java).addFlags(268468224),
            )
            activity.finish()
        }
    }
}
