package app.core

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Health check of the IPTV server: an Xtream login through LoginChecker, and the fail-over over the DNS list. */
object ServerChecker {
    @Suppress("UNCHECKED_CAST")
    suspend fun isReachable(server: String, username: String, password: String): Boolean =
        withContext(Dispatchers.IO, LoginChecker(server, username, password, null) as suspend CoroutineScope.() -> Boolean)

    /** The first server of the stored DNS list, other than the failing one, that accepts the login. */
    suspend fun findWorkingServer(context: Context, failing: String, username: String, password: String): String? {
        val current = ServerRepository.normalizeUrl(failing)
        for (candidate in SessionStore(context).dnsList.map { ServerRepository.normalizeUrl(it.toString()) }.distinct()) {
            if (candidate != current && isReachable(candidate, username, password)) return candidate
        }
        return null
    }
}

/** Whether the stored login can go straight to home: logged in, not expired, and a catalog on the device. */
object SessionValidator {
    fun hasValidLogin(context: Context): Boolean {
        val session = SessionStore(context)
        return session.isLoggedIn && session.username.isNotBlank() && !session.isExpired &&
            CatalogDatabase.getInstance(context).hasContent()
    }
}
