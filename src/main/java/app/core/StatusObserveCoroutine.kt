package app.core

import com.renbelio.ottprous.ui.renewal.RenewalActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** While the renewal screen is resumed: a silent payment check every 15 s until a renewal is applied. */
class StatusObserveCoroutine(private val activity: RenewalActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        while (!activity.renewalApplied) {
            delay(15000L)
            if (activity.needsRenewal() || activity.renewalPending) {
                activity.checkRenewal(false)
            }
        }
    }
}
