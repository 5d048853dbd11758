/*
 * Watchdog for the home screen. At most once per 60 s it asks LoginManager whether a forced
 * re-login applies. If so, it records that, saves the changed credentials and device revision,
 * clears HomeRepository and restarts at the splash screen. Otherwise it reacts only when the
 * session's panel-blocked flag differs from the activity's cached value.
 */
package app.core

import android.content.Intent
import com.renbelio.ottprous.ui.home.HomeActivityTonnySlc
import com.renbelio.ottprous.ui.splash.StudioLiveSlcSplashActivity

/** Coroutine for the home session watchdog. */
class HomeSessionJob(private val activity: HomeActivityTonnySlc) {
    suspend fun invoke() = run()

    suspend fun run() {
        val loginManager = LoginManager.instance
        val now = System.currentTimeMillis()
        // lastRefreshAt is set before checkLogin runs, so a slow or failed check is not retried
        // within the window. For example, with lastRefreshAt = 0 and now = 59999, the check is
        // skipped.
        if (now - activity.lastRefreshAt >= 60000) {
            activity.lastRefreshAt = now
            val login = loginManager.checkLogin(activity, activity.session)
            if (login != null && !login.isDisabled && login.isForced &&
                loginManager.isForceLoginNeeded(login, activity.session)
            ) {
                activity.session.prefs.edit().putLong("force_login_seen", login.seenAt).apply()
                loginManager.saveChangedCredentials(login, activity.session)
                val session = activity.session
                // Taking the larger revision keeps the stored device_rev from ever moving
                // backwards.
                val serverRev = maxOf(session.deviceRev, login.deviceRev)
                session.prefs.edit().putInt("device_rev", serverRev).apply()
                HomeRepository.reset()
                activity.startActivity(
                    Intent(activity, StudioLiveSlcSplashActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK),
                )
                activity.finish()
                // The activity is finishing, so the blocked-flag check is skipped.
                return
            }
        }

        var blocked = activity.session.isPanelBlocked
        // Returning on an unchanged flag means the dialog or restart fires only on a transition.
        if (blocked == activity.sessionExpiredCache) return
        activity.sessionExpiredCache = blocked

        if (blocked) {
            // Resetting expiredDialogShown lets the forced dialog appear again.
            activity.expiredDialogShown = false
            activity.showExpiredDialog(force = true)
        } else {
            // NEW_TASK together with CLEAR_TASK discards the current task, so Back cannot return
            // to the home screen.
            activity.startActivity(
                Intent(activity, StudioLiveSlcSplashActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK),
            )
            activity.finish()
        }
    }
}
