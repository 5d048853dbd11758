package app.core

import okhttp3.Request

/** Asks a server for the first byte of a stream (<base><type>/<key>); true when it answers with success. */
class SourceFetchAction(private val baseUrl: String, private val sourceKey: String, private val sourceType: String) {
    operator fun invoke(): Boolean = runCatching {
        val request = Request.Builder().url("$baseUrl$sourceType/$sourceKey").header("Range", "bytes=0-0").get().build()
        ContentRepo.httpClient.value.newCall(request).execute().use { it.isSuccessful }
    }.getOrDefault(false)
}
