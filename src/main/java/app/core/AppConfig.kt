package app.core

/** Process-wide state: the IPTV server in use and the session read at start. */
object AppConfig {
    /** The current server; the splash, the login and the loader set it, every request reads it. */
    @JvmField
    var baseUrl: String = ""

    @JvmField
    var session: Map<String, *> = emptyMap<String, Any?>()
}
