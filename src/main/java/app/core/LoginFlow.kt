/*
 * Tries each candidate server in order and stops at the first account that authenticates and has
 * not expired.
 */
package app.core

import android.app.Application
import com.turbodev.turboott.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Xtream login: the given server first, then each stored DNS; publishes SuccessState or ErrorState. */
class LoginFlow(
    private val baseUrl: String?,
    private val list: List<*>,
    private val viewModel: LoginViewModel,
    private val username: String,
    private val password: String,
    private val app: Application,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        var error: String? = null
        // baseUrl comes first when non-null, then each list entry's toString. Entries are trimmed,
        // blanks are dropped and duplicates removed, so " a " and "a" give one "a".
        for (server in (listOfNotNull(baseUrl) + list.map { it.toString() }).map { it.trim() }.filter { it.isNotBlank() }.distinct()) {
            val info = withContext(Dispatchers.IO) {
                // A thrown error and a null body both become null, so that server is skipped and
                // error is left unchanged.
                runCatching { RetrofitFactory.create(AuthApi::class.java, server).login(username, password).body() }.getOrNull()
            } ?: continue
            val user = info.userInfo
            if (user?.auth != 1) {
                error = "Usuário ou senha incorretos"
                continue
            }
            val exp = user.expDate?.toLongOrNull() ?: 0L
            // Values below 10,000,000,000 count as seconds, so 1700000000 becomes 1700000000000
            // ms. An exp of 0 or one that cannot be parsed never expires.
            if (user.status.equals("Expired", true) || (exp > 0 && (if (exp < 10_000_000_000L) exp * 1000 else exp) < System.currentTimeMillis())) {
                error = "Conta expirada"
                continue
            }
            viewModel.resultLiveData.value = SuccessState(server, info)
            return
        }
        // Only the last rejection message is kept. If every server failed to answer, the
        // unavailable-DNS string is used.
        viewModel.resultLiveData.value = ErrorState(error ?: app.getString(R.string.dns_server_unavailable))
    }
}
