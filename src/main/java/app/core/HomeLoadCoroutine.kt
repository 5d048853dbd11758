/*
 * Loads the home screen content in a fixed order and publishes the view model's state after each
 * stage, so rows appear as they arrive. Live channels come first, then VOD categories and the
 * cinema row, then resolved VOD items, and the series row last. One API service is created up
 * front and passed to every stage. Side work such as saving channels and loading live categories
 * and series runs in coroutines launched on the supplied scope. A failure in the live or VOD
 * fetches falls back to empty or previous data, while other exceptions replace the UI state with
 * an error message.
 */
package app.core

import androidx.lifecycle.viewModelScope
import com.renbelio.ottprous.data.model.ContentType
import com.renbelio.ottprous.data.model.HomeItem
import com.renbelio.ottprous.data.model.toLiveChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

internal class HomeLoadCoroutine(
    private val viewModel: CategoryViewModel,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            // Every later stage reuses this service instance.
            val service = RetrofitFactory.create(AuthApi::class.java, AppConfig.baseUrl)
            // Any exception in this block makes the live row empty instead of aborting the rest of
            // the load.
            viewModel.live = runCatching {
                val liveRes = service.getLiveStreams(viewModel.username, viewModel.password)
                val liveApi = liveRes.body() ?: emptyList()
                HomeRepository.liveChannels = liveApi.mapNotNull { it.toLiveChannel() }
                // Saving runs on the IO dispatcher in a separate coroutine, so the home row is
                // built without waiting for the write.
                scope.launch(Dispatchers.IO) { viewModel.saveLiveChannels() }

                // Only the first 40 channels become home items; for example, 100 parsed channels
                // give 40 items, and 12 give 12.
                HomeRepository.liveHome = HomeRepository.liveChannels
                    .take(40)
                    .map {
                        HomeItem(
                            id = it.id,
                            title = it.name,
                            imageUrl = it.icon,
                            type = ContentType.LIVE,
                            categoryId = it.categoryId
                        )
                    }
                HomeRepository.liveHome
            }.getOrElse { emptyList() }
            // Launched, not awaited, so live categories load alongside the VOD stages below.
            scope.launch { viewModel.loadLiveCategories(service) }
            viewModel.publishState()

            // A failed request keeps the VOD categories already loaded instead of clearing them.
            val vodCategories = runCatching {
                // A response with no body gives an empty list, which does replace the stored
                // categories; only a thrown exception keeps the previous ones.
                service.getVodCategories(viewModel.username, viewModel.password, "get_vod_categories").body()
                    ?: emptyList()
            }.getOrDefault(HomeRepository.vodCategories)
            HomeRepository.vodCategories = vodCategories
            // The list is saved under "vod" even when it is the fallback value.
            viewModel.categoryStore().saveCategories(vodCategories, "vod")

            viewModel.vod = runCatching {
                HomeRepository.loadCinemaHome(service, viewModel.username, viewModel.password, vodCategories)
            }.getOrDefault(emptyList())
            viewModel.publishState()

            // Resolution starts from the snapshot that was just published.
            val currentVod = viewModel.vod
            viewModel.vod = if (currentVod.isNotEmpty()) {
                // coroutineScope suspends until every child that resolveVodItems starts on this
                // scope has finished, so the next publish sees the complete list.
                coroutineScope { viewModel.resolveVodItems(this, service, currentVod) }
            } else {
                currentVod
            }
            viewModel.publishState()

            // Series load last and are not awaited.
            scope.launch { viewModel.loadSeriesHome(service) }
        } catch (e: Exception) {
            viewModel.uiState.value = ErrorMessage(e.localizedMessage ?: "Erro ao carregar")
        }
    }
}
