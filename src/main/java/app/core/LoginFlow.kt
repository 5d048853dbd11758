package app.core

import android.app.Application
import com.google.gson.Gson
import com.renbelio.ottprous.data.model.LoginResponse
import com.turbodev.turboott.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.net.URLEncoder
import java.util.concurrent.TimeUnit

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
        for (server in (listOfNotNull(baseUrl) + list.map { it.toString() }).map { it.trim() }.filter { it.isNotBlank() }.distinct()) {
            val info = withContext(Dispatchers.IO) { runCatching { request(server) }.getOrNull() } ?: continue
            val user = info.userInfo
            if (user?.auth != 1) {
                error = "Usuário ou senha incorretos"
                continue
            }
            val exp = user.expDate?.toLongOrNull() ?: 0L
            if (user.status.equals("Expired", true) || (exp > 0 && (if (exp < 10_000_000_000L) exp * 1000 else exp) < System.currentTimeMillis())) {
                error = "Conta expirada"
                continue
            }
            viewModel.resultLiveData.value = SuccessState(server, info)
            return
        }
        viewModel.resultLiveData.value = ErrorState(error ?: app.getString(R.string.dns_server_unavailable))
    }

    private fun request(server: String): LoginResponse? {
        val url = ServerRepository.normalizeUrl(server).trimEnd('/') + "/player_api.php?username=" +
            URLEncoder.encode(username, "UTF-8") + "&password=" + URLEncoder.encode(password, "UTF-8")
        val req = Request.Builder().url(url).header("User-Agent", "Mozilla/5.0 SamplePlayer").get().build()
        return client.newCall(req).execute().use { resp ->
            if (resp.isSuccessful) Gson().fromJson(resp.body?.string().orEmpty(), LoginResponse::class.java) else null
        }
    }

    private companion object {
        val client: OkHttpClient = OkHttpClient.Builder().connectTimeout(8, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).build()
    }
}
