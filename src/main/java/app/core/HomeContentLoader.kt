/*
 * Fills the home screen's row lists in state from the local SQLite catalog when one exists, then
 * hands off to the remote load. The local pass reads capped slices of channels, movies and series.
 * It splits up to 200 series into themed rows through HomeRepository.buildHomeSections, then
 * publishes the result on the main dispatcher before state.loadRemoteContent runs. When there is
 * no local catalog and the HomeRepository caches are also empty, only the empty-catalog handler
 * runs, on the main thread. The class is itself a suspend function of a CoroutineScope, so a
 * caller can launch it directly.
 */
package app.core

import com.renbelio.ottprous.data.model.ContentType
import com.renbelio.ottprous.data.model.HomeItem
import com.renbelio.ottprous.data.model.SeriesItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HomeContentLoader(
    private val state: CategoryViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val repository = state.getRepository()
        val hasLocalCatalog = repository.hasContent()

        if (hasLocalCatalog) {
            HomeRepository.refreshFromDb(state.getRepository())

            // Channels have no ORDER BY, so the 40 rows are whichever the database returns first.
            // The limit is bound as a string because rawQuery takes String selection arguments.
            // use closes the cursor even if a column read throws.
            val localLive = state.getRepository().getReadableDatabase().rawQuery(
                "SELECT id, name, icon, category_id FROM channels LIMIT ?",
                arrayOf(40.toString()),
            ).use { cursor ->
                val items = mutableListOf<HomeItem>()
                while (cursor.moveToNext()) {
                    items.add(
                        HomeItem(
                            id = cursor.getInt(0),
                            title = cursor.getString(1),
                            imageUrl = cursor.getString(2),
                            type = ContentType.LIVE,
                            categoryId = cursor.getString(3),
                        ),
                    )
                }
                items
            }

            // Takes the newest 40 movies by id, highest first. Columns are read by position, so
            // the SELECT column order must match the getters below.
            val localMovies = state.getRepository().getReadableDatabase().rawQuery(
                "SELECT id, name, cover, category_id, rating, year FROM vods ORDER BY id DESC LIMIT ?",
                arrayOf(40.toString()),
            ).use { cursor ->
                val items = mutableListOf<HomeItem>()
                while (cursor.moveToNext()) {
                    items.add(
                        HomeItem(
                            id = cursor.getInt(0),
                            title = cursor.getString(1),
                            imageUrl = cursor.getString(2),
                            type = ContentType.VOD,
                            categoryId = cursor.getString(3),
                            rating = cursor.getString(4),
                            year = cursor.getString(5),
                        ),
                    )
                }
                items
            }

            val localSeries = state.getRepository().getReadableDatabase().rawQuery(
                "SELECT id, name, cover, category_id, rating, year FROM series ORDER BY id DESC LIMIT ?",
                arrayOf(40.toString()),
            ).use { cursor ->
                val items = mutableListOf<HomeItem>()
                while (cursor.moveToNext()) {
                    items.add(
                        HomeItem(
                            id = cursor.getInt(0),
                            title = cursor.getString(1),
                            imageUrl = cursor.getString(2),
                            type = ContentType.SERIES,
                            categoryId = cursor.getString(3),
                            rating = cursor.getString(4),
                            year = cursor.getString(5),
                        ),
                    )
                }
                items
            }

            // State is overwritten only when at least one query returned rows. A local catalog
            // whose three tables are all empty publishes nothing and falls through to the remote
            // load.
            if (localLive.isNotEmpty() || localMovies.isNotEmpty() || localSeries.isNotEmpty()) {
                state.live = localLive
                state.vod = localMovies
                // vodCinema and vod hold the same list instance.
                state.vodCinema = localMovies
                state.series = localSeries

                // A wider read of up to 200 series feeds the section builder, separate from the
                // 40-item series row above.
                val seriesRows = state.getRepository().getReadableDatabase().rawQuery(
                    "SELECT id, name, cover, category_id, rating, year FROM series ORDER BY id DESC LIMIT 200",
                    null,
                ).use { cursor ->
                    val items = mutableListOf<SeriesItem>()
                    while (cursor.moveToNext()) {
                        items.add(
                            SeriesItem(
                                seriesId = cursor.getInt(0),
                                name = cursor.getString(1),
                                cover = cursor.getString(2),
                                rating = cursor.getString(4),
                                categoryId = cursor.getString(3),
                                year = cursor.getString(5),
                            ),
                        )
                    }
                    items
                }

                val genres = state.getRepository().getCategories("series")

                if (seriesRows.isNotEmpty()) {
                    val home = HomeRepository.buildHomeSections(seriesRows, genres)
                    // state.series is replaced first, so the fallbacks on the next three lines use
                    // the new value. With topShows non-empty and netflix empty, seriesNetflix
                    // becomes topShows, not the 40 newest series.
                    state.series = home.topShows.ifEmpty { state.series }
                    state.seriesNovelas = home.seriesRecs.ifEmpty { state.series }
                    state.seriesNetflix = home.netflix.ifEmpty { state.series }
                    state.seriesAnimes = home.animes.ifEmpty { state.series }
                } else {
                    // With no series rows, all three themed rows share the same list as
                    // state.series.
                    state.seriesNovelas = state.series
                    state.seriesNetflix = state.series
                    state.seriesAnimes = state.series
                }

                // popularItems keeps its previous value when HomeRepository has no popular
                // entries.
                if (HomeRepository.popular.isNotEmpty()) {
                    state.popularItems = HomeRepository.popular
                }

                // The state writes above happen on the caller's dispatcher; PublishLocalHome runs
                // on Dispatchers.Main only after all of them.
                withContext(Dispatchers.Main, PublishLocalHome(state))
            }
        }

        // Every condition must hold. A local catalog, or anything already cached in
        // HomeRepository, skips this branch and continues to the remote load.
        if (
            !hasLocalCatalog &&
            HomeRepository.vodAll.isEmpty() &&
            HomeRepository.seriesAll.isEmpty() &&
            HomeRepository.recent.isEmpty() &&
            HomeRepository.trending.isEmpty()
        ) {
            withContext(Dispatchers.Main, HandleEmptyCatalog(state))
            return
        }

        // This is reached both after a local publish and when nothing was local but HomeRepository
        // had cached data, so the remote load runs even after local rows were published.
        state.loadRemoteContent()
    }
}
