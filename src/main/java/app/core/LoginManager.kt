package app.core

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import org.json.JSONObject

/** This device on the operator panel (/api/device.php): activation, block, forced login, payment link. */
object LoginManager {
    @JvmField val instance: LoginManager = this
    @JvmField val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    class Status(r: DeviceResult) {
        val isBlocked = r.blocked
        val isActive = r.found
        val isDisabled = !r.found
        val isAwaitingActivation = r.hasCredentials
        val code = r.rev
        val deviceRev = r.rev
        val seenAt = r.forceLogin
        val isForced = r.forceLogin > 0L
        val username = r.username
        val password = r.password
        val dns = r.dns
    }

    /** Asks the panel about this device and stores its block flag and payment link; null when it does not answer. */
    suspend fun checkLogin(ctx: Context, session: SessionStore): Status? {
        val id = DeviceIdentity.resolve(ctx)
        val ack = session.prefs.getLong("force_login_seen", 0L)
        val r = withContext(Dispatchers.IO) { ServerRepository.registerDevice(null, id, "", ack) } ?: return null
        session.prefs.edit().putBoolean("panel_blocked", r.blocked).putString("renewal_payment_url", r.paymentUrl).apply()
        return Status(r)
    }

    /** Refreshes the panel state, waiting for it at most [timeoutMs]. */
    suspend fun loginWithDelay(ctx: Context, session: SessionStore, timeoutMs: Long): Status? =
        withTimeoutOrNull(timeoutMs) { scope.async { checkLogin(ctx, session) }.await() }

    fun isForceLoginNeeded(status: Status, session: SessionStore): Boolean =
        status.isForced && status.seenAt > session.prefs.getLong("force_login_seen", 0L)

    /** The server the panel assigned to this device, tried first by the login. */
    fun assignedServerUrl(status: Status): String? = status.dns.takeIf { it.isNotBlank() }

    /** Reports a successful login (device, user, server) to the panel. */
    suspend fun reportLogin(ctx: Context, session: SessionStore) {
        val id = DeviceIdentity.resolve(ctx)
        val ids = JSONObject().put("device_id", id).put("username", session.username)
            .put("password", session.password).put("dns", session.serverUrl)
        withContext(Dispatchers.IO) { ServerRepository.registerDevice(ids, id, "") }
    }

    fun saveChangedCredentials(status: Status, session: SessionStore) {
        if (status.username.isNotBlank() && status.password.isNotBlank()) {
            session.prefs.edit().putString("username", status.username).putString("password", status.password).apply()
        }
        if (status.dns.isNotBlank()) session.serverUrl = status.dns
    }
}
