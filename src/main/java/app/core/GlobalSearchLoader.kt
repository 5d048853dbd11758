/*
 * Searches the in-memory catalog of the activity's selected tab (films, live channels or series)
 * for a query, then shows the matches on the main thread. Each of the three branches reads a copy
 * of the shared repository list and its category list, resolves each item's category name, drops
 * restricted items unless adult content is enabled, and keeps items whose title or category name
 * contains the query. At most 50 results are collected per search.
 */
package app.core

import com.renbelio.ottprous.ui.home.GlobalSearchActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Implementing a suspend function type lets an instance be handed straight to code that runs a
 * suspend block with a scope.
 */
class GlobalSearchLoader(private val activity: GlobalSearchActivity, private val query: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        val results = ArrayList<LibraryItem>()
        try {
            // Any other tab value matches no branch, so an empty result list is still rendered.
            when (activity.selectedCategory) {
                "FILMES" -> {
                    val items = HomeRepository.vodAll.toList()
                    val categories = HomeRepository.vodCategories.toList()
                    var count = 0
                    for (item in items) {
                        // The category name is found by a linear scan per item, and is null when
                        // no category id matches.
                        val cat = categories.firstOrNull { it.categoryId == item.categoryId }?.categoryName
                        if (activity.adultEnabled || !(ContentFilter.isRestricted(cat) || ContentFilter.isRestricted(item.title))) {
                            // Only the stored text is lowercased, so the query must already be
                            // lowercase. For example, "news" matches the title "World News", but
                            // "News" never matches.
                            if (item.title.lowercase().contains(query) || cat?.lowercase()?.contains(query) == true) {
                                results.add(
                                    LibraryItem("vod", item.id, item.title, item.imageUrl, item.categoryId, cat)
                                )
                                // Pre-increment counts the item just added, so the loop stops
                                // right after the 50th match.
                                if (++count >= 50) break
                            }
                        }
                    }
                }
                "CANAIS" -> {
                    val channels = HomeRepository.liveChannels.toList()
                    val categories = HomeRepository.liveCategories.toList()
                    var count = 0
                    for (item in channels) {
                        val cat = categories.firstOrNull { it.categoryId == item.categoryId }?.categoryName
                        if (activity.adultEnabled || !(ContentFilter.isRestricted(cat) || ContentFilter.isRestricted(item.name))) {
                            if (item.name.lowercase().contains(query) || cat?.lowercase()?.contains(query) == true) {
                                results.add(
                                    LibraryItem("live", item.id, item.name, item.icon, item.categoryId, cat)
                                )
                                if (++count >= 50) break
                            }
                        }
                    }
                }
                "S\u00c9RIES" -> {
                    val items = HomeRepository.seriesAll.toList()
                    val categories = HomeRepository.seriesCategories.toList()
                    var count = 0
                    for (item in items) {
                        val cat = categories.firstOrNull { it.categoryId == item.categoryId }?.categoryName
                        if (activity.adultEnabled || !(ContentFilter.isRestricted(cat) || ContentFilter.isRestricted(item.title))) {
                            if (item.title.lowercase().contains(query) || cat?.lowercase()?.contains(query) == true) {
                                results.add(
                                    LibraryItem("series", item.id, item.title, item.imageUrl, item.categoryId, cat)
                                )
                                if (++count >= 50) break
                            }
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            // Search failures are ignored; whatever was found is still shown
        }
        // Rendering receives the activity, so it is run on the main thread even when the search
        // failed partway.
        withContext(Dispatchers.Main) {
            RenderResults(activity, results, query).invoke()
        }
    }
}
