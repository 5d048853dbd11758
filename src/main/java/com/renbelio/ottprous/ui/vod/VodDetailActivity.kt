/*
 * Shows the detail screen for one movie or series and starts playback from it. It first draws the
 * title, poster, rating and year passed in the intent, then a coroutine calls loadDetails to fetch
 * full details from the server and rebind the views. For a series, the fetched seasons fill the
 * season chips; tapping a chip fills the episode row, and tapping an episode opens the player with
 * a flat list of every episode across all seasons. For a movie, the Play button opens the player
 * directly with containerExt, which the server response can replace. Recommendations load last and
 * open a new instance of this same screen.
 */
package com.renbelio.ottprous.ui.vod

import app.core.AppConfig
import app.core.SessionStore
import app.core.ContentFilter
import app.core.EpisodeEntry
import app.core.GatedAction
import app.core.EpisodeAdapter
import app.core.SeasonChipAdapter
import app.core.HomeRepository
import app.core.PosterAdapter
import app.core.RetrofitFactory
import app.core.ScreenUtils
import app.core.AuthApi
import app.core.FocusHelper
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.renbelio.ottprous.data.model.CatalogItem
import com.renbelio.ottprous.data.model.ContentType
import com.renbelio.ottprous.data.model.SeriesSeason
import com.renbelio.ottprous.data.model.firstImageUrl
import com.renbelio.ottprous.data.model.seasons
import com.renbelio.ottprous.data.model.yearFromText
import com.turbodev.turboott.R
import kotlinx.coroutines.launch
import kotlin.math.max

class VodDetailActivity : AppCompatActivity() {

    /**
     * The series id when contentKind is "series", otherwise the movie's id; a movie's Play button
     * also sends it to the player as the stream id.
     */
    @JvmField var contentId = 0
    private var categoryId: String? = null
    @JvmField var contentKind: String = "vod"
    private lateinit var session: SessionStore

    /**
     * Starts as the intent's extension or "mp4". loadDetails may replace it for a movie, and
     * episodes with no extension of their own use it.
     */
    private var containerExt: String = "mp4"

    @JvmField var isSeries = false
    @JvmField var seasons: List<SeriesSeason> = emptyList()
    /**
     * Set to the tapped chip's position; stays -1 until a season chip is tapped.
     */
    @JvmField var selectedIndex = -1

    private lateinit var seasonsPanel: View
    lateinit var episodesPanel: View
    lateinit var episodesHeader: TextView
    lateinit var seasonAdapter: SeasonChipAdapter
    lateinit var episodeAdapter: EpisodeAdapter
    /**
     * Starts as the intent's image; loadDetails replaces it with the series cover when there is
     * one. Season chips fall back to it when a season has no image.
     */
    private var posterUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the activity starts in landscape instead of turning after
        // it appears.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        super.onCreate(savedInstanceState)

        val prefs = getSharedPreferences("ottpro_session", Context.MODE_PRIVATE)
        // A blocked panel ends the screen before any layout or adapter is created, so onResume
        // guards the lateinit adapters.
        if (prefs.getBoolean("panel_blocked", false)) {
            Toast.makeText(this, R.string.access_blocked_panel, Toast.LENGTH_LONG).show()
            finish()
            return
        }

        setContentView(R.layout.activity_vod_detail)
        // Hide the system bars
        WindowInsetsControllerCompat(window, window.decorView).hide(WindowInsetsCompat.Type.systemBars())

        session = SessionStore(this)

        // Back button (hidden in TV mode)
        if (!session.isTvMode()) {
            val backBtn = findViewById<View?>(R.id.btn_detail_back)
            backBtn?.visibility = View.VISIBLE
            backBtn?.setOnClickListener { finish() }
        }

        // A missing id gives 0, and a missing kind is treated as "vod", so isSeries is true only
        // for the exact string "series".
        contentId = intent.getIntExtra("extra_id", 0)
        contentKind = intent.getStringExtra("extra_kind") ?: "vod"
        categoryId = intent.getStringExtra("extra_category_id")
        val prefExt = intent.getStringExtra("extra_ext")
        lastContentId = contentId
        containerExt = prefExt?.takeIf { it.isNotBlank() } ?: "mp4"
        isSeries = contentKind == "series"

