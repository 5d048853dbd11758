/*
 * Fetches a panel configuration, a games list and a device-registration result from the server at
 * AppConstants.baseUrl, and turns the JSON into PanelConfig, GameInfo and DeviceResult values.
 * loadConfig shares one in-flight async fetch on an IO scope and treats a successful parse as
 * fresh for 30 seconds. That fetch goes through fetchWithFallback, which tries OkHttp in httpGet
 * and then HttpURLConnection. registerDevice tries the base URL and then an https variant,
 * decrypts each reply and returns the first one flagged ok. The parsers ignore text before the
 * first '{' and fill missing fields with org.json opt* defaults.
 */
package app.core

import android.os.SystemClock
import com.renbelio.ottprous.data.remote.PayloadSecurityStudioSlc
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

object ServerRepository {
    /**
     * Built lazily on the first request. Connect, read and write each time out at 8 s, and
     * callTimeout caps the whole call at 9 s.
     */
    private val httpClient = lazy {
        OkHttpClient.Builder()
            .connectTimeout(8, TimeUnit.SECONDS)
            .readTimeout(8, TimeUnit.SECONDS)
            .writeTimeout(8, TimeUnit.SECONDS)
            .callTimeout(9, TimeUnit.SECONDS)
            .build()
    }

    /**
     * Holds the last config that parsed successfully and is written only inside loadConfig's async
     * block. It stays set after the 30 s window ends, so readers can see an older value while
     * loadConfig fetches again.
     */
    @Volatile var cachedConfig: PanelConfig? = null
        private set
    /**
     * Uses elapsedRealtime, which is monotonic, so wall-clock changes never stretch or shorten the
     * cache window.
     */
    @Volatile private var cachedAt = 0L


    /**
     * The SupervisorJob keeps one failed fetch from cancelling the scope, so later fetches can
     * still be launched on it.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * The shared fetch that concurrent loadConfig callers await. It is read and replaced only
     * under synchronized(this).
     */
    @Volatile private var fetchJob: Deferred<PanelConfig?>? = null
    /**
     * Start time of the current fetch. Callers who join later measure their timeout from this
     * moment, not from when they arrived.
     */
    @Volatile private var fetchStartedAt = 0L

