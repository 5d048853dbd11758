/*
 * Runs the startup load for the loader screen in a fixed order: games, live channels and
 * categories, VOD and series categories, VODs, series, then cover prefetch. Network and database
 * work runs on IO, while each progress update and the final navigation switch to the main thread.
 * Each fetch step stores its results both in HomeRepository's in-memory lists and in
 * CatalogDatabase. Later steps read what earlier steps stored, so the order matters. If an
 * exception escapes, the app opens an offline Home when the database already holds content;
 * otherwise it shows the error on the loader screen.
 */
package app.core

import android.content.Intent
import android.widget.ProgressBar
import android.widget.TextView
import coil.Coil
import coil.request.ImageRequest
import com.renbelio.ottprous.data.model.ContentType
import com.renbelio.ottprous.data.model.HomeItem
import com.renbelio.ottprous.data.model.asImageUrl
import com.renbelio.ottprous.data.model.toCatalogItem
import com.renbelio.ottprous.data.model.toHomeItem
import com.renbelio.ottprous.data.model.toLiveChannel
import com.renbelio.ottprous.ui.home.HomeActivityTonnySlc
import com.renbelio.ottprous.ui.loader.RenbeLioLoaderActivity
import com.turbodev.turboott.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The loader screen's coroutine block: runs [loadAllDataAndNavigate] with the screen's views. */
class SplashLoader(
    private val activity: RenbeLioLoaderActivity,
    private val settings: SessionStore,
    private val statusText: TextView,
    private val progressBar: ProgressBar,
    private val detailText: TextView,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored; loadAllDataAndNavigate moves itself onto Dispatchers.IO.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        activity.loadAllDataAndNavigate(activity, settings, statusText, progressBar, detailText)
    }
}

/**
 * SplashLoader — Carrega catálogo, categorias e capas iniciais em sequência,
 * mostrando o progresso, e abre a Home (ou a Home offline / erro em caso de falha).
 */
