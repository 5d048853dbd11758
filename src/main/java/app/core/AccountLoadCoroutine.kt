package app.core

import com.renbelio.ottprous.ui.renewal.RenewalActivity
import kotlinx.coroutines.CoroutineScope

/** Renewal screen open: restores the pending-payment mark, refreshes the panel state (block, payment link), re-binds. */
class AccountLoadCoroutine(private val activity: RenewalActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.renewalPending = activity.session.isRenewalPending()
        runCatching { LoginManager.checkLogin(activity, activity.session) }
        activity.refreshInfo()
    }
}
