package app.core

import com.renbelio.ottprous.data.model.VodStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Loads the VOD streams, keeps the first 80 matching entries and publishes them;
 * a failed load publishes an empty list.
 */
class VodStreamLoader(
    private val owner: CategoryViewModel,
    private val service: AuthApi,
    private val items: List<Any?>
) {
    suspend fun invoke(scope: CoroutineScope) {
        // Any failure in the fetch, the cast or the mapping publishes an empty list.
        val result = runCatching {
            val response = service.fetchStreams(owner.username, owner.password)
            val list = response.body() as List<VodStream>? ?: emptyList()
            // The preload is not awaited, and its failures reach the scope, not runCatching.
            scope.launch(Dispatchers.IO) {
                preloadArt(owner, list)
            }
            // The limit of 80 applies after filtering.
            HomeRepository.filterVodCatalog(list, items)
                .take(80)
                .map { CategoryViewModel.toHomeItem(owner, it as VodStream) }
        }
        owner.loadedItems = result.getOrElse { emptyList() }
        // An existing visible list is kept.
        if (owner.visibleItems.isEmpty()) owner.visibleItems = owner.loadedItems
        owner.publishState()
    }
}