    /**
     * Returns null only when there is no '{'. Malformed JSON after it makes JSONObject throw,
     * which loadConfig catches with runCatching.
     */
    fun parseConfig(raw: String): PanelConfig? {
        val start = raw.indexOf('{')
        if (start < 0) return null
        val root = JSONObject(raw.substring(start))

        // dns global pool
        val dnsArr = root.optJSONArray("dns")
        val dnsList = dnsArr?.let { arr ->
            (0 until arr.length()).mapNotNull { i ->
                normalizeUrl(arr.optString(i)).takeIf { it.startsWith("http") }
            }
        }.orEmpty()

        // dns_servers -> URL -> name
        val dnsMap = LinkedHashMap<String, String>()
        val groupKidsMap = LinkedHashMap<String, List<String>>()
        val groupNovelasMap = LinkedHashMap<String, List<String>>()
        val dnsArrMap = root.optJSONArray("dns_servers")
        if (dnsArrMap != null) {
            for (i in 0 until dnsArrMap.length()) {
                val o = dnsArrMap.optJSONObject(i) ?: continue
                // All three per-server maps are keyed by normalizeDnsKey, not normalizeUrl, so
                // lookups into them must use that same key form.
                val url = o.optString("url").normalizeDnsKey()
                val name = o.optString("name").trim()
                // A server with a URL but a blank name gets no name entry, but its category lists
                // are still read below.
                if (url.isBlank().not() && name.isBlank().not()) dnsMap[url] = name
                if (url.isBlank()) continue
                val kidsArr = o.optJSONArray("kids_categories")
                if (kidsArr != null) {
                    // Names are trimmed and blanks are dropped. A map entry is made only when at
                    // least one name remains, so a missing key means no list, never an empty one.
                    val names = (0 until kidsArr.length()).mapNotNull { k ->
                        val n = kidsArr.optString(k).trim()
                        n.takeIf { n.isBlank().not() }
                    }.toList()
                    if (names.any()) groupKidsMap[url] = names
                }

                val novelasArr = o.optJSONArray("novelas_categories")
                if (novelasArr != null) {
                    val names = (0 until novelasArr.length()).mapNotNull { k ->
                        val n = novelasArr.optString(k).trim()
                        n.takeIf { n.isBlank().not() }
                    }.toList()
                    if (names.isNotEmpty()) groupNovelasMap[url] = names
                }
            }
        }

        // Uses the same trimming as the per-server lists. A missing array gives an empty list.
        val globalKidsArr = root.optJSONArray("global_kids_categories")
        val globalKids = if (globalKidsArr != null) {
            (0 until globalKidsArr.length()).mapNotNull { i ->
                val t = globalKidsArr.optString(i).trim()
                t.takeIf { t.isBlank().not() }
            }.toList()
        } else emptyList()

        val globalNovArr = root.optJSONArray("global_novelas_categories")
        val globalNovelas = if (globalNovArr != null) {
            (0 until globalNovArr.length()).mapNotNull { i ->
                val t = globalNovArr.optString(i).trim()
                t.takeIf { t.isBlank().not() }
            }.toList()
        } else emptyList()


        // features
        val features = LinkedHashMap<String, Boolean>()
        root.optJSONObject("features")?.let { f ->
            val it = f.keys()
            while (it.hasNext()) {
                val k = it.next()
                // optBoolean accepts a boolean or a "true"/"false" string, and any other value
                // falls back to true. A feature is therefore on unless it is given as false.
                features[k] = f.optBoolean(k, true)
            }
        }

        // dns_groups -> dns_list
        val dnsGroups = ArrayList<DnsGroup>()
        val groupsArr = root.optJSONArray("dns_groups")
        if (groupsArr != null) {
            for (gi in 0 until groupsArr.length()) {
                val go = groupsArr.optJSONObject(gi) ?: continue
                // A missing id becomes 0 and a missing status becomes 1, matching the server
                // defaults below.
                val gid = go.optInt("id", 0)
                val gname = go.optString("name").trim()
                val pc = go.optString("partner_code").trim()
                val status = go.optInt("status", 1)

                // A group without a dns_list array is skipped outright.
                val listArr = go.optJSONArray("dns_list") ?: continue
                val servers = ArrayList<DnsServer>()
                for (di in 0 until listArr.length()) {
                    val so = listArr.optJSONObject(di) ?: continue
                    val u = normalizeUrl(so.optString("url"))
                    if (u.startsWith("http").not()) continue
                    servers.add(
                        DnsServer(
                            id = so.optInt("id", 0),
                            url = u,
                            name = so.optString("name").ifBlank { "Servidor" },
                            status = so.optInt("status", 1),
                            failureCount = so.optInt("failure_count", 0),
                        )
                    )
                }
                // Groups are checked only after their servers are built, so a named group whose
                // entries all fail is dropped.
                if (gname.isBlank() || servers.isEmpty()) continue
                dnsGroups.add(DnsGroup(id = gid, name = gname, partnerCode = pc, status = status, dnsList = servers))
            }
        }

        // A blank brand, or one whose lowercase form contains "thunder", is replaced by a fixed
        // brand name. Any other brand is kept trimmed but with its original case.
        val brand = root.optString("brand").trim().let { b ->
            val low = b.lowercase()
            if (low.isBlank() || low.contains("thunder") || low == "ott thunder" || low == "thunderott") {
                "TURBO OTT"
            } else b
        }
        // String fields come from optString and are "" when the key is missing. The two flags
        // default to false.
        return PanelConfig(
            brand = brand,
            logo = root.optString("logo"),
            wall = root.optString("wallpaper"),
            primaryColor = root.optString("primary_color"),
            accentColor = root.optString("accent_color"),

            posterScaleMode = root.optString("poster_scale_mode"),
            paymentQr = root.optString("payment_qr"),
            whatsappNumber = root.optString("whatsapp"),
            useLogoHeader = root.optBoolean("use_logo", false),
            autoTestEnabled = root.optBoolean("auto_test_enabled", false),
            dnsList = dnsList,
            dnsNames = dnsMap,
            uiFeatures = features,
            dnsGroups = dnsGroups,
            dnsKidsCategories = groupKidsMap,
            dnsNovelasCategories = groupNovelasMap,
            globalKidsCategories = globalKids,
            globalNovelasCategories = globalNovelas,
        )
    }

    /**
     * Returns null when there is no '{' and an empty list when "jogos" is missing. Malformed JSON
     * throws here, because nothing in this method catches it.
     */
    fun parseGames(raw: String): List<GameInfo>? {
        val start = raw.indexOf('{')
        if (start < 0) return null
        val root = JSONObject(raw.substring(start))
        val arr = root.optJSONArray("jogos") ?: return emptyList()
        return ArrayList<GameInfo>(arr.length()).also { list ->
            for (i in 0 until arr.length()) {
                val o = arr.optJSONObject(i) ?: continue
                val channels = ArrayList<ChannelInfo>()
                val chArr = o.optJSONArray("channels")
                if (chArr != null) {
                    for (ci in 0 until chArr.length()) {
                        val co = chArr.optJSONObject(ci) ?: continue
                        val name = co.optString("name").trim()
                        // Channels with a blank name are skipped. The logo is kept as given, even
                        // when it is "".
                        if (name.isBlank()) continue
                        channels.add(ChannelInfo(name, co.optString("logo")))
                    }
                }
                // Only the three logo fields turn blank into null. The other text fields stay ""
                // when missing.
                list.add(
                    GameInfo(
                        league = o.optString("league"),
                        homeName = o.optString("home"),
                        awayName = o.optString("away"),
                        time = o.optString("time"),
                        date = o.optString("date"),
                        leagueLogo = o.optString("league_logo").ifBlank { null },
                        homeLogo = o.optString("home_logo").ifBlank { null },
                        awayLogo = o.optString("away_logo").ifBlank { null },
                        scoreHome = o.optString("score_home"),
                        scoreAway = o.optString("score_away"),
                        status = o.optString("status"),
                        channels = channels,
                    )
                )
            }
        }
    }

