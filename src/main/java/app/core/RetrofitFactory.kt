/*
 * Returns a new Retrofit service on each call; only the HTTP client is shared.
 */
package app.core

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Builds Retrofit services with Gson over one shared OkHttp client. */
object RetrofitFactory {
    /**
     * A single client, so every service shares its connection pool and threads.
     */
    private val client = OkHttpClient()

    /**
     * Retrofit rejects a base URL whose path does not end in '/'.
     */
    fun <T> create(service: Class<T>, baseUrl: String): T =
        Retrofit.Builder()
            .baseUrl(ServerRepository.normalizeUrl(baseUrl))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(service)
}