        // Show the data passed in the intent until the full details are loaded.
        findViewById<TextView>(R.id.tv_detail_title).text =
            intent.getStringExtra("extra_title").orEmpty()
        findViewById<ImageView>(R.id.iv_detail_poster).load(intent.getStringExtra("extra_image")) {
            placeholder(R.drawable.default_film_img)
            error(R.drawable.default_film_img)
        }
        val rating = intent.getStringExtra("extra_rating")
        val year = intent.getStringExtra("extra_year")
        // Preview line built only from intent data; for example, rating "7.5" and year "2019" show
        // "Avaliação 7.5  ·  2019". bindDetails replaces it after the load, even if the load
        // failed.
        findViewById<TextView>(R.id.tv_detail_meta).text = listOfNotNull(
            rating?.takeIf { it.isNotBlank() }?.let { "Avaliação $it" },
            year,
        ).joinToString("  ·  ")
        updateCollectionButton()

        seasonsPanel = findViewById(R.id.panel_seasons)
        episodesPanel = findViewById(R.id.panel_episodes)
        episodesHeader = findViewById(R.id.tv_episodes_header)
        posterUrl = intent.getStringExtra("extra_image")

        // Called with a chip position. It marks that chip selected, redraws every chip, and loads
        // that season's episodes, using posterUrl when the season has no image of its own.
        seasonAdapter = SeasonChipAdapter { position ->
            selectedIndex = position
            seasonAdapter.selectedPosition = position
            seasonAdapter.notifyDataSetChanged()
            episodeAdapter.setData(
                items = seasons[position].episodes,
                categoryName = seasons[position].seasonName,
                imageUrl = seasons[position].imagePath() ?: posterUrl,
            )
            // Builds the header with a plural suffix: 1 episode gives "… · 1 episódio", 8 give "…
            // · 8 episódios".
            episodesHeader.text = seasons[position].episodes.size.let { "${seasons[position].seasonName}  ·  $it episódio" + if (it == 1) "" else "s" }
            episodesPanel.visibility = View.VISIBLE
        }
        // The click reads the seasons field as it is when tapped, so it always sees the list
        // loaded by loadDetails.
        episodeAdapter = EpisodeAdapter { episode ->
            val title = episode.title.orEmpty().ifBlank { getString(R.string.episode) }
            // Build the episode list for the player’s “next episode” auto-play
            val epList = ArrayList<EpisodeEntry>().also { list ->
                for (season in seasons) {
                    // Flattens all seasons in order into one list for the player. Episodes without
                    // a stream id are skipped, a missing episode number becomes 1, and the label
                    // gets a "T" plus the season number in front. If nothing is left, the list
                    // becomes null.
                    for (ep in season.episodes) {
                        val epId = ep.streamId() ?: continue
                        val extFmt = ep.containerExtension.orEmpty().ifBlank { containerExt }
                        list.add(EpisodeEntry(epId, season.number, ep.episodeNum ?: 1, "T${season.number} ${ep.displayTitle()}", extFmt))
                    }
                }
            }.ifEmpty { null }
            // Finds the tapped episode by its stream id; a missing id gives -1. With duplicate ids,
            // the first match wins.
            val epIndex = epList?.indexOfFirst { it.streamId == episode.streamId() } ?: -1
            // If the tapped episode has no stream id, the lambda returns before anything is opened
            // or written to the watch history.
            openPlayer(
                streamId = episode.streamId() ?: return@EpisodeAdapter,
                ext = episode.containerExtension.orEmpty().ifBlank { containerExt },
                isSeries = true,
                title = title,
                seriesId = contentId,
                episodeIndex = if (epIndex >= 0) epIndex else -1,
                episodeList = epList,
            )
        }
        findViewById<RecyclerView>(R.id.rv_seasons).apply {
            layoutManager = LinearLayoutManager(this@VodDetailActivity, LinearLayoutManager.HORIZONTAL, false)
            adapter = seasonAdapter
        }
        findViewById<RecyclerView>(R.id.rv_episodes).apply {
            layoutManager = LinearLayoutManager(this@VodDetailActivity, LinearLayoutManager.HORIZONTAL, false)
            adapter = episodeAdapter
        }

