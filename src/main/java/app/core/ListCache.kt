/*
 * Caches category lists in memory and removes duplicate network fetches for the same category, and
 * also provides a text helper for values that may be Base64-encoded. fetchList checks the
 * time-limited cache first. If there is no cached list, it registers a Deferred in the in-flight
 * map, and any concurrent caller for that category waits on that Deferred. The one fetching caller
 * stores the result through putCached, completes the Deferred, and then removes its own in-flight
 * entry.
 */
package app.core

import android.util.Base64
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import java.util.concurrent.ConcurrentHashMap
import java.util.regex.Pattern

@Suppress("UNCHECKED_CAST")
object ListCache {
    private val listCache = ConcurrentHashMap<Int, CachedListEntry>()
    private val inFlight = ConcurrentHashMap<Int, Deferred<List<Any>>>()
    private const val MAX_LIST_CACHE_ENTRIES = 64

    // Returns the Base64-decoded text when the value decodes to readable text, otherwise the trimmed value.
    @Suppress("DEPRECATION")
    fun sanitizeText(raw: String?): String {
        // Null, blank, and the literal text "null" in any letter case all become an empty string.
        val value = (raw ?: "").trim()
        if (value.isBlank() || value.equals("null", ignoreCase = true)) return ""
        val cleaned = Pattern.compile("\\s+").matcher(value).replaceAll("")
        // Base64 text has a length that is a multiple of 4, so a cleaned length of 5 or 3 returns
        // the input unchanged.
        if (cleaned.length < 4 || cleaned.length % 4 != 0) return value
        if (!Pattern.compile("^[A-Za-z0-9+/]+={0,2}$").matcher(cleaned).matches()) return value

        val decoded = runCatching {
            Base64.decode(cleaned, Base64.DEFAULT).toString(Charsets.UTF_8).trim()
        }.getOrNull()

        if (decoded.isNullOrBlank()) return value
        // Codes 9 through 13 (tab, line feed, vertical tab, form feed, carriage return) are
        // allowed, so decoded multi-line text still counts as text.
        val hasControlChars = decoded.any { ch ->
            ch.code in 0..8 || ch.code in 14..31
        }
        if (hasControlChars) return value

        val hasReadable = decoded.any { ch ->
            ch.isLetter() || ch.isDigit() || ch.isWhitespace()
        }
        return if (hasReadable) decoded else value
    }

    // Empty results expire sooner than non-empty ones.
    fun getCached(categoryId: Int): List<Any>? {
        val entry = listCache[categoryId] ?: return null
        // Empty lists live for 25 seconds and others for 5 minutes; an empty entry created 30
        // seconds ago returns null.
        val ttl = if (entry.items.isEmpty()) 25_000L else 300_000L
        val expired = System.currentTimeMillis() - entry.createdAt > ttl
        return if (!expired) entry.items else null
    }

    fun putCached(categoryId: Int, result: List<Any>) {
        listCache[categoryId] = CachedListEntry(result, System.currentTimeMillis())
        // When the map grows past 64 entries, the surplus keys are taken from the start of the
        // map's iteration order and removed.
        if (listCache.size > MAX_LIST_CACHE_ENTRIES) {
            listCache.keys.take(listCache.size - MAX_LIST_CACHE_ENTRIES).forEach(listCache::remove)
        }
    }

    // Concurrent requests for the same category share a single in-flight fetch.
    suspend fun fetchList(service: AuthApi, username: String, password: String, categoryId: Int): List<Any> {
        getCached(categoryId)?.let { return it }

        val def = CompletableDeferred<List<Any>>()
        // putIfAbsent is atomic, so only one caller per category gets to run the fetch.
        val existing = inFlight.putIfAbsent(categoryId, def)
        // Waiters receive the same result, or the same exception.
        if (existing != null) return existing.await()

        return try {
            // NonCancellable lets the fetch finish even if this caller is cancelled, so waiters on
            // the Deferred are still completed.
            val result = withContext(NonCancellable + Dispatchers.IO) {
                service.fetch(username, password, categoryId)
            }
            putCached(categoryId, result)
            def.complete(result)
            result
        } catch (e: Throwable) {
            def.completeExceptionally(e)
            throw e
        } finally {
            // The two-argument remove clears the mapping only while it still holds this caller's
            // Deferred.
            inFlight.remove(categoryId, def)
        }
    }
}

class CachedListEntry(val items: List<Any>, val createdAt: Long)
