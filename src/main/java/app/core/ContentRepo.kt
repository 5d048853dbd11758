package app.core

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
}