        // Apply primary-colour gradient background to the Play button.
        val playButton = findViewById<View>(R.id.btn_play)
        val primary = ScreenUtils.loadPrimaryColor(session)
        val accent  = ScreenUtils.loadAccentColor(session)
        // Draws the Play button as a left-to-right gradient from the accent colour to the primary
        // colour. The corner radius is 18dp converted to pixels, so density 2.0 gives 36px.
        playButton?.let { playBtn ->
            val d = playBtn.context.resources.displayMetrics.density
            playBtn.background = GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(accent, primary),
            ).apply { cornerRadius = 18 * d }
        }

        // Play / Temporadas button — focus → primary colour; unfocus → accent colour.
        playButton.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            v.backgroundTintList = ColorStateList.valueOf(if (hasFocus) primary else accent)
            // An unfocused button is dimmed to 75% and shown at normal size; focus brings it to
            // full opacity and 4% larger, so the focused button stands out on a TV remote.
            v.alpha = if (hasFocus) 1.0f else 0.75f
            v.scaleX = if (hasFocus) 1.04f else 1f
            v.scaleY = if (hasFocus) 1.04f else 1f
        }
        // For a series, the button opens the season chips instead of playing. Until loadDetails
        // fills seasons, a click does nothing.
        if (isSeries) {
            findViewById<ImageView>(R.id.iv_play_icon).setImageResource(R.drawable.ic_seasons)
            findViewById<TextView>(R.id.tv_play_label).text = "temporadas"
            playButton.setOnClickListener {
                if (seasons.isNotEmpty()) {
                    seasonsPanel.visibility = View.VISIBLE
                    findViewById<View>(R.id.rv_seasons).requestFocus()
                }
            }
        } else {
            // A movie is played by its own id, with no series id (-1), no episode index (-1) and
            // no episode list.
            playButton.setOnClickListener {
                openPlayer(
                    streamId = contentId,
                    ext = containerExt,
                    isSeries = false,
                    title = intent.getStringExtra("extra_title").orEmpty(),
                    seriesId = -1,
                    episodeIndex = -1,
                    episodeList = null,
                )
            }
        }

        // Show/hide “Coleção” button based on app config
        val collectionButton = findViewById<View>(R.id.btn_collection)
        // The collection button shows when the "vod_collection" feature is missing from the map;
        // only an explicit false hides it.
        val showCollection = session.getUiFeatures()["vod_collection"] ?: true
        collectionButton.visibility =
            if (showCollection) View.VISIBLE else View.GONE

        // Collection / Favorites button
        collectionButton.setOnClickListener {
            // toggleFavorite returns true when the item was added, which picks the toast; the
            // button's selected state is then read back from the session.
            val added = session.toggleFavorite(contentId, contentKind)
            updateCollectionButton()
            Toast.makeText(
                this,
                if (added) R.string.toast_added_to_collection else R.string.toast_removed_from_collection,
                Toast.LENGTH_SHORT,
            ).show()
        }

        // Focus is requested in a posted runnable so that the button is laid out before it takes
        // focus.
        findViewById<View>(R.id.btn_play).post { findViewById<View>(R.id.btn_play)?.requestFocus() }

        val recommendList = findViewById<RecyclerView>(R.id.rv_recommended)
        recommendList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // Each recommended item opens another detail screen; its kind comes from the item's type,
        // and the category id is sent only when it is not blank.
        val recommendAdapter = PosterAdapter(R.layout.item_recommend_poster) { item ->
            val kind = if (item.type == ContentType.SERIES) "series" else "vod"
            val intent = Intent(this, VodDetailActivity::class.java).apply {
                putExtra("extra_id", item.id)
                putExtra("extra_title", item.title)
                putExtra("extra_image", item.imageUrl)
                putExtra("extra_rating", item.rating)
                putExtra("extra_year", item.year)
                putExtra("extra_kind", kind)
                if (!item.categoryId.isNullOrBlank()) {
                    putExtra("extra_category_id", item.categoryId)
                }
            }
            // A restricted title or category asks for the parental PIN first.
            val categoryName = (if (isSeries) HomeRepository.seriesCategories else HomeRepository.vodCategories)
                .firstOrNull { it.categoryId == item.categoryId }?.categoryName
            // The category name is looked up in the series categories only when this screen shows
            // a series, and in the VOD categories otherwise. If either the category name or the
            // item title is restricted, the new screen is opened through GatedAction.show.
            if (ContentFilter.isRestricted(categoryName) || ContentFilter.isRestricted(item.title)) {
                GatedAction.show(this) { startActivity(intent) }
            } else startActivity(intent)
        }
        recommendList.adapter = recommendAdapter
        findViewById<View>(R.id.scroll_detail).disableParentClipping()
        // Tied to the activity's lifecycle scope, so the load is cancelled if the screen is
        // destroyed.
        lifecycleScope.launch { loadDetails(recommendAdapter) }
    }

    override fun onResume() {
        super.onResume()
        // The isInitialized checks keep this from throwing when onCreate returned early, before
        // the adapters were assigned.
        if (::seasonAdapter.isInitialized) seasonAdapter.notifyDataSetChanged()
        if (::episodeAdapter.isInitialized) episodeAdapter.notifyDataSetChanged()
    }

    private var lastContentId = 0

    /**
     * Must run after onCreate has created episodeAdapter and seasonAdapter, because the series
     * branch writes to both. Recommendations load after the details in both branches.
     */
    private suspend fun loadDetails(recommendAdapter: PosterAdapter) {
        val retrofit = RetrofitFactory.create(AuthApi::class.java, AppConfig.baseUrl)
        if (!isSeries) {
            // Any network or parsing error gives null, so bindDetails then gets only nulls: the
            // title and poster are kept, and the meta, director, cast and plot lines are cleared.
            val data = try {
                retrofit.getVodInfo(username = session.getUsername(), password = session.getPassword(), vodId = contentId).body()
            } catch (_: Throwable) { null }
            val info = data?.info
            val movie = data?.movieData
            // Each field uses the info block first and falls back to the movie block. Duration
            // uses the text value, or else converts seconds to minutes, for example "5400" gives
            // "90 minutes".
            val plotText = info?.plot ?: movie?.plot
            bindDetails(
                title = info?.name ?: movie?.name,
                rating = info?.rating ?: movie?.rating,
                year = yearFromText(info?.releaseDate, info?.releaseDateAlt, movie?.year, movie?.releaseDate),
                duration = info?.duration.takeUnless { it.isNullOrBlank() }
                    ?: info?.durationSecs?.toIntOrNull()?.let { "${it / 60} minutes" },
                country = info?.country ?: movie?.country,
                director = info?.director ?: movie?.director,
                cast = info?.cast,
                plot = plotText,
                imageUrl = firstImageUrl(info?.movieImage, info?.coverBig, movie?.movieImage, movie?.cover, info?.cover),
            )
            // Prefer the container extension reported by the server
            movie?.containerExtension?.takeIf { it.isNotBlank() }?.let { containerExt = it }
        } else {
            val data = try {
                retrofit.getSeriesInfo(username = session.getUsername(), password = session.getPassword(), seriesId = contentId, action = "get_series_info").body()
            } catch (_: Throwable) { null }
            val info = data?.info
            bindDetails(
                title = info?.name,
                rating = info?.rating,
                year = yearFromText(info?.releaseDate, info?.releasedate),
                duration = info?.episodeRunTime.takeUnless { it.isNullOrBlank() }?.let { "$it min" },
                country = info?.country,
                director = info?.director,
                cast = info?.cast,
                plot = info?.plot,
                imageUrl = firstImageUrl(info?.cover),
            )
            // The fetched cover replaces posterUrl only when one is found, and it also becomes the
            // episode adapter's fallback image.
            posterUrl = firstImageUrl(info?.cover) ?: posterUrl
            episodeAdapter.fallbackImageUrl = posterUrl
            seasons = data?.seasons() ?: emptyList()
            if (seasons.isNotEmpty()) {
                // Remember the series' episode ids and total episode count
                val episodeIds = seasons.flatMap { it.episodes }.mapNotNull { it.streamId() }
                // Merges this series' episode ids into the stored set under a key per series. The
                // count is the larger of the merged set and this response's id list. For example,
                // stored {10,11} plus new ids [11,12] gives {10,11,12} and a count of 3; ids
                // [5,5,6] with nothing stored give a set of 2 but a count of 3.
                if (contentId > 0 && episodeIds.isNotEmpty()) {
                    ScreenUtils.getProgressPrefs(this@VodDetailActivity).apply {
                        val key = "series_episodes_$contentId"
                        val countKey = "series_total_count_$contentId"
                        val mutable = getStringSet(key, null)?.toMutableSet() ?: mutableSetOf()
                        episodeIds.forEach { mutable.add(it.toString()) }
                        edit()
                            .putStringSet(key, mutable)
                            .putInt(countKey, max(mutable.size, episodeIds.size))
                            .apply()
                    }
                }
                seasonAdapter.seasons = seasons
                // No chip is highlighted after a load, so the episode row stays empty until the
                // user picks a season.
                seasonAdapter.selectedPosition = -1
                seasonAdapter.notifyDataSetChanged()
            }
        }
        // Load recommendations
        val recommendationType = if (isSeries) ContentType.SERIES else ContentType.VOD
        val items = loadRecommended(retrofit, recommendationType)
        recommendAdapter.setData(items)
    }

    /**
     * Null or blank values leave empty text (or, for the title and poster, the current view
     * unchanged). The title gets the year in parentheses when there is one, for example "Dune
     * (2021)".
     */
    private fun bindDetails(title: String?, rating: String?, year: String?, duration: String?, country: String?, director: String?, cast: String?, plot: String?, imageUrl: String?) {
        if (!title.isNullOrBlank()) findViewById<TextView>(R.id.tv_detail_title).text = if (year.isNullOrBlank()) title else "$title ($year)"
        findViewById<TextView>(R.id.tv_detail_meta).text = listOfNotNull(
            rating?.takeIf { it.isNotBlank() && it != "0" }?.let { "Avaliação $it" },
            duration,
            country?.takeIf { it.isNotBlank() },
        ).joinToString("  ·  ")
        val directorText = director?.takeIf { it.isNotBlank() }?.let { "diretor$it" }.orEmpty()
        findViewById<TextView>(R.id.tv_detail_director).text = directorText
        val castText = cast?.takeIf { it.isNotBlank() }?.let { "Com estrela:$it" }.orEmpty()
        findViewById<TextView>(R.id.tv_detail_cast).text = castText
        findViewById<TextView>(R.id.tv_detail_plot).text = plot?.takeIf { it.isNotBlank() }?.let { "Introdução: $it" }.orEmpty()
        if (!imageUrl.isNullOrBlank()) {
            findViewById<ImageView>(R.id.iv_detail_poster).load(imageUrl) {
                placeholder(R.drawable.default_film_img)
                error(R.drawable.default_film_img)
            }
        }
    }

    /** Load recommended items: items from the same category come first,
     *  the unfiltered catalog fills the remaining slots, up to 16 items. */
    private suspend fun loadRecommended(retrofit: AuthApi, type: ContentType): List<CatalogItem> {
        // The first query passes this screen's category id, with the current item removed.
        val cached = HomeRepository.loadCatalog(
            api = retrofit,
            username = session.getUsername(),
            password = session.getPassword(),
            type = type,
            categoryName = categoryId,
        ).filter { it.id != contentId }
        // Twelve or more same-category items are enough, so the unfiltered catalog is not
        // requested.
        if (cached.size >= 12) return cached.take(16)
        val allCached = HomeRepository.loadCatalog(
            api = retrofit,
            username = session.getUsername(),
            password = session.getPassword(),
            type = type,
            categoryName = null,
        ).filter { it.id != contentId }
        // distinctBy keeps the first copy of each id, so same-category items stay ahead of catalog
        // items. For example, 5 category items plus a 30-item catalog give those 5 followed by 11
        // others.
        return (cached + allCached).distinctBy { it.id }.take(16)
    }

    /**
     * Called at startup and after each toggle; the button's selected state reflects whether this
     * id and kind pair is in the favorites.
     */
    private fun updateCollectionButton() {
        val fav = session.isFavorite(contentId, contentKind)
        findViewById<View>(R.id.btn_collection).isSelected = fav
        findViewById<TextView>(R.id.tv_collection).text = "coleção"
    }

    /**
     * Writes a watch-history entry and then starts the player. For an episode, the history entry
     * uses the series' contentId, not the episode's stream id.
     */
    fun openPlayer(
        streamId: Int,
        ext: String,
        isSeries: Boolean,
        title: String,
        seriesId: Int,
        episodeIndex: Int,
        episodeList: ArrayList<EpisodeEntry>?,
    ) {
        // Category name for the watch-history entry
        val allCategories = if (isSeries) HomeRepository.seriesCategories else HomeRepository.vodCategories
        // Looks up the name for the category id this screen was opened with; an unknown id gives a
        // null category title in the history.
        val categoryTitle = allCategories.firstOrNull { it.categoryId == categoryId }?.categoryName

        // Record watch history
        val kind = if (isSeries) "series" else "vod"
        val rawSeriesTitle = intent.getStringExtra("extra_title").orEmpty()
        // The history uses the intent's title. If that is blank, it uses the title passed in,
        // which for an episode is the episode title.
        val finalSeriesTitle = rawSeriesTitle.ifBlank { title } // Fallback to episode title if series name missing

        session.addToWatchHistory(
            kind,
            contentId,
            finalSeriesTitle,
            intent.getStringExtra("extra_image"),
            categoryId,
            categoryTitle,
        )

        val seriesTitle = intent.getStringExtra("extra_title").orEmpty()
        // The episode list extra is added only when it is not null, so movies and series without
        // usable episode ids send no list.
        startActivity(Intent(this, VodPlayerActivityStudioSlc::class.java)
            .putExtra("extra_title", title)
            .putExtra("extra_series_title", seriesTitle)
            .putExtra("extra_stream_id", streamId)
            .putExtra("extra_ext", ext)
            .putExtra("extra_series", isSeries)
            .putExtra("extra_series_id", seriesId)
            .putExtra("extra_episode_index", episodeIndex)
            .apply { episodeList?.let { putExtra("extra_episode_list", it) } },
        )
    }

}

/** Lets focused children scale past this view and its parents. */
private fun View.disableParentClipping() = FocusHelper.disableParentClipping(this)
