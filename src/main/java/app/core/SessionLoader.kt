package app.core

import android.content.Context

object SessionLoader {
    /**
     * A null context and any failure from fetchLogin are both swallowed.
     */
    suspend fun load(activity: Context?) {
        runCatching {
            LoginManager.fetchLogin(
                activity!!,
                SessionStore(activity)
            )
        }
    }
}