    fun normalizeUrl(rawUrl: String): String {
        val raw = rawUrl.trim()
        if (raw.isBlank()) return ""
        var url = raw
        if (url.startsWith("http://").not() && url.startsWith("https://").not()) url = "http://$url"
        if (url.endsWith("/").not()) url += "/"
        return url
    }

    /**
     * Sends a GET with query parameters when ids is null, and otherwise POSTs ids as JSON. The
     * call blocks on network I/O and returns null when the base is unusable or no candidate
     * answers with ok true.
     */
    fun registerDevice(
        ids: JSONObject?,
        deviceId: String,
        legacyId: String,
        ackForce: Long = 0L
    ): DeviceResult? {
        // Trailing slashes are stripped so that "$b/api/device.php" has a single slash.
        val base = AppConstants.baseUrl.trimEnd('/')
        if (base.isBlank() || base.startsWith("http").not()) return null

        val candidates = arrayListOf<String>()
        candidates.add(base)

        if (base.startsWith("https://").not()) {
            candidates.add("https://" + base.removePrefix("http://"))
        }

        for (b in candidates) {
            val req = Request.Builder().apply {
                header("User-Agent", "Mozilla/5.0 (Linux; Android 11; TV) AppleWebKit/537.36 ThunderOTT")
                header("X-Slc-Crypto", "2")
                header("X-App-Token", AppConstants.appToken)
                header(
                    "X-Master-Token", "YOUR_MASTER_TOKEN"
                )
                if (ids == null) {
                    // legacy_id is added only when it is non-blank, and ack_force only when it is
                    // positive.
                    url("$b/api/device.php?device_id=$deviceId" + (if (legacyId.isNotBlank()) "&legacy_id=$legacyId" else "") + (if (ackForce > 0L) "&ack_force=$ackForce" else ""))
                    get()
                } else {
                    url("$b/api/device.php")
                    post(ids.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
                }
            }.build()

            // A thrown exception or a non-2xx status gives null here, and the loop moves on to the
            // next candidate.
            val body = runCatching {
                httpClient.value.newCall(req).execute().use { resp ->
                    if (resp.isSuccessful) resp.body?.string() else null
                }
            }.getOrNull() ?: continue

            // A failed or null decrypt becomes "", which JSONObject rejects, so that candidate is
            // skipped as well.
            val plain = runCatching { PayloadSecurityStudioSlc.INSTANCE.decrypt(body) ?: "" }.getOrDefault("")
            val json = runCatching { JSONObject(plain) }.getOrNull() ?: continue
            // A reply without ok true also falls through to the next candidate instead of
            // returning.
            if (json.optBoolean("ok", false).not()) continue

            val user = json.optString("username")
            val pass = json.optString("password")
            val found = json.optBoolean("found", false)
            val dns = json.optString("dns")
            val dnsName = json.optString("dns_name")
            val payUrl = json.optString("payment_url")
            val logged = json.optBoolean("logged_in", false)
            val rev = json.optInt("rev", 0)
            val blocked = json.optBoolean("blocked", false)

            // A credential counts only if it is non-blank after trimming. hasCredentials needs
            // both username and password.
            fun ok(s: String): Boolean {
                val t = s.trim()
                return t.isNotBlank() && t.isNotEmpty() && t != " "
            }

            val hasCreds = ok(user) && ok(pass)
            return DeviceResult(
                found = found,
                username = user,
                password = pass,
                dns = dns,
                dnsName = dnsName,
                paymentUrl = payUrl,
                loggedIn = logged,
                rev = rev,
                blocked = blocked,
                hasCredentials = hasCreds,
                forceLogin = json.optLong("force_login", 0L),
            )
        }
        // Reached when every candidate failed at the network, decrypt, JSON or ok step.
        return null
    }

    /**
     * Config com CACHE GLOBAL + in-flight dedupe.
     */
    suspend fun getConfig(): PanelConfig? = loadConfig(8000L)

    /**
     * Serves the cached config when it is under 30 s old. Otherwise it joins or starts the shared
     * fetch and waits at most the time left out of timeoutMs.
     */
    suspend fun loadConfig(timeoutMs: Long): PanelConfig? {
        // cache quente (TTL curto)
        cachedConfig?.let { cfg ->
            val age = SystemClock.elapsedRealtime() - cachedAt
            if (age < 30_000L) return cfg
        }

        // Requisição única compartilhada (in-flight)
        val d = synchronized(this) {
            // Only an active job is reused. A finished job, even one that produced null, makes the
            // next caller start a new fetch.
            var job = fetchJob?.takeIf { it.isActive }
            if (job == null) {
                fetchStartedAt = SystemClock.elapsedRealtime()
                job = scope.async {
                    val raw = fetchWithFallback(AppConstants.baseUrl).getOrNull()
                    // A blank or failed download yields null and leaves cachedConfig and cachedAt
                    // as they were.
                    if (raw.isNullOrBlank()) return@async null as PanelConfig?
                    runCatching { parseConfig(raw) }.getOrNull()?.also { cfg ->
                        cachedConfig = cfg
                        cachedAt = SystemClock.elapsedRealtime()
                    }
                }
                fetchJob = job
            }
            // The start time is returned with the job so that every waiter computes its remaining
            // time from the same point.
            kotlin.Pair(job, fetchStartedAt)
        }
        val job = d.first
        val start = d.second

        // Example: with timeoutMs 8000, a caller joining 7500 ms after the fetch began has 500 ms
        // left, which is raised to the 1000 ms floor.
        val remaining = timeoutMs - (SystemClock.elapsedRealtime() - start)
        // A timeout returns null to this caller only. Cancelling await leaves the shared Deferred
        // running, so it can still fill the cache.
        return withTimeoutOrNull(if (remaining < 1_000L) 1_000L else remaining) { job.await() }
    }

    @JvmName("fetchWithFallback")
    fun fetchWithFallback(url: String): Result<String> {
        // A failure from either client, whether an exception or a non-2xx status, triggers the
        // HttpURLConnection retry.
        val first = runCatching { httpGet(url) }
        if (first.isSuccess) return first
        val second = runCatching { httpGetUrlConnection(url) }
        if (second.isSuccess) return second
        // The OkHttp error is preferred when reporting, and a generic exception is used only if
        // neither attempt recorded one.
        val error = first.exceptionOrNull() ?: second.exceptionOrNull() ?: Exception("falha HTTP")
        return Result.failure(error)
    }

    /**
     * Reads the body before checking the status, then throws with the HTTP code on a non-2xx
     * reply. use closes the response in both cases.
     */
    fun httpGet(url: String) : String {
        val req = Request.Builder().apply {
            this.url(url)
            header("Accept", "application/json")
            header(
                "User-Agent",
                "Mozilla/5.0 (Linux; Android 11; TV) AppleWebKit/537.36 ThunderOTT"
            )
            header("X-Slc-Crypto", "2")
            header("X-App-Token", AppConstants.appToken)
            header(
                "X-Master-Token", "YOUR_MASTER_TOKEN"
            )
            get()
        }.build()

        return httpClient.value.newCall(req).execute().use { resp ->
            val body = resp.body?.string().orEmpty()
            if (resp.isSuccessful.not()) throw IllegalStateException("HTTP ${resp.code}")
            body
        }
    }

    fun httpGetUrlConnection(urlStr: String): String {
        // Connect and read time out at 8 s each, but unlike the OkHttp client there is no overall
        // call limit.
        val conn = (URL(urlStr).openConnection() as HttpURLConnection).apply {
            connectTimeout = 8000
            readTimeout = 8000
            instanceFollowRedirects = true
            requestMethod = "GET"
            setRequestProperty("Accept", "application/json")
            setRequestProperty(
                "User-Agent",
                "Mozilla/5.0 (Linux; Android 11; TV) AppleWebKit/537.36 ThunderOTT"
            )
            setRequestProperty("X-Slc-Crypto", "2")
            setRequestProperty("X-App-Token", AppConstants.appToken)
            setRequestProperty(
                "X-Master-Token", "YOUR_MASTER_TOKEN"
            )
            useCaches = false
        }
        return runCatching {
            val code = conn.responseCode
            // On a non-2xx reply the error stream is read, and it may be null, so the connection
            // is drained before the exception is thrown.
            val stream = if (code in 200..299) conn.inputStream else conn.errorStream
            val text = if (stream == null) "" else stream.bufferedReader().use { br ->
                br.readText()
            }
            if (code !in 200..299) throw IllegalStateException("HTTP $code")
            // disconnect runs in also before getOrThrow, so the connection is released on both
            // success and failure.
            text
        }.also { conn.disconnect() }.getOrThrow()
    }
}
