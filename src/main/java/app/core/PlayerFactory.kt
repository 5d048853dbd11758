package app.core

import java.net.URLEncoder

/** Helpers for building stream and API URLs. */
object PlayerFactory {
    @JvmStatic
    fun urlEncode(value: String?): String = URLEncoder.encode(value.orEmpty(), "UTF-8")

    @JvmStatic
    fun normalizeBaseUrl(url: String?): String = ServerRepository.normalizeUrl(url.orEmpty()).trimEnd('/')
}
