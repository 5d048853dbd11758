/*
 * Finds a working alternative server for the given URL, or for the stored one when the given URL
 * is blank. It reads DNS groups from a fresh config, or from the cached one. It then picks the
 * group holding the current URL, or else the first group with more than one entry. Candidates are
 * probed one by one, and the outcome is recorded through ContentRepo.record on every exit, with an
 * empty string when nothing works.
 */
package app.core

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FallbackServerFinder(private val context: Context, private val url: String, private val sourceKey: String, private val sourceType: String) {

    suspend fun load(): String? {
        val repository = SessionStore(context)
        val u = ContentRepo.toKey(if (url.isBlank()) repository.getServerUrl() else url)
        val n = u.normalizeDnsKey()
        // Fall back to the cached config when the fetch yields nothing
        val cfg = ServerRepository.loadConfig(4000) ?: ServerRepository.cachedConfig
        val entries = cfg?.dnsGroups ?: emptyList()
        if (entries.isEmpty()) { ContentRepo.record(context, u, ""); return null }
        // Prefer the group that contains the current URL, else any group with alternatives
        val currentGroup = entries.firstOrNull { e -> e.dnsList.any { it.url.normalizeDnsKey() == n } }
        val chosen = currentGroup ?: entries.firstOrNull { e -> e.dnsList.size > 1 }
        if (chosen == null) { ContentRepo.record(context, u, ""); return null }
        // Comparison uses normalized keys. A group whose only entry is the current URL yields no
        // candidates, so the method records an empty result and returns null.
        val candidates = chosen.dnsList.filter { c -> c.url.normalizeDnsKey() != n && !c.url.isBlank() }
        for (c in candidates) {
            val cand = ContentRepo.toKey(c.url)
            // Probes run sequentially, so the first success wins and later candidates are never
            // tried.
            val ok = withContext(Dispatchers.IO) { SourceFetchAction(cand, sourceKey, sourceType)() }
            if (ok) {
                AppConfig.baseUrl = cand
                repository.setServerUrl(cand)
                if (!c.name.isBlank()) repository.saveDnsName(cand, c.name)
                ContentRepo.record(context, u, cand)
                return cand
            }
        }
        ContentRepo.record(context, u, "")
        return null
    }
}
