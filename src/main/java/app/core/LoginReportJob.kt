package app.core

import android.content.Context
import kotlinx.coroutines.CoroutineScope

class LoginReportJob(private val context: Context?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = load(context)

    /**
     * A null context and any failure from reportLogin are both swallowed.
     */
    suspend fun load(activity: Context?) {
        runCatching {
            LoginManager.reportLogin(
                activity!!,
                SessionStore(activity)
            )
        }
    }
}
