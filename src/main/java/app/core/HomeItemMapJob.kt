/*
 * Fills in missing artwork for the first ten home items concurrently and returns them in their
 * original order. The remaining items follow unchanged. Each of those ten items gets its own async
 * HomeItemMapper task on the caller's scope.
 */
package app.core

import com.renbelio.ottprous.data.model.ContentType
import com.renbelio.ottprous.data.model.HomeItem
import com.renbelio.ottprous.data.model.isLandscapeBanner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

class HomeItemMapJob(
    private val items: List<HomeItem>,
    private val api: MovieApi
) {
    suspend operator fun invoke(scope: CoroutineScope): List<HomeItem> {
        val chunkHead = items.take(10)
        val chunkTail = items.drop(10)

        // For 25 items, ten tasks are started here and the other 15 are appended afterward.
        val result = ArrayList<Deferred<HomeItem>>(chunkHead.size)
        for (child in chunkHead) {
            result.add(scope.async(block = HomeItemMapper(child, api)))
        }

        val transformed = ArrayList<HomeItem>(result.size)
        // Awaiting in list order keeps the output order, and a failure in any task is rethrown
        // from its await.
        for (deferred in result) {
            transformed.add(deferred.await())
        }

        // Os itens restantes são anexados sem conversão
        return transformed + chunkTail
    }
}

/** Completes one home item with its TMDB poster and backdrop when its own are missing. */
class HomeItemMapper(private val item: HomeItem, private val api: MovieApi) : suspend (CoroutineScope) -> HomeItem {
    /**
     * Returns the item unchanged when no art is found. Otherwise an existing poster is kept, an
     * existing banner is kept only if isLandscapeBanner accepts it, and art.banner is used before
     * falling back to the old banner.
     */
    override suspend fun invoke(scope: CoroutineScope): HomeItem {
        val art = if (item.type == ContentType.SERIES) ScreenUtils(0).fetchSeriesArt(api, item.title) else ScreenUtils(0).fetchMovieArt(api, item.title)
        if (art == null) return item
        return item.copy(
            imageUrl = item.imageUrl ?: art.poster,
            bannerUrl = item.bannerUrl?.takeIf { isLandscapeBanner(it, item.imageUrl) } ?: art.banner ?: item.bannerUrl,
        )
    }
}
