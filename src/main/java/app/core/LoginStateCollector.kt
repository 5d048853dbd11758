package app.core

import com.renbelio.ottprous.ui.login.RenbeLioLoginActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/** Feeds the login view model's states to LoginStateHandler while the login screen lives. */
class LoginStateCollector(private val activity: RenbeLioLoginActivity) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) =
        activity.viewModel.resultLiveData.collectLatest(LoginStateHandler(activity, null) as suspend (Any) -> Unit)
}
