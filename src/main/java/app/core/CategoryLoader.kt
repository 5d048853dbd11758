/*
 * Loads series categories and the series list from the API, then fills the view model's series
 * rows. Categories are cached in HomeRepository and saved to the repository before sections are
 * built. The list is saved to the catalog in the background while home sections are built from it.
 * Either the built sections or keyword fetches fill the groups, and publishState ends both paths.
 */
package app.core

import com.renbelio.ottprous.data.model.SeriesItem
import com.renbelio.ottprous.data.model.toCatalogItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CategoryLoader(private val viewModel: CategoryViewModel, private val api: AuthApi) {

    suspend fun load(scope: CoroutineScope) {
        val results = run {
            // A null body becomes an empty list. A failed request keeps the series categories
            // already loaded, so they are not overwritten.
            val fetched = try {
                api.getSeriesCategories(viewModel.username, viewModel.password, "get_series_categories").body() ?: emptyList()
            } catch (_: Throwable) { HomeRepository.seriesCategories }
            HomeRepository.seriesCategories = fetched
            viewModel.getRepository().saveCategories(fetched, "series")
            fetched
        }
        // Unlike the categories, a failed list request gives an empty list rather than earlier
        // data.
        val list = try { api.getSeries(viewModel.username, viewModel.password).body() ?: emptyList() } catch (_: Throwable) { emptyList() }
        // load does not wait for this save, so publishState may run before the catalog is written.
        scope.launch(Dispatchers.IO) { SeriesCatalogSaver(viewModel, list)() }
        val sections = HomeRepository.buildHomeSections(list, results)
        viewModel.series = sections.topShows
        // The other groups come from the sections only when topShows is non-empty. Otherwise
        // series stays empty and the keyword fetches below fill each group.
        if (sections.topShows.isNotEmpty()) {
            viewModel.seriesNovelas = sections.seriesRecs
            viewModel.seriesNetflix = sections.netflix
            viewModel.seriesAnimes = sections.animes
            viewModel.seriesDoramas = sections.doramas
            viewModel.publishState(); return
        }
        // No sections built locally: fetch each group by category keywords
        val u = viewModel.username; val p = viewModel.password
        viewModel.seriesNovelas = HomeRepository.loadSeriesHome(api, u, p, results, listOf("novelas", "novela"))
        viewModel.seriesNetflix = HomeRepository.loadSeriesHome(api, u, p, results, listOf("netflix"))
        viewModel.seriesAnimes = HomeRepository.loadSeriesHome(api, u, p, results, listOf("animes", "anime"))
        viewModel.seriesDoramas = HomeRepository.loadSeriesHome(api, u, p, results, listOf("doramas", "dorama"))
        viewModel.publishState()
    }
}

/** Stores the fetched series rows in the local catalog. */
class SeriesCatalogSaver(private val viewModel: CategoryViewModel, private val list: List<SeriesItem>) {
    operator fun invoke() = viewModel.getRepository().saveSeries(list.mapNotNull { it.toCatalogItem() })
}