internal suspend fun RenbeLioLoaderActivity.loadAllDataAndNavigate(
    activity:   RenbeLioLoaderActivity,
    settings:   SessionStore,
    statusText:  TextView,
    progressBar: ProgressBar,
    detailText:  TextView
) = withContext(Dispatchers.IO) {

    // The application context is used for the database and the Coil requests, while the activity
    // itself is used only for strings, views and navigation.
    val ctx   = activity.applicationContext
    val db    = CatalogDatabase.getInstance(ctx)
    val user  = settings.getUsername()
    val pass  = settings.getPassword()
    val storedBase = settings.getServerUrl()
    if (!storedBase.isNullOrBlank()) AppConfig.baseUrl = storedBase

    // Each fetch below catches its own failures and falls back to an empty list, so this outer
    // catch only sees errors thrown by the other steps, such as API creation, mapping, repository
    // calls or database saves.
    try {
        updateStatus(statusText, progressBar, detailText, activity, 5,
            activity.getString(R.string.splash_connecting))

        val api = RetrofitFactory.create(AuthApi::class.java, AppConfig.baseUrl)

        // ══════════════════════════════════════════════════════════
        //  1. FETCH GAMES
        // ══════════════════════════════════════════════════════════
        updateStatus(statusText, progressBar, detailText, activity, 12,
            "Buscando jogos do dia…")
        // A failed game fetch still produces a list, which is then stored. In contrast, the live,
        // VOD and series steps below skip storing when their fetch comes back empty.
        val gamesItems = try {
            GameListLoader.fetchGameList()
        } catch (_: Throwable) {
            emptyList()
        }
        HomeRepository.setGames(gamesItems)

        // ══════════════════════════════════════════════════════════
        //  2. LIVE CHANNELS + CATEGORIES
        // ══════════════════════════════════════════════════════════
        updateStatus(statusText, progressBar, detailText, activity, 25,
            activity.getString(R.string.splash_loading_channels))

        val liveStreams = try {
            AndroidXtreamApi.fetchLiveStreams(api, user, pass).body() ?: emptyList()
        } catch (_: Throwable) { emptyList() }

        val liveCats = try {
            AndroidXtreamApi.fetchLiveCategories(api, user, pass).body() ?: emptyList()
        } catch (_: Throwable) { emptyList() }

        // When no live streams arrive, the live categories fetched above are neither stored nor
        // saved, so the repository and the database keep whatever they held before.
        if (liveStreams.isNotEmpty()) {
            // mapNotNull drops any stream that toLiveChannel cannot convert, so channels can be
            // shorter than liveStreams, and can even be empty.
            val channels = liveStreams.mapNotNull { it.toLiveChannel() }
            HomeRepository.setLiveChannels(channels)
            HomeRepository.setLiveCategories(liveCats)
            // Only the first 40 channels become Home cards. Each card uses the normalized icon URL
            // and falls back to the raw icon string when asImageUrl returns null.
            val homeItems = channels.take(40).map { ch ->
                HomeItem(
                    id = ch.id,
                    title = ch.name,
                    imageUrl = ch.icon.asImageUrl() ?: ch.icon,
                    type = ContentType.LIVE,
                    categoryId = ch.categoryId
                )
            }
            HomeRepository.setLiveHome(homeItems)
            db.saveChannels(channels)
            db.saveCategories(liveCats, "live")
        }

        // ══════════════════════════════════════════════════════════
        //  3. VOD + SERIES CATEGORIES
        // ══════════════════════════════════════════════════════════
        updateStatus(statusText, progressBar, detailText, activity, 45,
            activity.getString(R.string.splash_loading_categories))

        val vodCats = try {
            AndroidXtreamApi.fetchVodCategories(api, user, pass).body() ?: emptyList()
        } catch (_: Throwable) { emptyList() }
        val seriesCats = try {
            AndroidXtreamApi.fetchSeriesCategories(api, user, pass).body() ?: emptyList()
        } catch (_: Throwable) { emptyList() }

        // Unlike live categories, these are stored and saved even when both fetches failed and the
        // lists are empty.
        HomeRepository.setVodCategories(vodCats)
        HomeRepository.setSeriesCategories(seriesCats)
        db.saveCategories(vodCats, "vod")
        db.saveCategories(seriesCats, "series")

        // ══════════════════════════════════════════════════════════
        //  4. VODS
        // ══════════════════════════════════════════════════════════
        updateStatus(statusText, progressBar, detailText, activity, 65,
            activity.getString(R.string.splash_loading_vods))

        val vodStreams = try {
            AndroidXtreamApi.fetchVodStreams(api, user, pass).body() ?: emptyList()
        } catch (_: Throwable) { emptyList() }

        if (vodStreams.isNotEmpty()) {
            val allVods = vodStreams.mapNotNull { it.toCatalogItem() }
            HomeRepository.setVodAll(allVods)

            // RECENTES: até 80 itens após o filtro por categorias
            val recentCatalog = HomeRepository.filterVodCatalog(vodStreams, vodCats).take(80)
            val recentItems = recentCatalog.map { it.toHomeItem() }
            HomeRepository.setRecent(recentItems)

            // Tendências; se vierem vazias, usa os recentes
            val trendingCatalog = HomeRepository.loadCinemaHome(api, user, pass, vodCats)
            val trendingItems = trendingCatalog.ifEmpty { HomeRepository.getRecent() }
            HomeRepository.setTrending(trendingItems)
            db.saveVods(allVods)
        }

        // ══════════════════════════════════════════════════════════
        //  5. SERIES
        // ══════════════════════════════════════════════════════════
        updateStatus(statusText, progressBar, detailText, activity, 85,
            activity.getString(R.string.splash_loading_series))

        val allSeriesStreams = try {
            AndroidXtreamApi.fetchSeriesStreams(api, user, pass).body() ?: emptyList()
        } catch (_: Throwable) { emptyList() }

        if (allSeriesStreams.isNotEmpty()) {
            val allSeries = allSeriesStreams.mapNotNull { it.toCatalogItem() }
            HomeRepository.setSeriesAll(allSeries)
            // The popular row always comes from these sections. New releases and top rated come
            // from the sections only when hasKeywordGroups is false.
            val sections = HomeRepository.buildHomeSections(allSeriesStreams, seriesCats)
            HomeRepository.setPopular(sections.popular)

            // When keyword groups exist, the new releases and top rated rows are filled from
            // series categories matched by the listed keywords, instead of from the computed
            // sections.
            if (sections.hasKeywordGroups) {
                val novelas = HomeRepository.loadSeriesHome(
                    api, user, pass, seriesCats,
                    listOf("novelas", "novela")
                )
                HomeRepository.setNewReleases(novelas)

                val netflix = HomeRepository.loadSeriesHome(
                    api, user, pass, seriesCats,
                    listOf("netflix")
                )
                HomeRepository.setTopRated(netflix)

                HomeRepository.loadSeriesHome(
                    api, user, pass, seriesCats,
                    listOf("animes", "anime")
                )

                HomeRepository.loadSeriesHome(
                    api, user, pass, seriesCats,
                    listOf("doramas", "dorama")
                )
            } else {
                HomeRepository.setNewReleases(sections.newReleases)
                HomeRepository.setTopRated(sections.topRated)
            }
            db.saveSeries(allSeries)
        }

        // ══════════════════════════════════════════════════════════
        //  6. WARM CACHE — Pre-aquece capas das abas
        // ══════════════════════════════════════════════════════════
        updateStatus(statusText, progressBar, detailText, activity, 95,
            "Carregando capas das abas…")

        // Up to 15 + 20 + 20 + 10 + 10 = 75 candidate cover URLs are collected from the rows
        // stored above.
        val warmUrls = mutableListOf<String?>()
        HomeRepository.getLiveHome().take(15).forEach { warmUrls.add(it.imageUrl.asImageUrl()) }
        HomeRepository.getRecent().take(20).forEach { warmUrls.add(it.imageUrl.asImageUrl()) }
        HomeRepository.getPopular().take(20).forEach { warmUrls.add(it.imageUrl.asImageUrl()) }
        HomeRepository.getNewReleases().take(10).forEach { warmUrls.add(it.imageUrl.asImageUrl()) }
        HomeRepository.getTopRated().take(10).forEach { warmUrls.add(it.imageUrl.asImageUrl()) }
        // Nulls and values not starting with "http" (which also covers https) are dropped, and
        // duplicates are removed. A cover shown in both recent and popular is therefore requested
        // only once.
        val nonNullUrls: List<String> = warmUrls.filterNotNull().filter { it.startsWith("http") }.distinct()
        val imgLoader = Coil.imageLoader(ctx)
        for (url in nonNullUrls) {
            try {
                val request = ImageRequest.Builder(ctx)
                    .data(url)
                    .size(384)
                    .build()
                imgLoader.enqueue(request)
            } catch (_: Throwable) {}
        }

        updateStatus(statusText, progressBar, detailText, activity, 100,
            activity.getString(R.string.splash_done))

        // The activity calls in openHome are made on the main thread.
        withContext(Dispatchers.Main) { openHome(activity) }

    } catch (e: Exception) {
        // Whether cached catalog data exists decides between the offline Home and leaving the user
        // on the loader with an error.
        if (db.hasContent()) {
            withContext(Dispatchers.Main) { showOfflineHome(activity) }
        } else {
            // Progress resets to 0, and the loader stays open showing the exception's localized
            // message.
            updateStatus(statusText, progressBar, detailText, activity, 0, "Erro de conexão: ${e.localizedMessage}")
        }
    }
}

// Atualiza texto e barra de progresso da splash na thread principal.
private suspend fun updateStatus(
    statusText:  TextView,
    progressBar: ProgressBar,
    detailText:  TextView,
    activity:    RenbeLioLoaderActivity,
    progress:    Int,
    message:     String
) = withContext(Dispatchers.Main) {
    // Once the activity is finishing, the views are left untouched.
    if (activity.isFinishing) return@withContext
    statusText.text = message
    progressBar.progress = progress
    detailText.text = "$progress%"
}

// Abre a Home e fecha o carregador.
private fun openHome(activity: RenbeLioLoaderActivity) {
    activity.startActivity(Intent(activity, HomeActivityTonnySlc::class.java))
    // This must be called right after startActivity so the fade animations apply to this
    // transition.
    activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    activity.finish()
}

// Sem rede: carrega canais e categorias do banco local e abre a Home com eles.
private suspend fun showOfflineHome(activity: RenbeLioLoaderActivity) {
    // The repository is refilled from the database on IO before openHome runs on the caller's
    // context, which is Main when called from the catch block above.
    withContext(Dispatchers.IO) { HomeRepository.refreshFromDb(CatalogDatabase.getInstance(activity.applicationContext)) }
    openHome(activity)
}
