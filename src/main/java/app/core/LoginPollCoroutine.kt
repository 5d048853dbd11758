/*
 * Polls the activation status on the login activity forever, until the calling coroutine is
 * cancelled, and shows a per-second countdown before each check. It checks once immediately, then
 * increments the activity's retry counter on every round. Rounds 1 to 9 wait 30 seconds each. From
 * round 10 on, the wait is 60 seconds, and a one-time notice is shown at exactly round 10 if login
 * has not finished and the session has not expired.
 */
package app.core

import android.view.View
import android.widget.TextView
import com.renbelio.ottprous.ui.login.RenbeLioLoginActivity
import com.turbodev.turboott.R
import kotlinx.coroutines.delay

internal class LoginPollCoroutine(
    private val activity: RenbeLioLoginActivity,
) {
    suspend fun run() {
        activity.handleActivationStatus()
        while (true) {
            activity.retryCount += 1
            val useSlowMode = activity.retryCount >= 10
            if (useSlowMode && activity.retryCount == 10 && !activity.loginFinished && !activity.session.isExpired()) {
                activity.tvState.text = activity.getString(R.string.login_remote_wait, 10)
            }
            val intervalMs = if (useSlowMode) 60_000L else 30_000L
            val totalSeconds = (intervalMs / 1_000L).toInt()
            for (seconds in totalSeconds downTo 1) {
                // The countdown panel is hidden once login finishes, but the loop keeps running.
                activity.tvPanelCountdown?.visibility = if (activity.loginFinished) View.GONE else View.VISIBLE
                activity.tvPanelCountdown?.text = if (useSlowMode) {
                    activity.getString(R.string.login_next_check_slow, seconds)
                } else {
                    // On round 3, for example, this shows 30 down to 1 seconds together with 3 of
                    // 10.
                    activity.getString(R.string.login_next_check, seconds, activity.retryCount, 10)
                }
                delay(1_000L)
            }
            activity.handleActivationStatus()
        }
    }
}
