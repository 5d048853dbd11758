/*
 * Fetches the retro game list from the configured base URL's `api/retro.php` endpoint. The work
 * runs on the IO dispatcher, and the shared OkHttp client uses 15-second connect and read
 * timeouts. The response body is decrypted with `PayloadSecurityStudioSlc` and then parsed by Gson
 * into an envelope. Network errors, a blank body, JSON that cannot be parsed or an unsuccessful
 * envelope all produce an empty list rather than an exception.
 */
package com.renbelio.ottprous.retro

import android.content.Context
import app.core.AppConfig
import com.google.gson.Gson
import com.renbelio.ottprous.data.remote.PayloadSecurityStudioSlc
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

class RetroApiClient(context: Context) {
    private val gson = Gson()

    /**
     * The client is built on the first call to `games()`, so constructing `RetroApiClient` does no
     * network setup.
     */
    private val client: OkHttpClient by lazy { createClient() }

    companion object {
        private fun createClient(): OkHttpClient {
            return OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build()
        }
    }

    suspend fun games(): List<RetroApiGame> = withContext(Dispatchers.IO) {
        val base = AppConfig.baseUrl.trimEnd('/')
        // Trimming trailing slashes keeps the joined path from getting a double slash. A blank
        // base, or one without an `http`/`https` prefix, returns empty without making any request.
        if (base.isBlank() || !base.startsWith("http")) return@withContext emptyList()
        val url = "$base/api/retro.php"
        val request = Request.Builder()
            .url(url)
            .header("User-Agent", "ThunderOTT/1.0")
            .header("X-Slc-Crypto", "2")
            .get()
            .build()
        // Any exception from the call becomes null and then an empty string, so it ends at the
        // blank check below.
        val body = runCatching {
            client.newCall(request).execute().use { it.body?.string().orEmpty() }
        }.getOrNull().orEmpty()
        if (body.isBlank()) return@withContext emptyList()
        // The payload is encrypted; a failed decryption leaves nothing to parse.
        val decoded = PayloadSecurityStudioSlc.INSTANCE.decrypt(body) ?: ""
        // Gson returns null for an empty decoded string, and malformed JSON throws, which is
        // caught here as null.
        val envelope: RetroGamesEnvelope? = runCatching {
            gson.fromJson(decoded, RetroGamesEnvelope::class.java)
        }.getOrNull()
        if (envelope == null || !envelope.success) {
            return@withContext emptyList()
        }
        // A successful envelope with no `games` field still yields an empty list.
        envelope.games ?: emptyList()
    }
}
