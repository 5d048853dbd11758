/*
 * Keeps the home catalog lists in memory and shows them to the UI through one LoadState flow. The
 * list fields are public and mutable, and network loaders write into them. None of those writes
 * reach the UI until publishState copies every field into a new LoadState.Ready; selectTab usually
 * rebuilds the state from its own lists instead. Network results also go into the HomeRepository
 * statics and the local catalog database. Every API call sends username and password as they
 * stand, so set both before any load runs.
 */
package app.core

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.renbelio.ottprous.data.model.ContentType
import com.renbelio.ottprous.data.model.HomeItem
import com.renbelio.ottprous.data.model.LiveChannel
import com.renbelio.ottprous.data.model.VodStream
import com.renbelio.ottprous.data.model.bannerFromJson
import com.renbelio.ottprous.data.model.firstImageUrl
import com.renbelio.ottprous.data.model.toLiveChannel
import com.renbelio.ottprous.data.model.yearFromText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds every category list in its fields; the UI sees a change to a field only after
 * publishState or a direct state update.
 */
class CategoryViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Created lazily, so CatalogDatabase.get runs only on the first save, getRepository or
     * categoryStore call.
     */
    @get:JvmName("catalogDatabase") private val repository by lazy { CatalogDatabase.get(application) }
    /**
     * Starts Ready on CANAIS with all lists empty, so the screen first shows an empty catalog and
     * never a loading state.
     */
    private val _uiState = MutableStateFlow<LoadState>(
        LoadState.Ready(
            selectedTab = ThunderTab.CANAIS,
            live = emptyList(),
            vod = emptyList(),
            vodCinema = emptyList(),
            series = emptyList(),
            seriesNovelas = emptyList(),
            seriesNetflix = emptyList(),
            seriesAnimes = emptyList(),
            seriesDoramas = emptyList(),
            matches = emptyList()
        )
    )
    /**
     * The same MutableStateFlow is exposed, so outside code can also replace the state.
     */
    val uiState: MutableStateFlow<LoadState> = _uiState

    /**
     * Both start empty and are sent to the server exactly as set.
     */
    var username: String = ""
    var password: String = ""
    var live: List<HomeItem> = emptyList()
    var vod: List<HomeItem> = emptyList()
    var vodCinema: List<HomeItem> = emptyList()
    var series: List<HomeItem> = emptyList()
    var seriesNovelas: List<HomeItem> = emptyList()
    var seriesNetflix: List<HomeItem> = emptyList()
    var seriesAnimes: List<HomeItem> = emptyList()
    var seriesDoramas: List<HomeItem> = emptyList()
    var matches: List<GameInfo> = emptyList()
    private var selectedTab: ThunderTab = ThunderTab.CANAIS

    /**
     * Only a non-empty result replaces matches and publishes. If the request throws, runCatching
     * gives null and then an empty list, so the old matches stay and the UI is not changed.
     */
    suspend fun fetchMatches() {
        val fetched = runCatching {
            withContext(Dispatchers.IO) {
                GameListLoader.fetchGameList()
            }
        }.getOrNull() ?: emptyList()
        if (fetched.isNotEmpty()) {
            matches = fetched
            publishState()
        }
    }

    /** Loads live streams and all category lists, caching them in memory and in the local catalog. */
    private suspend fun loadCategories() {
        // Steps run in a fixed order: live streams, then live, VOD and series categories. An
        // exception in any step silently skips every later step, and the fields keep their old
        // values.
        try {
            val auth = RetrofitFactory.create(AuthApi::class.java, AppConfig.baseUrl)
            val liveResponse = StreamRepository.getLiveStreams(auth, username, password)
            val liveList = liveResponse.body() ?: emptyList()
            if (liveList.isNotEmpty()) {
                // Streams that toLiveChannel maps to null are dropped before caching and saving.
                HomeRepository.liveChannels = liveList.mapNotNull { it.toLiveChannel() }
                repository.saveChannels(HomeRepository.liveChannels)
            }

            val liveCatResp = auth.getLiveCategories(username, password, "get_live_categories")
            val liveCats = liveCatResp.body() ?: emptyList()
            // An empty response never clears the cache; the previous categories stay in
            // HomeRepository and in the database.
            if (liveCats.isNotEmpty()) {
                HomeRepository.liveCategories = liveCats
                repository.saveCategories(liveCats, "live")
            }

            val vodCatResp = auth.getVodCategories(username, password, "get_vod_categories")
            val vodCats = vodCatResp.body() ?: emptyList()
            if (vodCats.isNotEmpty()) {
                HomeRepository.vodCategories = vodCats
                repository.saveCategories(vodCats, "vod")
            }

            val seriesCatResp = auth.getSeriesCategories(username, password, "get_series_categories")
            val seriesCats = seriesCatResp.body() ?: emptyList()
            if (seriesCats.isNotEmpty()) {
                HomeRepository.seriesCategories = seriesCats
                repository.saveCategories(seriesCats, "series")
            }
        } catch (_: Throwable) {
        }
    }

    /**
     * Takes a snapshot of the fields. A field changed after this call is not shown until
     * publishState runs again.
     */
    fun publishState() {
        val state = LoadState.Ready(
            selectedTab = selectedTab,
            live = live,
            vod = vod,
            vodCinema = vodCinema,
            series = series,
            seriesNovelas = seriesNovelas,
            seriesNetflix = seriesNetflix,
            seriesAnimes = seriesAnimes,
            seriesDoramas = seriesDoramas,
            matches = matches
        )
        _uiState.value = state
    }

    fun selectTab(tab: ThunderTab) {
        selectedTab = tab
        // The match fetch runs in the background and publishes only if it returns matches.
        if (tab == ThunderTab.JOGOS) {
            viewModelScope.launch { fetchMatches() }
        }
        val current = _uiState.value
        // A ready state keeps its own lists and changes only the tab, so field changes not yet
        // published stay hidden.
        if (current is ReadyState) {
            _uiState.value = ReadyState(tab, current.live, current.vod, current.vodCinema, current.series, current.seriesNovelas, current.seriesNetflix, current.seriesAnimes, current.seriesDoramas, current.matches)
        } else {
            selectedTab = tab
            // When the state is not ready, it publishes from the fields and then starts
            // loadCategories in the background.
            publishState()
            viewModelScope.launch { loadCategories() }
        }
    }

    private fun toHomeItem(item: VodStream): HomeItem {
        // A missing id becomes 0 and a missing name becomes "". The image comes from firstImageUrl
        // given the icon, movie image, big cover and cover, in that order.
        return HomeItem(
            item.streamId ?: 0,
            item.name ?: "",
            firstImageUrl(item.streamIcon, item.movieImage, item.coverBig, item.cover),
            ContentType.VOD,
            categoryId = item.categoryId,
            bannerUrl = bannerFromJson(item.backdropPath)
        )
    }

    /** The repository's popular titles, as last read by the home load. */
    var popularItems: List<HomeItem> = emptyList()

    /**
     * getRepository and categoryStore return the same lazily created repository.
     */
    fun getRepository() = repository

    fun categoryStore() = repository

    /** The network half of the home load (HomeLoadCoroutine); returns when all its sections are in. */
    suspend fun loadRemoteContent() = coroutineScope { HomeLoadCoroutine(this@CategoryViewModel)(this) }

    /**
     * Saves whatever HomeRepository.liveChannels holds at the moment of the call.
     */
    fun saveLiveChannels() = repository.saveChannels(HomeRepository.liveChannels)

    suspend fun loadLiveCategories(api: AuthApi) {
        // A failed call or an empty body leaves the earlier live categories untouched.
        val cats = runCatching { api.getLiveCategories(username, password, "get_live_categories").body() }.getOrNull().orEmpty()
        if (cats.isNotEmpty()) {
            HomeRepository.liveCategories = cats
            repository.saveCategories(cats, "live")
        }
    }

    /**
     * coroutineScope returns only after every child that CategoryLoader launches in this scope has
     * finished.
     */
    suspend fun loadSeriesHome(api: AuthApi) = coroutineScope { CategoryLoader(this@CategoryViewModel, api).load(this) }

    /** Completes each film without a banner from its get_vod_info; the list fills in as the children end. */
    fun resolveVodItems(scope: CoroutineScope, api: AuthApi, items: List<HomeItem>): List<HomeItem> {
        // The copy is returned at once and the children write into it by index, so the caller must
        // wait for scope to finish before reading complete entries. Example: with three items
        // where only the second has a banner, requests go out for indexes 0 and 2. An item whose
        // request fails or has no info stays as it was.
        val resolved = items.toMutableList()
        items.forEachIndexed { index, item ->
            if (item.bannerUrl.isNullOrBlank()) scope.launch {
                val info = runCatching { api.getVodInfo(username, password, item.id).body()?.info }.getOrNull()
                if (info != null) {
                    // backdropPath is tried before backdrop. An existing rating or year is kept; a
                    // server rating that is blank or "0" is ignored.
                    resolved[index] = item.copy(
                        bannerUrl = bannerFromJson(info.backdropPath) ?: bannerFromJson(info.backdrop),
                        rating = item.rating ?: info.rating?.takeIf { it.isNotBlank() && it != "0" },
                        year = item.year ?: yearFromText(info.releaseDate, info.releaseDateAlt),
                    )
                }
            }
        }
        return resolved
    }
}
