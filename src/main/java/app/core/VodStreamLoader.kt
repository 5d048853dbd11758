package app.core

import android.app.Application
import coil.imageLoader
import coil.request.ImageRequest
import com.renbelio.ottprous.data.model.VodStream
import com.renbelio.ottprous.data.model.firstImageUrl
import com.renbelio.ottprous.data.model.toHomeItem
import com.renbelio.ottprous.data.model.XtreamCategory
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
    private val items: List<XtreamCategory>
) {
    suspend fun invoke(scope: CoroutineScope) {
        // Any failure in the fetch or the mapping publishes an empty list.
        val result = runCatching {
            val response = service.getVodStreams(owner.username, owner.password)
            val list = response.body() ?: emptyList()
            // The preload is not awaited, and its failures reach the scope, not runCatching.
            scope.launch(Dispatchers.IO) {
                preloadArt(owner, list)
            }
            // The limit of 80 applies after filtering.
            HomeRepository.filterVodCatalog(list, items)
                .take(80)
                .map { it.toHomeItem() }
        }
        owner.vod = result.getOrElse { emptyList() }
        // An existing visible list is kept.
        if (owner.vodCinema.isEmpty()) owner.vodCinema = owner.vod
        owner.publishState()
    }
}

/** Warms the image cache with the posters of the films about to be listed. */
internal fun preloadArt(owner: CategoryViewModel, list: List<VodStream>) {
    val context = owner.getApplication<Application>()
    list.take(80).forEach { vod ->
        val url = firstImageUrl(vod.streamIcon, vod.movieImage, vod.coverBig, vod.cover) ?: return@forEach
        context.imageLoader.enqueue(ImageRequest.Builder(context).data(url).build())
    }
}
