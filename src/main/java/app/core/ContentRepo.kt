package app.core

import android.content.Context
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/** The HTTP client shared by the server checks. */
object ContentRepo {
    @JvmField
    val httpClient: Lazy<OkHttpClient> = lazy {
        OkHttpClient.Builder().connectTimeout(6, TimeUnit.SECONDS).readTimeout(8, TimeUnit.SECONDS).build()
    }

    @JvmStatic
    fun normalizeUrl(raw: String?): String = ServerRepository.normalizeUrl(raw.orEmpty())

    @JvmStatic
    fun toKey(raw: String?): String = normalizeUrl(raw)

    /** Keeps the outcome of the last server failover: the server that failed and the one chosen ("" when none). */
    @JvmStatic
    fun record(context: Context, from: String, to: String) {
        context.getSharedPreferences("ottpro_session", Context.MODE_PRIVATE).edit()
            .putString("fallback_from", from)
            .putString("fallback_to", to)
            .putLong("fallback_at", System.currentTimeMillis())
            .apply()
    }
}
