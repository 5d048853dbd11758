/*
 * Plain data holders for what the operator panel sends. PanelConfig carries branding, feature
 * flags, the DNS list with its display names, grouped servers, and category lists per server and
 * global. DnsGroup and DnsServer describe those grouped servers. DeviceResult is the device
 * check's answer, which LoginManager wraps in its Status.
 */
package app.core

/** The panel's config document as ServerRepository.parseConfig reads it and SessionStore.saveSettings stores it. */
class PanelConfig(
    @JvmField val brand: String,
    @JvmField val logo: String,
    @JvmField val wall: String,
    @JvmField val primaryColor: String,
    @JvmField val accentColor: String,
    @JvmField val posterScaleMode: String,
    @JvmField val paymentQr: String,
    @JvmField val whatsappNumber: String,
    @JvmField val useLogoHeader: Boolean,
    @JvmField val autoTestEnabled: Boolean,
    @JvmField val dnsList: List<String>,
    @JvmField val dnsNames: LinkedHashMap<String, String>,
    @JvmField val uiFeatures: LinkedHashMap<String, Boolean>,
    @JvmField val dnsGroups: List<DnsGroup>,
    @JvmField val dnsKidsCategories: LinkedHashMap<String, List<String>>,
    @JvmField val dnsNovelasCategories: LinkedHashMap<String, List<String>>,
    @JvmField val globalKidsCategories: List<String>,
    @JvmField val globalNovelasCategories: List<String>,
)

/**
 * One entry of PanelConfig.dnsGroups, holding its servers in dnsList. As a data class, two groups
 * with equal fields compare equal.
 */
data class DnsGroup(val id: Int, val name: String, val partnerCode: String, val status: Int, val dnsList: List<DnsServer>)

/**
 * One server inside a DnsGroup. No field has a default, so the parser must supply every one.
 */
data class DnsServer(val id: Int, val url: String, val name: String, val status: Int, val failureCount: Int)

/** The panel's answer for this device (/api/device.php). */
data class DeviceResult(
    val found: Boolean,
    val username: String,
    val password: String,
    val dns: String,
    val dnsName: String,
    val paymentUrl: String,
    val loggedIn: Boolean,
    val rev: Int,
    val blocked: Boolean,
    val hasCredentials: Boolean,
    val forceLogin: Long,
)
