package app.core

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MediaLoader(private val context: Context, private val url: String, private val sourceKey: String, private val sourceType: String) {

    suspend fun load(): String? {
        val repository = ContentHelper(context)
        val u = ContentRepo.toKey(if (url.isBlank()) repository.getServerUrl() else url)
        val n = u.normalizeUrl()
        // Fall back to the cached config when the fetch yields nothing
        val cfg = Delays.delay(4000) ?: Delays.cachedConfig
        val entries = cfg?.entries ?: emptyList()
        // Even with no config entries, the attempt is recorded with an empty result before
        // returning null.
        if (entries.isEmpty()) { ContentRepo.record(context, u, ""); return null }
        // Prefer the group that contains the current URL, else any group with alternatives
        val both = entries.firstOrNull { e -> e.items.any { it.title.normalizeUrl() == n } }
        val chosen = both ?: entries.firstOrNull { e -> e.items.size > 1 }
        if (chosen == null) { ContentRepo.record(context, u, ""); return null }
        // The current URL and blank titles are dropped, so a group holding only the current URL
        // gives no candidates.
        val candidates = chosen.items.filter { c -> c.title.normalizeUrl() != n && !c.title.isBlank() }
        for (c in candidates) {
            val cand = ContentRepo.toKey(c.title)
            // Candidates are tried in order on the IO dispatcher; the first success becomes the
            // selected and saved server URL.
            val ok = withContext(Dispatchers.IO) { SourceFetchAction(cand, sourceKey, sourceType)() }
            if (ok) {
                AppConfig.selectedUrl = cand
                repository.setServerUrl(cand)
                if (!c.logo.isBlank()) repository.saveLogo(cand, c.logo)
                ContentRepo.record(context, u, cand)
                return cand
            }
        }
        ContentRepo.record(context, u, "")
        return null
    }
}
