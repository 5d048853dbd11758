/*
 * Reads the bundled properties once, on first access to the object. Keys that are missing fall
 * back to an empty string or an empty list.
 */
package app.core

import java.util.Properties

/** Endpoints the app ships as settings (src/main/resources/turboott.properties). */
object AppConstants {
    private val settings = Properties().apply {
        // A null class loader or a missing resource skips load, so the settings stay empty instead
        // of throwing.
        AppConstants::class.java.classLoader?.getResourceAsStream("turboott.properties")?.use { load(it) }
    }

    @JvmField
    val baseUrl: String = settings.getProperty("panel_base_url", "").trimEnd('/')

    @JvmField
    val appToken: String = settings.getProperty("app_token", "")

    @JvmField
    val tmdbBaseUrl: String = settings.getProperty("tmdb_base_url", "")

    @JvmField
    val tmdbImageBaseUrl: String = settings.getProperty("tmdb_image_base_url", "")

    /**
     * Entries are separated by spaces, and blank pieces are dropped. For example, "a  b" gives two
     * entries, not three.
     */
    @JvmField
    val dohEndpoints: List<String> = settings.getProperty("doh_endpoints", "").split(' ').filter { it.isNotBlank() }

    @JvmField
    val dnsServers: List<String> = settings.getProperty("dns_servers", "").split(' ').filter { it.isNotBlank() }
}
