/*
 * Builds and drives a landscape home screen. onCreate sets up the header from the stored session
 * and stops early for a logged-out user. Otherwise it builds a tab row filtered by feature flags
 * and starts the content and match loaders plus two lifecycle jobs. renderPage takes a ReadyState
 * and either rebinds the page already in contentFrame, when the tab is unchanged, or inflates that
 * tab's layout and wires its cards to listener classes through integer codes. The image helpers
 * choose between banner and poster URLs, with drawable fallbacks and the poster_scale_mode
 * preference. Shared state covers selectedTab, matchList, the movie and series lists with their
 * slider indexes, and three rotate runnables. These runnables are posted on contentFrame and must
 * be cancelled before each render and on destroy.
 */
package com.renbelio.ottprous.ui.home

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Space
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.ActionCallback
import app.core.AndroidCompatUtils
import app.core.AppConfig
import app.core.ScreenUtils
import app.core.BackPressHandler
import app.core.BadgeFocusListener
import app.core.BannerImageListener
import app.core.CatalogDatabase
import app.core.HomeContentLoader
import app.core.CategoryClickListener
import app.core.ContentFilter
import app.core.LoginManager
import app.core.DeviceIdentity
import app.core.DeviceReleaseJob
import app.core.DialogShowHelper
import app.core.DialogShowListener
import app.core.DismissClickListener
import app.core.GatedAction
import app.core.FocusChangeListener
import app.core.FocusHelper
import app.core.FocusRequestRunnable
import app.core.FocusRunnable
import app.core.GameInfo
import app.core.HomeItemClickListener
import app.core.HomeMenuClickListener
import app.core.HomeRepository
import app.core.HomeRunnable
import app.core.HomeSessionJob
import app.core.HomeUiCallback
import app.core.ImageFallbackListener
import app.core.ItemClickListener
import app.core.LandscapeBannerListener
import app.core.LoginSessionJob
import app.core.MatchListAdapter
import app.core.MatchesLoadJob
import app.core.MovieBackdropJob
import app.core.NavigationAction
import app.core.ProgressBinder
import app.core.QrCodeGenerator
import app.core.ReadyState
import app.core.ReconnectAction
import app.core.ReconnectClickListener
import app.core.HomeStateCollector
import app.core.RenewClickListener
import app.core.RetroCardsLoader
import app.core.SeriesBackdropJob
import app.core.SessionStore
import app.core.SliderSwapAction
import app.core.ThunderTab
import app.core.ToastHelper
import app.core.CategoryViewModel
import com.renbelio.ottprous.data.model.ContentType
import com.renbelio.ottprous.data.model.HomeItem
import com.renbelio.ottprous.data.model.asImageUrl
import com.renbelio.ottprous.data.model.isLandscapeBanner
import com.renbelio.ottprous.retro.RetroPageCacheSlc
import com.renbelio.ottprous.ui.loader.RenbeLioLoaderActivity
import com.renbelio.ottprous.ui.login.RenbeLioLoginActivity
import com.renbelio.ottprous.ui.player.LivePlayerActivity
import com.renbelio.ottprous.ui.vod.VodCatalogActivity
import com.turbodev.turboott.R
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import coil.Coil
import coil.load
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.size.Scale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Tela inicial com abas de conteúdo. */
@SuppressLint("SetTextI18n")
class HomeActivityTonnySlc : AppCompatActivity() {
    /**
     * Read modulo seriesItems.size in showSeriesSlide, so any non-negative value maps onto a valid
     * slide; renderPage resets it to DEFAULT_INDEX each time a SERIES page is inflated, but keeps
     * it when the same page is only rebound.
     */
    var seriesSliderIndex = 0
    /**
     * Set to true by showExpiredDialog before it builds the dialog and checked on later calls, so
     * repeated calls show at most one dialog while it stays true.
     */
    var expiredDialogShown = false
    /**
     * Latched to true whenever showExpiredDialog is called with force, even when that call then
     * returns early because a dialog was already shown.
     */
    var expiredForced = false
    /**
     * Together with currentPage, holds the page last added to contentFrame; renderPage compares
     * them with the requested tab to decide between rebinding this view in place and inflating a
     * new page.
     */
    var currentPageView: View? = null
    var currentPage: ThunderTab? = null
    @JvmField var pendingCatalog: List<*>? = null
    var lastRefreshAt = 0L
    /**
     * Null until the first onResume of a logged-in session, which stores session.serverBlocked
     * here once; later resumes leave the stored value alone.
     */
    var sessionExpiredCache: Boolean? = null
    /**
     * Created in onCreate before the login check, so it is set even when the activity finishes
     * early for a logged-out user.
     */
    lateinit var session: SessionStore
    /**
     * These three views are assigned only after the login check in onCreate passes; on the
     * logged-out path they stay uninitialized, which is why renderPage and onDestroy test
     * ::contentFrame.isInitialized.
     */
    lateinit var tabsLayout: LinearLayout
    lateinit var contentFrame: FrameLayout
    lateinit var timeView: TextView
    @JvmField var tvProgress: TextView? = null
    @JvmField var pendingTab: ThunderTab? = null
    @JvmField var cachedItems: List<*>? = null
    /**
     * Index into matchList for the match card on the CANAIS page; renderPage resets it to
     * DEFAULT_INDEX on a fresh page and clamps it into the list bounds when rebinding.
     */
    @JvmField var channelCarouselIndex = 0
    var movieSliderIndex = 0
    /**
     * Shared with the loader jobs started in onCreate: selectTab is called when the stored tab is
     * hidden, and username and password are copied into it before loading starts.
     */
    val homeViewModel by viewModels<CategoryViewModel>()
    /**
     * Insertion order follows the visible tabs; dispatchKeyEvent looks up the selected tab here to
     * move focus back up from the content area.
     */
    val tabViews = LinkedHashMap<ThunderTab, TextView>()

    /** Aba selecionada. */
    @JvmField var selectedTab = ThunderTab.CANAIS
    /**
     * Bound to the CANAIS match card; updateCarouselTimer only schedules rotation when it holds
     * more than one game.
     */
    @JvmField var matchList: List<GameInfo> = emptyList()

    // Carrossel do card de jogo na aba Canais.
    val channelRotateTask = HomeRunnable(this, 0)
    var movieItems: List<HomeItem> = emptyList()

    /** Runnable agendado para trocar o slider de filmes após 6s. */
    val movieRotateTask = HomeRunnable(this, 1)
    var seriesItems: List<HomeItem> = emptyList()
    /**
     * The three rotate runnables are fields so that removeCallbacks with the same instance can
     * cancel a pending post; renderPage cancels all three before every render and reposts the
     * movie or series one after 6000 ms only when its list has more than one item.
     */
    val seriesRotateTask = HomeRunnable(this, 3)
    /**
     * The order of this list is the left-to-right order of the tab row; onCreate filters it by
     * feature flags, and the when that maps tabs to flag keys is exhaustive over ThunderTab, so a
     * new tab also needs a key there.
     */
    val tabDefinitions = lazy {
        listOf(
            ThunderTab.CANAIS to R.string.tonny_tab_channels,
            ThunderTab.JOGOS to R.string.tab_jogos,
            ThunderTab.FILMES to R.string.thunder_tab_filmes,
            ThunderTab.SERIES to R.string.thunder_tab_series,
            ThunderTab.NOVELAS to R.string.tab_novelas,
            ThunderTab.KIDS to R.string.tab_kids,
            ThunderTab.DESTAQUES to R.string.tab_destaques,
            ThunderTab.RETRO to R.string.thunder_tab_retro,
            ThunderTab.EXPLORAR to R.string.thunder_tab_explore
        )
    }

    companion object {
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun resolvePosterUrl(item: HomeItem?): String? {
            if (item != null) {
                return landscapeBannerUrl(item) ?: item.imageUrl
            }
            return null
        }

        @JvmStatic
        fun applyDefaultFocus(view: View) {
            // Every card given default focus on the pages goes through this one call, so all of
            // them get the same FocusHelper arguments.
            FocusHelper.applyFocusEffect(view, null, 14)
        }

        /** Oculta cada grupo que não tem nenhum filho visível. */
        @JvmStatic
        fun hideIfEmpty(vararg groups: ViewGroup?) {
            for (group in groups) {
                if (group != null) {
                    // A group counts as non-empty only if some child is VISIBLE; INVISIBLE and
                    // GONE children both count as hidden, and a group with no children becomes
                    // GONE. Example: the channel row with all four cards turned off by feature
                    // flags collapses.
                    val anyVisible = (0 until group.childCount).any { group.getChildAt(it).visibility == View.VISIBLE }
                    group.visibility = if (anyVisible) View.VISIBLE else View.GONE
                }
            }
        }

        @JvmStatic
        fun fallbackDrawableFor(view: View): Int {
            if (view.findViewById<View?>(R.id.wide_banner_marker) != null) {
                return R.drawable.fallback_wide
            }
            if (view.findViewById<View?>(R.id.novela_banner_marker) != null) {
                return R.drawable.fallback_landscape
            }
            if (view.findViewById<View?>(R.id.landscape_banner_marker) != null) {
                return R.drawable.fallback_square
            }
            return R.drawable.default_film_img
        }

        /** Converte a nota (0 a 10) em cinco estrelas, com no mínimo uma cheia. */
        @JvmStatic
        fun ratingStars(rating: String?): String {
            // Null or non-numeric ratings count as 4.0. The value is halved, clamped to 1..5 and
            // truncated, not rounded: "7.9" gives 3.95 and three filled stars, "9.9" gives four,
            // "0" or "-3" gives one, "15" gives five, and a missing rating gives two.
            val value = rating?.toDoubleOrNull() ?: 4.0
            val filled = (value / 2.0).coerceIn(1.0, 5.0).toInt()
            // Each star is followed by a space and trim drops the last one, so the result always
            // has five stars separated by single spaces.
            return ("\u2605 ".repeat(filled) + "\u2606 ".repeat(5 - filled)).trim()
        }

        @JvmStatic
        fun landscapeBannerUrl(item: HomeItem): String? {
            val banner = item.bannerUrl?.trim()?.takeIf {
                !it.isBlank() && it != item.imageUrl && isLandscapeBanner(it, item.imageUrl)
            }
            return (banner ?: item.imageUrl).asImageUrl()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Landscape orientation is requested before super.onCreate and before the layout is
        // inflated.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        val windowInsetsController = WindowInsetsControllerCompat(window, window.decorView)
        // System bars are hidden and come back only transiently on a swipe, so the home screen
        // stays full-screen.
        windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
        windowInsetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE

        onBackPressedDispatcher.addCallback(this, BackPressHandler(this, 1))

        val headerIconSize = resources.getDimensionPixelSize(R.dimen.home_header_icon)
        // setCompoundDrawablesRelative keeps whatever bounds the drawable already has, so the
        // start icon of each header button is first given a square of home_header_icon pixels;
        // buttons absent from the layout are skipped.
        listOf(R.id.tv_login, R.id.tv_search, R.id.tv_explore).forEach { id ->
            findViewById<TextView?>(id)?.let { tv ->
                val icon = tv.compoundDrawablesRelative[0]
                icon?.setBounds(0, 0, headerIconSize, headerIconSize)
                tv.setCompoundDrawablesRelative(icon, null, null, null)
            }
        }

        session = SessionStore(this)
        // AppConfig.baseUrl is set from the stored server URL before any loading job below is
        // started.
        AppConfig.baseUrl = session.getServerUrl()
        val homeLogoView = findViewById<ImageView?>(R.id.iv_home_bg)
        val logoUrl = session.getWall()
        // A blank wallpaper URL leaves the layout's own background image in place.
        if (homeLogoView != null && !logoUrl.isBlank()) {
            homeLogoView.load(logoUrl) {
                crossfade(false)
                diskCachePolicy(CachePolicy.ENABLED)
                memoryCachePolicy(CachePolicy.ENABLED)
            }
        }

        val brandTextView = findViewById<TextView>(R.id.tv_brand)
        val brandImageView = findViewById<ImageView>(R.id.iv_brand_logo)
        // The logo header is used only when the use_logo_header preference is true and a logo URL
        // is stored; otherwise the text brand is shown, with a fixed label when the stored brand
        // name is blank.
        if (session.prefs.getBoolean("use_logo_header", false) && !session.getLogo().isBlank()) {
            brandTextView.visibility = View.GONE
            brandImageView.visibility = View.VISIBLE
            val brandUrl = session.getLogo()
            if (brandUrl.isBlank()) {
                brandImageView.setImageResource(R.drawable.logo_ott_player)
            } else {
                brandImageView.load(brandUrl) {
                    crossfade(false)
                    placeholder(R.drawable.logo_ott_player)
                    error(R.drawable.logo_ott_player)
                    diskCachePolicy(CachePolicy.ENABLED)
                    memoryCachePolicy(CachePolicy.ENABLED)
                }
            }
        } else {
            brandImageView.visibility = View.GONE
            brandTextView.visibility = View.VISIBLE
            val editorName = session.getBrand()
            brandTextView.text = if (editorName.isBlank()) "STREAM BOX" else editorName
        }

        // The branding above runs even for a logged-out user; returning here skips every later
        // assignment, so the lateinit view fields and the tab row are never set on this path.
        if (!session.isLoggedIn()) {
            startActivity(Intent(this, RenbeLioLoginActivity::class.java))
            finish()
            return
        }

        tabsLayout = findViewById(R.id.ll_tabs)
        contentFrame = findViewById(R.id.fl_content)
        FocusHelper.disableParentClipping(contentFrame)
        timeView = findViewById(R.id.tv_system_time)
        tvProgress = findViewById(R.id.tv_update_progress)

        // Each HomeMenuClickListener receives this activity and an integer code; the same class is
        // reused with other codes for the page tiles in renderPage, and tv_explore may be absent
        // from the layout, hence its nullable lookup.
        findViewById<TextView>(R.id.tv_login).setOnClickListener(HomeMenuClickListener(this, 17))
        findViewById<TextView>(R.id.tv_search).setOnClickListener(HomeMenuClickListener(this, 23))
        findViewById<TextView?>(R.id.tv_explore)?.setOnClickListener(HomeMenuClickListener(this, 25))

        // Old tab views and map entries are cleared first, so rebuilding the row never duplicates
        // tabs.
        tabsLayout.removeAllViews()
        tabViews.clear()
        val uiFeatures = session.getUiFeatures()

        val visibleTabs = tabDefinitions.value.filter { (tab, _) ->
            val key = when (tab) {
                ThunderTab.CANAIS -> "tab_canais"
                ThunderTab.JOGOS -> "tab_jogos"
                ThunderTab.FILMES -> "tab_filmes"
                ThunderTab.SERIES -> "tab_series"
                ThunderTab.NOVELAS -> "tab_novelas"
                ThunderTab.KIDS -> "tab_kids"
                ThunderTab.DESTAQUES -> "tab_destaques"
                ThunderTab.RETRO -> "tab_retro"
                ThunderTab.EXPLORAR -> "tab_explorar"
            }
            // A feature key absent from uiFeatures counts as enabled, so a tab is hidden only when
            // its flag is explicitly false.
            uiFeatures[key] ?: true
        }
        // Garante que a aba selecionada é válida
        if (visibleTabs.none { it.first == selectedTab }) {
            // If every tab is disabled, the row is empty and selectedTab falls back to CANAIS even
            // though no CANAIS tab view exists; inside this branch the view model is told about
            // the new selection.
            selectedTab = visibleTabs.firstOrNull()?.first ?: ThunderTab.CANAIS
            homeViewModel.selectTab(selectedTab)
        }

        visibleTabs.forEachIndexed { listIndex, item ->
            val tab = item.first
            val textRes = item.second
            // Each tab's tag is its ThunderTab; updateTabStyles casts the tag back without
            // checking, and tabViews maps the tab to this view for focus return.
            val textView = TextView(this).apply {
                setText(textRes)
                tag = tab
                tabViews[tab] = this
                setTextColor(resources.getColorStateList(R.color.selector_navigation_text, theme))
                textSize = 15f
                typeface = Typeface.DEFAULT
                isAllCaps = true
                isFocusable = true
                // disableFocusHighlight is called only on API 26 (O) and later.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    AndroidCompatUtils.disableFocusHighlight(this)
                }
                setSingleLine(true)
                includeFontPadding = false
                gravity = Gravity.CENTER
                minHeight = dpToPx(26)
                setPadding(dpToPx(12), dpToPx(5), dpToPx(12), dpToPx(5))
                // Focus and click go to shared listener classes with codes 3 and 5; the click
                // listener also receives the tab it stands for.
                onFocusChangeListener = FocusChangeListener(3, this@HomeActivityTonnySlc)
                setOnClickListener(ItemClickListener(this@HomeActivityTonnySlc, 5, tab))
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
            tabsLayout.addView(textView)
            // A weighted Space goes between consecutive tabs but not after the last, so leftover
            // width is spread evenly; nine visible tabs get eight spacers, and a single tab gets
            // none.
            if (listIndex < visibleTabs.lastIndex) {
                tabsLayout.addView(
                    Space(this),
                    LinearLayout.LayoutParams(0, 1, 1f)
                )
            }
        }
        // Must run after the loop, since it styles whatever children tabsLayout holds, skipping
        // the Space spacers.
        updateTabStyles()
        // With serverBlocked the dialog is forced; otherwise it appears only when the session
        // reports the account as expired.
        showExpiredDialog(session.serverBlocked)
        updateClock()
        // The clock is set immediately, and HomeRunnable with code 2 is posted on timeView after
        // 30 seconds.
        timeView.postDelayed(HomeRunnable(this, 2), 30_000L)
        // Content and match loading start only when the server has not blocked the session. The
        // credentials are copied into the view model first because both jobs receive only the view
        // model. Content loading runs on Dispatchers.IO, and match loading runs on viewModelScope
        // without a dispatcher override.
        if (!session.serverBlocked) {
            val viewModel = homeViewModel
            viewModel.username = session.getUsername()
            viewModel.password = session.getPassword()
            viewModel.viewModelScope.launch(Dispatchers.IO) { HomeContentLoader(viewModel).invoke(this) }
            viewModel.viewModelScope.launch { MatchesLoadJob(viewModel).invoke() }
        }
        // These two jobs run on lifecycleScope whether or not the server blocked the session, and
        // they are cancelled when the activity is destroyed.
        lifecycleScope.launch { LoginSessionJob(this@HomeActivityTonnySlc).invoke() }
        lifecycleScope.launch { HomeStateCollector(this@HomeActivityTonnySlc).invoke() }
    }

    fun dpToPx(dp: Int): Int {
        // Truncates toward zero: 26 dp at density 2.625 is 68.25 and becomes 68 pixels; at density
        // 1.5, 12 dp becomes 18.
        return (dp * resources.displayMetrics.density).toInt()
    }

    /** Carrega a imagem principal (ou a alternativa) no ImageView, com drawable de fallback. */
    fun loadImage(imageView: ImageView, primaryUrl: String?, fallbackUrl: String?, fallbackResId: Int, scaleType: ImageView.ScaleType?) {
        // Blank URLs count as missing. The fallback is used only when the primary yields no image
        // URL, and it is dropped when it equals the raw primaryUrl string. Example: primary "  "
        // with fallback "b.jpg" loads the converted "b.jpg"; with both blank, fallbackResId is
        // shown without starting a request.
        val trimmedPrimary = primaryUrl?.trim()?.takeIf { !it.isBlank() }
        val primaryImageUrl = trimmedPrimary.asImageUrl()
        val trimmedFallback = fallbackUrl?.trim()?.takeIf { !it.isBlank() && it != primaryUrl }
        val urlFallback = trimmedFallback.asImageUrl()
        val url = primaryImageUrl ?: urlFallback
        // An explicit scaleType wins; with null, the poster_scale_mode preference decides, where
        // only "center_crop" gives CENTER_CROP and any other or missing value gives FIT_XY.
        val resolvedScale = scaleType ?: run {
            val mode = session.prefs.getString("poster_scale_mode", "fit_xy")
            if ((mode ?: "fit_xy") == "center_crop") ImageView.ScaleType.CENTER_CROP else ImageView.ScaleType.FIT_XY
        }
        imageView.scaleType = resolvedScale
        if (url != null && !url.isBlank()) {
            imageView.load(url) {
                placeholder(fallbackResId)
                error(fallbackResId)
                // With FIT_XY, Scale.FILL is requested so the decoded image covers the view before
                // it is stretched.
                if (resolvedScale == ImageView.ScaleType.FIT_XY) scale(Scale.FILL)
                // ImageFallbackListener receives the converted fallback, the URL actually
                // requested, the converted primary, the view, the drawable and the resolved scale.
                listener(ImageFallbackListener(urlFallback, url, primaryImageUrl, imageView, fallbackResId, resolvedScale))
            }
            return
        }
        imageView.setImageResource(fallbackResId)
    }

    fun openLiveCategory(vararg rawFilters: String) {
        // The toast appears only when live categories are already loaded and neither a matching
        // category nor a matching channel exists; with no categories loaded yet, the player opens
        // anyway.
        val category = HomeRepository.findCategory(HomeRepository.liveCategories, *rawFilters)
        val target = HomeRepository.findLiveChannel(*rawFilters)
        if (HomeRepository.liveCategories.isNotEmpty() && category == null && target == null) {
            ToastHelper.show(this, getString(R.string.thunder_streaming_not_found), 5000L)
            return
        }
        // The first filter becomes extra_category, so callers must pass at least one filter, since
        // first() throws NoSuchElementException on none; extra_strict_category is true only when a
        // category matched, not when only a channel did.
        startActivity(
            Intent(this, LivePlayerActivity::class.java)
                .putExtra("extra_category", rawFilters.first())
                .putExtra("extra_category_keys", arrayOf(*rawFilters))
                .putExtra("extra_strict_category", category != null)
        )
    }

    fun openKeywordCategory(
        title: String,
        vararg rawFilters: String
    ) {
        // No lookup is made before opening; every call sends the title and filter keys and sets
        // extra_is_kids to true.
        startActivity(
            Intent(this, VodCatalogActivity::class.java)
                .putExtra("extra_kind", "vod")
                .putExtra("extra_category_keys", arrayOf(*rawFilters))
                .putExtra("extra_catalog_title", title)
                .putExtra("extra_is_kids", true)
        )
    }

    fun openSeriesCatalog(title: String, vararg rawFilters: String) {
        // The existence check runs only when series categories are loaded; without them the
        // catalog opens directly.
        if (HomeRepository.seriesCategories.isNotEmpty()) {
            val category = HomeRepository.findCategory(HomeRepository.seriesCategories, *rawFilters)
            val items = HomeRepository.seriesAll
            // Procura os filtros no título/gênero ou no nome da categoria de cada série
            val found = items.any { item ->
                val text = HomeRepository.normalizeName(listOf(item.title, item.genre).joinToString(" "))
                // Each filter is normalized the same way as the text, so matching is a substring
                // test on normalized forms. Example: the filter "anime" matches a series whose
                // title, genre or category name contains it, even if no category as a whole
                // matches.
                rawFilters.any { text.contains(HomeRepository.normalizeName(it)) } || run {
                    val categoryName = HomeRepository.seriesCategories.firstOrNull { it.categoryId == item.categoryId }?.categoryName
                    val normalizedCategory = HomeRepository.normalizeName(categoryName)
                    rawFilters.any { normalizedCategory.contains(HomeRepository.normalizeName(it)) }
                }
            }
            // The toast needs all three conditions: no matching category, a non-empty series list
            // and no matching series; an empty series list lets the catalog open.
            if (category == null && items.isNotEmpty() && !found) {
                ToastHelper.show(this, getString(R.string.thunder_streaming_not_found), 5000L)
                return
            }
        }
        startActivity(
            Intent(this, VodCatalogActivity::class.java)
                .putExtra("extra_kind", "series")
                .putExtra("extra_category_keys", arrayOf(*rawFilters))
                .putExtra("extra_catalog_title", title)
        )
    }

    fun openItem(item: HomeItem) {
        val navAction = NavigationAction(item, 1, this)
        // Categories are searched VOD first, then series, then live, and the first one with the
        // item's categoryId is used; with no match, category stays null and only the title is
        // checked.
        val category = HomeRepository.vodCategories.firstOrNull { it.categoryId == item.categoryId }
            ?: HomeRepository.seriesCategories.firstOrNull { it.categoryId == item.categoryId }
            ?: HomeRepository.liveCategories.firstOrNull { it.categoryId == item.categoryId }
        // If either the category name or the title is restricted, navigation goes through
        // GatedAction instead of opening directly.
        if (!ContentFilter.isRestricted(category?.categoryName) && !ContentFilter.isRestricted(item.title)) {
            // The NavigationAction built above is used on both paths, so direct and gated opening
            // perform the same navigation.
            navAction.invoke()
            return
        }
        GatedAction.show(this, ActionCallback(2, navAction))
    }

    /** Atualiza seleção, cores e fundos das abas e dos botões do cabeçalho. */
    fun updateTabStyles() {
        val tvMode = session.isTvMode()
        val textColors = resources.getColorStateList(R.color.selector_navigation_text_tv, theme)
        val primary = ScreenUtils.loadPrimaryColor(session)
        val accent = ScreenUtils.loadAccentColor(session)
        // The header explore button shows the selected state whenever EXPLORAR is the selected
        // tab.
        findViewById<View?>(R.id.tv_explore)?.isSelected = (selectedTab == ThunderTab.EXPLORAR)
        for (id in listOf(R.id.tv_login, R.id.tv_search, R.id.tv_explore)) {
            findViewById<TextView?>(id)?.let {
                it.setTextColor(textColors)
                // Header buttons get the same text colors, icon tint, background and selector
                // colors as the tabs.
                it.compoundDrawableTintList = textColors
                it.setBackgroundResource(R.drawable.selector_tab_button)
                ScreenUtils.applySelectorColors(it, primary, accent)
            }
        }
        for (i in 0 until tabsLayout.childCount) {
            // The Space spacers between tabs are skipped by the safe cast; any TextView child,
            // though, must carry a ThunderTab tag or the cast below throws.
            val tabView = tabsLayout.getChildAt(i) as? TextView ?: continue
            val tab = tabView.tag as ThunderTab
            tabView.isSelected = (tab == selectedTab)
            // The background differs between TV mode and other devices; text colors always use the
            // TV selector, replacing the one set in onCreate.
            if (tvMode) {
                tabView.setBackgroundResource(R.drawable.selector_tab_button)
            } else {
                tabView.setBackgroundResource(R.drawable.selector_tab_button_mobile)
            }
            ScreenUtils.applySelectorColors(tabView, primary, accent)
            tabView.setTextColor(textColors)
        }
    }

    fun renderPage(state: ReadyState) {
        // Pending rotations are cancelled first so no earlier post fires against a page about to
        // be rebound or replaced; the guard covers calls made before contentFrame is assigned.
        if (::contentFrame.isInitialized) {
            contentFrame.removeCallbacks(channelRotateTask)
            contentFrame.removeCallbacks(movieRotateTask)
            contentFrame.removeCallbacks(seriesRotateTask)
        }

        val previousPage = currentPage
        val selected = state.tab
        // The state's lists are cast without checks, so an element of the wrong type fails only
        // when it is read. seriesNovelas, vodCinema, vod and series feed the novelas, trending,
        // fallback and recommendedSeries locals.
        val matches = state.matches as List<GameInfo>
        val novelas = state.seriesNovelas as List<HomeItem>
        val series = state.seriesNetflix as List<HomeItem>
        var trending = state.vodCinema as List<HomeItem>
        val fallback = state.vod as List<HomeItem>
        val recommendedSeries = state.series as List<HomeItem>
        // When the tab is the same as last time and its view is still in the frame, the existing
        // views are rebound in place and the function returns. Nothing is inflated and the
        // backgrounds are not changed.
        if (previousPage == selected && currentPageView != null && contentFrame.childCount > 0) {
            val view = currentPageView!!
            when (selected) {
                ThunderTab.CANAIS -> {
                    // The index is clamped into the list. Example: index 5 with three matches
                    // shows match 2; with no matches the range is 0..0, getOrNull(0) is null and
                    // the card is cleared.
                    bindMatchCard(view, matchList.getOrNull(channelCarouselIndex.coerceIn(DEFAULT_INDEX, maxOf(matchList.size - 1, DEFAULT_INDEX))))
                    updateCarouselTimer()
                }
                ThunderTab.JOGOS -> {
                    // Atualiza APENAS a lista de jogos — sem ocultar/animar os headers
                    (view.findViewById<RecyclerView?>(R.id.rv_jogos)?.adapter as? MatchListAdapter)?.submitList(matches)
                }
                ThunderTab.FILMES -> {
                    // An empty cinema list falls back to the plain VOD list; movieSliderIndex is
                    // not reset here, so the slider animates to the slide at its current index.
                    trending = trending.ifEmpty { fallback }
                    movieItems = trending
                    showMovieSlide(view, trending, true)
                    if (movieItems.size > 1) contentFrame.postDelayed(movieRotateTask, 6000L)
                }
                ThunderTab.SERIES -> {
                    seriesItems = recommendedSeries
                    showSeriesSlide(view, recommendedSeries, true)
                    if (seriesItems.size > 1) contentFrame.postDelayed(seriesRotateTask, 6000L)
                }
                ThunderTab.NOVELAS -> {
                    // Novelas fall back to the recommended series when that list is empty.
                    bindNovelaPosters(view, novelas.ifEmpty { recommendedSeries })
                }
                ThunderTab.KIDS -> {
                    bindKidsChannels(view)
                }
                ThunderTab.DESTAQUES -> {
                    trending = trending.ifEmpty { fallback }
                    val firstMovie = trending.getOrNull(0) ?: fallback.getOrNull(0)
                    val secondMovie = trending.getOrNull(1) ?: fallback.getOrNull(1)
                    val firstSeries = series.firstOrNull() ?: recommendedSeries.firstOrNull()
                    var secondSeries = recommendedSeries.getOrNull(1)
                    // The second series is recommended[1] unless it has the same id as the first
                    // series; then recommended[2] or recommended[0] is tried. Example: series [B]
                    // with recommended [A, B, C] gives B and C. With fewer than three recommended
                    // series, the last fallback may repeat the first series.
                    if (secondSeries != null && firstSeries != null && secondSeries.id == firstSeries.id) {
                        secondSeries = null
                    }
                    if (secondSeries == null) {
                        secondSeries = recommendedSeries.getOrNull(2) ?: recommendedSeries.firstOrNull()
                    }
                    bindPosterCard(view, R.id.poster_0, firstMovie, true, false, false, false, "FILME")
                    bindPosterCard(view, R.id.poster_1, secondMovie, true, false, false, mediaTypeOverride = "FILME")
                    bindPosterCard(view, R.id.poster_2, firstSeries, true, false, false, false, "SÉRIE")
                    bindPosterCard(view, R.id.poster_3, secondSeries, true, false, false, false, "SÉRIE")
                }
                // Retro and Explorar pages have nothing to rebind and stay as they are.
                ThunderTab.RETRO, ThunderTab.EXPLORAR -> {}
            }
            return
        }
        // On this path a new page is built, so everything in the frame is removed before the tab's
        // layout is inflated.
        contentFrame.removeAllViews()

        // Jogos usa o fundo de estádio com overlay quase transparente; as demais abas usam o fundo padrão ou o configurado.
        val isJogos = (selected == ThunderTab.JOGOS)
        val homeBackground = findViewById<ImageView>(R.id.iv_home_bg)
        val homeScrim = findViewById<View>(R.id.v_home_scrim)
        val headerRl = findViewById<View>(R.id.rl_header)
        // Jogos uses a fixed stadium drawable with the scrim at 0.10 alpha. Other tabs first reset
        // to the default drawable, so the stadium image never stays behind, then load the stored
        // wallpaper if one is set, with a fully opaque scrim.
        if (isJogos) {
            homeBackground.setImageResource(R.drawable.bg_jogos_stadium)
            homeScrim.alpha = 0.10f
            contentFrame.clipChildren = false
            contentFrame.clipToPadding = false
            contentFrame.scaleX = 1.0f
            contentFrame.scaleY = 1.0f
        } else {
            homeBackground.setImageResource(R.drawable.bg_thunder_lightning)
            val homeBgUrl = session.getWall()
            if (!homeBgUrl.isBlank()) {
                homeBackground.load(homeBgUrl) {
                    crossfade(false)
                    diskCachePolicy(CachePolicy.ENABLED)
                    memoryCachePolicy(CachePolicy.ENABLED)
                }
            }
            homeScrim.alpha = 1.0f
            contentFrame.clipChildren = false
            contentFrame.clipToPadding = false
            contentFrame.scaleX = 1.0f
            contentFrame.scaleY = 1.0f
        }
        // Header, tab row and progress label are raised now; the header and tab row are raised
        // again after the page is added at the end.
        headerRl.bringToFront()
        tabsLayout.bringToFront()
        findViewById<View>(R.id.tv_update_progress).bringToFront()
        val inflater = LayoutInflater.from(this)
        // Every branch inflates with attachToRoot false and returns the view, which is added to
        // contentFrame once after the when.
        val page: View = when (selected) {
            ThunderTab.CANAIS -> {
                val channelsView = inflater.inflate(R.layout.page_canais, contentFrame, false)
                val features = session.getUiFeatures()
                val matchCard = channelsView.findViewById<View?>(R.id.card_match)
                // As with tabs, a missing feature flag counts as visible.
                matchCard?.visibility = if (features["home_match"] ?: true) View.VISIBLE else View.GONE
                channelsView.findViewById<View?>(R.id.card_ch_0)?.let { it.visibility = if (features["home_ch_espn"] ?: true) View.VISIBLE else View.GONE }
                channelsView.findViewById<View?>(R.id.card_ch_1)?.let { it.visibility = if (features["home_ch_sportv"] ?: true) View.VISIBLE else View.GONE }
                channelsView.findViewById<View?>(R.id.card_ch_2)?.let { it.visibility = if (features["home_ch_premiere"] ?: true) View.VISIBLE else View.GONE }
                channelsView.findViewById<View?>(R.id.card_ch_3)?.let { it.visibility = if (features["home_ch_hbo"] ?: true) View.VISIBLE else View.GONE }

                // Runs after the four flags so the row collapses when all channel cards are
                // hidden.
                hideIfEmpty(channelsView.findViewById<ViewGroup?>(R.id.row_canais_channels))
                val channelLogoResources = intArrayOf(R.drawable.ic_channel_espn, R.drawable.ic_channel_sportv, R.drawable.ic_channel_premiere, R.drawable.ic_channel_hbo)
                val channelCardIds = intArrayOf(R.id.card_ch_0, R.id.card_ch_1, R.id.card_ch_2, R.id.card_ch_3)
                // Logos and ids are parallel arrays read at the same index; each card's click
                // listener gets its index and group 0, while kids cards use group 1, and hidden
                // cards are still wired.
                for (index in channelCardIds.indices) {
                    val channelCard = channelsView.findViewById<View?>(channelCardIds[index])
                    if (channelCard != null) {
                        applyDefaultFocus(channelCard)
                        val imageView = channelCard.findViewById<ImageView?>(R.id.iv_logo)
                        if (imageView != null) {
                            imageView.setImageResource(channelLogoResources[index])
                            imageView.setBackgroundColor(Color.TRANSPARENT)
                        }
                        channelCard.setOnClickListener(CategoryClickListener(index, this, 0))
                    }
                }
                channelsView.findViewById<View?>(R.id.card_all_channels)?.let { applyDefaultFocus(it) }
                if (matchCard != null && matchCard.visibility == View.VISIBLE) {
                    applyDefaultFocus(matchCard)
                }
                // The carousel restarts at the first match; updateCarouselTimer checks selectedTab
                // rather than state.tab, so the timer starts only when the two agree.
                channelCarouselIndex = DEFAULT_INDEX
                bindMatchCard(channelsView, matchList.firstOrNull())
                updateCarouselTimer()
                channelsView.findViewById<View?>(R.id.card_all_channels)?.setOnClickListener(HomeMenuClickListener(this, 28))
                channelsView
            }
            ThunderTab.JOGOS -> {
                val gamesView = inflater.inflate(R.layout.page_jogos, contentFrame, false)
                // Lista vertical de jogos
                val rvJogos = gamesView.findViewById<RecyclerView>(R.id.rv_jogos)
                rvJogos.layoutManager = LinearLayoutManager(this)
                // The adapter is created here, and the rebind path later reaches it through the
                // RecyclerView to submit new lists.
                val adapter = MatchListAdapter(HomeUiCallback(3, this))
                rvJogos.adapter = adapter
                adapter.submitList(matches)
                gamesView
            }
            ThunderTab.FILMES -> {
                val moviesView = inflater.inflate(R.layout.page_filmes, contentFrame, false)
                moviesView.findViewById<View?>(R.id.card_movie_slider)?.let { applyDefaultFocus(it) }
                // Same cinema-to-VOD fallback as the rebind path, and the slider starts from its
                // first item.
                trending = trending.ifEmpty { fallback }
                movieItems = trending
                movieSliderIndex = DEFAULT_INDEX
                showMovieSlide(moviesView, trending, isRotation = false)
                // The side poster shows the second movie, or the first when only one exists; with
                // no movies, showMovieSlide does nothing and the side card gets its fallback
                // drawable.
                val sideItem = movieItems.getOrNull(1) ?: movieItems.firstOrNull()
                bindPosterCard(moviesView, R.id.poster_side, sideItem, largePoster = true, showMediaTypeBadge = false, markLastFocus = false, isContinueWatching = false, mediaTypeOverride = "FILME")
                // Reposted only when there is a second item to rotate to.
                contentFrame.removeCallbacks(movieRotateTask)
                if (movieItems.size > 1) {
                    contentFrame.postDelayed(movieRotateTask, 6000L)
                }
                // Focus effects are applied to all four tiles before their click codes are set.
                for (id in listOf(R.id.tile_genero, R.id.tile_year, R.id.tile_cinema, R.id.tile_todos)) {
                    moviesView.findViewById<View?>(id)?.let { applyDefaultFocus(it) }
                }
                moviesView.findViewById<View?>(R.id.tile_todos)?.setOnClickListener(HomeMenuClickListener(this, 14))
                moviesView.findViewById<View?>(R.id.tile_genero)?.setOnClickListener(HomeMenuClickListener(this, 15))
                moviesView.findViewById<View?>(R.id.tile_year)?.setOnClickListener(HomeMenuClickListener(this, 16))
                moviesView.findViewById<View?>(R.id.tile_cinema)?.setOnClickListener(HomeMenuClickListener(this, 18))
                moviesView
            }
            ThunderTab.SERIES -> {
                val seriesView = inflater.inflate(R.layout.page_series, contentFrame, false)
                // Each tile stays visible unless its flag is explicitly false.
                val features = session.getUiFeatures()
                val hboTile = seriesView.findViewById<View?>(R.id.tile_hbo)
                val netflixTile = seriesView.findViewById<View?>(R.id.tile_netflix)
                val disneyTile = seriesView.findViewById<View?>(R.id.tile_disney)
                hboTile?.visibility = if (features["series_hbo"] ?: true) View.VISIBLE else View.GONE
                netflixTile?.visibility = if (features["series_netflix"] ?: true) View.VISIBLE else View.GONE
                disneyTile?.visibility = if (features["series_disney"] ?: true) View.VISIBLE else View.GONE

                seriesView.findViewById<View?>(R.id.card_series_slider)?.let { applyDefaultFocus(it) }
                seriesItems = recommendedSeries
                seriesSliderIndex = DEFAULT_INDEX
                showSeriesSlide(seriesView, recommendedSeries, isRotation = false)
                // Same side-poster rule as for movies: the second series, else the first.
                val sideItem = seriesItems.getOrNull(1) ?: seriesItems.firstOrNull()
                bindPosterCard(seriesView, R.id.poster_side, sideItem, largePoster = true, showMediaTypeBadge = false, markLastFocus = false, isContinueWatching = false, mediaTypeOverride = "SÉRIE")
                contentFrame.removeCallbacks(seriesRotateTask)
                if (seriesItems.size > 1) {
                    contentFrame.postDelayed(seriesRotateTask, 6000L)
                }
                for (id in listOf(R.id.tile_hbo, R.id.tile_netflix, R.id.tile_disney, R.id.tile_series_todos)) {
                    // Only visible tiles get the focus effect; click listeners are set regardless.
                    seriesView.findViewById<View?>(id)?.let { if (it.visibility == View.VISIBLE) applyDefaultFocus(it) }
                }
                hboTile?.setOnClickListener(HomeMenuClickListener(this, 19))
                seriesView.findViewById<View?>(R.id.tile_netflix)?.setOnClickListener(HomeMenuClickListener(this, 20))
                seriesView.findViewById<View?>(R.id.tile_disney)?.setOnClickListener(HomeMenuClickListener(this, 21))
                seriesView.findViewById<View?>(R.id.tile_series_todos)?.setOnClickListener(HomeMenuClickListener(this, 22))
                seriesView
            }
            ThunderTab.NOVELAS -> {
                val novelasView = inflater.inflate(R.layout.page_novelas, contentFrame, false)
                val posterList = novelas.ifEmpty { recommendedSeries }
                bindNovelaPosters(novelasView, posterList)
                novelasView.findViewById<View?>(R.id.tile_todas)?.let { applyDefaultFocus(it) }
                novelasView.findViewById<View?>(R.id.tile_todas)?.setOnClickListener(HomeMenuClickListener(this, 0))
                novelasView
            }
            ThunderTab.KIDS -> {
                val kidsView = inflater.inflate(R.layout.page_kids, contentFrame, false)
                val features = session.getUiFeatures()
                // These lookups are non-null, so page_kids must contain all eight ids; a missing
                // one throws when its visibility is set.
                val cardCanaisKids = kidsView.findViewById<View>(R.id.card_canais_kids)
                val cardFilmesKids = kidsView.findViewById<View>(R.id.card_filmes_kids)
                val btnAnimacoes = kidsView.findViewById<View>(R.id.btn_animacoes)
                val btnDesenhos = kidsView.findViewById<View>(R.id.btn_desenhos)
                val cardKid0 = kidsView.findViewById<View>(R.id.card_kid_0)
                val cardKid1 = kidsView.findViewById<View>(R.id.card_kid_1)
                val cardKid2 = kidsView.findViewById<View>(R.id.card_kid_2)
                val cardKid3 = kidsView.findViewById<View>(R.id.card_kid_3)

                cardCanaisKids.visibility = if (features["kids_canais"] ?: true) View.VISIBLE else View.GONE
                cardFilmesKids.visibility = if (features["kids_filmes"] ?: true) View.VISIBLE else View.GONE
                btnAnimacoes.visibility = if (features["kids_animacoes"] ?: true) View.VISIBLE else View.GONE
                btnDesenhos.visibility = if (features["kids_desenhos"] ?: true) View.VISIBLE else View.GONE
                cardKid0.visibility = if (features["kids_ch_cartoon"] ?: true) View.VISIBLE else View.GONE
                cardKid1.visibility = if (features["kids_ch_discovery"] ?: true) View.VISIBLE else View.GONE
                cardKid2.visibility = if (features["kids_ch_disney"] ?: true) View.VISIBLE else View.GONE
                cardKid3.visibility = if (features["kids_ch_mais"] ?: true) View.VISIBLE else View.GONE

                // Runs after the flags so each of the three containers collapses when none of its
                // children stays visible.
                hideIfEmpty(
                    kidsView.findViewById<ViewGroup?>(R.id.col_kids_buttons),
                    kidsView.findViewById<ViewGroup?>(R.id.row_kids_top),
                    kidsView.findViewById<ViewGroup?>(R.id.row_kids_channels)
                )
                // Applies focus effects and click listeners to all four channel cards, hidden ones
                // included.
                bindKidsChannels(kidsView)

                // Aplica bitmap de foco APENAS se o card estiver visível
                if (cardCanaisKids.visibility == View.VISIBLE) {
                    FocusHelper.applyFocusBitmap(R.drawable.bg_card_canais_kids, cardCanaisKids)
                }
                if (cardFilmesKids.visibility == View.VISIBLE) {
                    FocusHelper.applyFocusBitmap(R.drawable.bg_card_filmes_kids, cardFilmesKids)
                }

                // The two buttons get the default focus effect only while visible.
                if (btnAnimacoes.visibility == View.VISIBLE) applyDefaultFocus(btnAnimacoes)
                if (btnDesenhos.visibility == View.VISIBLE) applyDefaultFocus(btnDesenhos)

                // Each kids card or button gets its own HomeMenuClickListener code, from 1 to 4.
                kidsView.findViewById<View>(R.id.card_canais_kids).setOnClickListener(HomeMenuClickListener(this, 1))
                kidsView.findViewById<View>(R.id.card_filmes_kids).setOnClickListener(HomeMenuClickListener(this, 2))
                kidsView.findViewById<View>(R.id.btn_animacoes).setOnClickListener(HomeMenuClickListener(this, 3))
                kidsView.findViewById<View>(R.id.btn_desenhos).setOnClickListener(HomeMenuClickListener(this, 4))
                kidsView
            }
            ThunderTab.DESTAQUES -> {
                val destaquesView = inflater.inflate(R.layout.page_destaques, contentFrame, false)
                // Same poster selection as the rebind path for this tab.
                trending = trending.ifEmpty { fallback }
                val firstMovie = trending.getOrNull(0) ?: fallback.getOrNull(0)
                val secondMovie = trending.getOrNull(1) ?: fallback.getOrNull(1)
                val firstSeries = series.firstOrNull() ?: recommendedSeries.firstOrNull()
                var secondSeries = recommendedSeries.getOrNull(1)
                if (secondSeries != null && firstSeries != null && secondSeries.id == firstSeries.id) {
                    secondSeries = null
                }
                if (secondSeries == null) {
                    secondSeries = recommendedSeries.getOrNull(2) ?: recommendedSeries.firstOrNull()
                }
                bindPosterCard(destaquesView, R.id.poster_0, firstMovie, true, false, false, false, "FILME")
                bindPosterCard(destaquesView, R.id.poster_1, secondMovie, true, false, false, mediaTypeOverride = "FILME")
                bindPosterCard(destaquesView, R.id.poster_2, firstSeries, true, false, false, mediaTypeOverride = "SÉRIE")
                bindPosterCard(destaquesView, R.id.poster_3, secondSeries, true, false, false, mediaTypeOverride = "SÉRIE")
                destaquesView
            }
            ThunderTab.RETRO -> {
                val retroView = inflater.inflate(R.layout.page_retro, contentFrame, false)
                // The three preview cards and the open tile get focus effects; RetroCardsLoader
                // receives the inflated view and runs on lifecycleScope.
                for (id in listOf(R.id.card_retro_0, R.id.card_retro_1, R.id.card_retro_2, R.id.tile_open_retro_full)) {
                    retroView.findViewById<View?>(id)?.let { applyDefaultFocus(it) }
                }
                retroView.findViewById<View?>(R.id.tile_open_retro_full)?.setOnClickListener(HomeMenuClickListener(this, 5))
                lifecycleScope.launch { RetroCardsLoader(this@HomeActivityTonnySlc, retroView).invoke() }
                retroView
            }
            ThunderTab.EXPLORAR -> {
                val explorarView = inflater.inflate(R.layout.page_explorar, contentFrame, false)
                // All eight tiles must exist in page_explorar because the lookups are non-null;
                // each tile gets its focus effect with a HomeUiCallback holding that tile.
                for (id in listOf(R.id.tile_historico, R.id.tile_favoritos, R.id.tile_reload, R.id.tile_settings, R.id.tile_pin, R.id.tile_cache, R.id.tile_support, R.id.tile_logout)) {
                    val tile = explorarView.findViewById<View>(id)
                    FocusHelper.applyFocusEffect(tile, HomeUiCallback(2, tile), 4)
                }
                // Codes 6 to 13 follow the tile order of the list above.
                explorarView.findViewById<View>(R.id.tile_historico).setOnClickListener(HomeMenuClickListener(this, 6))
                explorarView.findViewById<View>(R.id.tile_favoritos).setOnClickListener(HomeMenuClickListener(this, 7))
                explorarView.findViewById<View>(R.id.tile_reload).setOnClickListener(HomeMenuClickListener(this, 8))
                explorarView.findViewById<View>(R.id.tile_settings).setOnClickListener(HomeMenuClickListener(this, 9))
                explorarView.findViewById<View>(R.id.tile_pin).setOnClickListener(HomeMenuClickListener(this, 10))
                explorarView.findViewById<View>(R.id.tile_cache).setOnClickListener(HomeMenuClickListener(this, 11))
                explorarView.findViewById<View>(R.id.tile_support).setOnClickListener(HomeMenuClickListener(this, 12))
                explorarView.findViewById<View>(R.id.tile_logout).setOnClickListener(HomeMenuClickListener(this, 13))
                // Ajusta o foco depois do layout.
                explorarView.post(FocusRunnable(this, 7, explorarView))
                explorarView
            }
        }
        // Theme colors are applied to the page before it is attached.
        val primary = ScreenUtils.loadPrimaryColor(session)
        ScreenUtils.applyThemeToTags(page, primary, ScreenUtils.loadAccentColor(session))
        // Recorded before addView; these two fields drive the rebind check on the next render.
        currentPageView = page
        currentPage = selected
        contentFrame.addView(page)
        // Parent clipping is disabled for every page except Jogos.
        if (selected != ThunderTab.JOGOS) {
            FocusHelper.disableParentClipping(page)
        }
        // Mantém cabeçalho e abas à frente do conteúdo
        findViewById<View>(R.id.rl_header).bringToFront()
        tabsLayout.bringToFront()
    }

    fun loadPosterFallback(posterView: ImageView, backdropView: ImageView?, dimView: View?, url: String?, fallbackResId: Int) {
        // Blank URLs are treated as missing, and the scale follows poster_scale_mode as in
        // loadImage.
        val trimmed = url?.trim()?.takeIf { !it.isBlank() }
        val imageUrl = trimmed.asImageUrl()
        val mode = session.prefs.getString("poster_scale_mode", "fit_xy")
        val scaleType = if ((mode ?: "fit_xy") == "center_crop") ImageView.ScaleType.CENTER_CROP else ImageView.ScaleType.FIT_XY
        posterView.scaleType = scaleType
        // With an image URL and a backdrop view, the backdrop and dim are hidden and
        // BannerImageListener gets the poster and scale. Without a URL, only the drawable is set.
        // With a URL but no backdrop view, the poster loads without a listener.
        if (imageUrl != null && backdropView != null) {
            backdropView.visibility = View.GONE
            dimView?.visibility = View.GONE
            posterView.load(imageUrl) {
                placeholder(fallbackResId)
                error(fallbackResId)
                if (scaleType == ImageView.ScaleType.FIT_XY) scale(Scale.FILL)
                listener(BannerImageListener(posterView, scaleType))
            }
            return
        }
        if (imageUrl == null) {
            posterView.setImageResource(fallbackResId)
            return
        }
        posterView.load(imageUrl) {
            placeholder(fallbackResId)
            error(fallbackResId)
            if (scaleType == ImageView.ScaleType.FIT_XY) scale(Scale.FILL)
        }
    }

    fun updateCarouselTimer() {
        // Any pending post is cancelled first, so at most one rotation is pending; the next one
        // fires after 10 seconds, and only on CANAIS with at least two matches.
        contentFrame.removeCallbacks(channelRotateTask)
        if (selectedTab == ThunderTab.CANAIS && matchList.size > 1) {
            contentFrame.postDelayed(channelRotateTask, 10000L)
        }
    }

    fun updateClock() {
        // Uses 24-hour "HH:mm" in the default locale, for example 21:05; the formatter is built on
        // every call.
        timeView.text = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date())
    }

    fun bindMovieSlide(
        item: HomeItem,
        backdropView: ImageView?,
        posterView: ImageView?,
        titleView: TextView?,
        metaView: TextView?,
        plotView: TextView?,
        starsView: TextView?,
        badgeView: TextView?,
        statusView: TextView?
    ) {
        // landscapeBannerUrl already falls back to imageUrl, so bannerUrl is usually set.
        // MovieBackdropJob is launched only when it is null or equals the poster URL, meaning no
        // separate wide image was found.
        val bannerUrl = landscapeBannerUrl(item) ?: item.bannerUrl
        if (backdropView != null) {
            loadImage(backdropView, bannerUrl, null, R.drawable.fallback_wide, null)
            if (bannerUrl == null || bannerUrl == item.imageUrl) {
                lifecycleScope.launch { MovieBackdropJob(this@HomeActivityTonnySlc, backdropView, item).invoke() }
            }
        }
        if (posterView != null) {
            // The poster uses the item's image, with the banner as fallback.
            loadImage(posterView, item.imageUrl, item.bannerUrl, R.drawable.default_film_img, null)
        }
        titleView?.text = item.title
        val meta = ArrayList<String>()
        // Year and rating are added only when non-blank. Example: year "2021" and rating "7.5"
        // give "2021  •  ★ 7.5"; with neither, a fixed release placeholder is shown.
        val year = item.year?.takeIf { !it.isBlank() }
        if (year != null && !year.isBlank()) {
            meta.add(year)
        }
        val rating = item.rating
        if (rating != null && !rating.isBlank()) {
            meta.add("\u2605 " + item.rating)
        }
        metaView?.text = if (meta.isNotEmpty()) meta.joinToString("  \u2022  ") else "LANÇAMENTO  \u2022  HD"
        // Plot, badge and status are fixed texts, the same for every movie.
        plotView?.text = "Confira as últimas novidades e lançamentos em filmes e produções exclusivas."
        starsView?.text = ratingStars(item.rating)
        badgeView?.text = "LANÇAMENTOS"
        statusView?.text = "JÁ DISPONÍVEL"
    }

    fun bindSeriesSlide(
        item: HomeItem,
        backdropView: ImageView?,
        posterView: ImageView?,
        titleView: TextView?,
        metaView: TextView?,
        plotView: TextView?,
        starsView: TextView?,
        badgeView: TextView?,
        statusView: TextView?
    ) {
        // Same banner rule as bindMovieSlide, with SeriesBackdropJob for series that have no
        // separate wide image.
        val bannerUrl = landscapeBannerUrl(item) ?: item.bannerUrl
        if (backdropView != null) {
            loadImage(backdropView, bannerUrl, null, R.drawable.fallback_wide, null)
            if (bannerUrl == null || bannerUrl == item.imageUrl) {
                lifecycleScope.launch { SeriesBackdropJob(this@HomeActivityTonnySlc, backdropView, item).invoke() }
            }
        }
        if (posterView != null) {
            loadImage(posterView, item.imageUrl, item.bannerUrl, R.drawable.default_film_img, null)
        }
        titleView?.text = item.title
        val meta = ArrayList<String>()
        val year = item.year
        if (year != null && !year.isBlank()) {
            meta.add(item.year)
        }
        val rating = item.rating
        if (rating != null && !rating.isBlank()) {
            meta.add("\u2605 " + item.rating)
        }
        // Empty metadata shows a fixed complete-series placeholder; the plot, badge and status
        // texts are the same for every series.
        metaView?.text = if (meta.isNotEmpty()) meta.joinToString("  \u2022  ") else "SÉRIE COMPLETA  \u2022  HD"
        plotView?.text = "Acompanhe todas as temporadas e episódios das melhores séries."
        starsView?.text = ratingStars(item.rating)
        badgeView?.text = "SÉRIE"
        statusView?.text = "SÉRIE DISPONÍVEL"
    }

    /** Com o D-pad para cima no topo do conteúdo, devolve o foco à aba selecionada. */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Only the key-down of D-pad up is intercepted; the matching key-up and every other key go
        // to the default dispatch.
        if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            val focused = currentFocus
            if (focused != null) {
                val frame = contentFrame
                var parent: ViewParent? = focused.parent
                // Walks the focused view's ancestors to test whether focus is inside contentFrame.
                while (parent != null) {
                    if (parent === frame) {
                        // If the next view upward is also inside contentFrame, normal focus
                        // movement is kept.
                        val next = focused.focusSearch(View.FOCUS_UP)
                        if (next != null) {
                            var nextParent: ViewParent? = next.parent
                            while (nextParent != null) {
                                if (nextParent === frame) {
                                    return super.dispatchKeyEvent(event)
                                }
                                nextParent = nextParent.parent
                            }
                        }
                        // Otherwise focus goes to the selected tab's view, or to the header
                        // explore button when that tab has no view. The event is consumed only if
                        // requestFocus succeeds; a failure falls through to the default dispatch.
                        val tabView: View? = tabViews[selectedTab] ?: findViewById(R.id.tv_explore)
                        if (tabView != null && tabView.requestFocus()) {
                            return true
                        }
                        break
                    }
                    parent = parent.parent
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    fun bindMatchCard(view: View, match: GameInfo?) {
        // The card's click listener is set before the other lookups, so the card stays wired even
        // when the date or time view is missing and the function returns early.
        val matchCard = view.findViewById<View?>(R.id.card_match) ?: return
        matchCard.setOnClickListener(HomeMenuClickListener(this, 27))
        val dateView = view.findViewById<TextView?>(R.id.tv_home_match_date) ?: return
        val timeText = view.findViewById<TextView?>(R.id.tv_home_match_time) ?: return
        val homeLogo = view.findViewById<ImageView>(R.id.iv_home_match_logo)
        val awayLogo = view.findViewById<ImageView>(R.id.iv_away_match_logo)
        val homeName = view.findViewById<TextView>(R.id.tv_home_match_name)
        val awayName = view.findViewById<TextView>(R.id.tv_away_match_name)
        // A null match clears the names, hides date and time, and shows the shield drawable for
        // both teams.
        if (match == null) {
            dateView.text = ""
            timeText.text = ""
            dateView.visibility = View.GONE
            timeText.visibility = View.GONE
            homeName.text = ""
            awayName.text = ""
            homeLogo.setImageResource(R.drawable.ic_team_shield)
            awayLogo.setImageResource(R.drawable.ic_team_shield)
            return
        }
        val date = match.date
        dateView.text = date
        val time = match.time
        timeText.text = time
        // A blank date or time is hidden on its own.
        dateView.visibility = if (!date.isBlank()) View.VISIBLE else View.GONE
        timeText.visibility = if (!time.isBlank()) View.VISIBLE else View.GONE
        homeName.text = match.homeName
        awayName.text = match.awayName
        // Logos use FIT_CENTER, so the poster_scale_mode preference does not apply to them.
        val scaleType = ImageView.ScaleType.FIT_CENTER
        loadImage(homeLogo, match.homeLogo, null, R.drawable.ic_team_shield, scaleType)
        loadImage(awayLogo, match.awayLogo, null, R.drawable.ic_team_shield, scaleType)
    }

    fun bindKidsChannels(view: View) {
        // Backgrounds and card ids are parallel arrays; each card found gets its focus effect, a
        // FIT_XY logo and a click listener with its index and group 1.
        val backgrounds = intArrayOf(R.drawable.bg_kids_cn, R.drawable.bg_kids_discovery, R.drawable.bg_kids_disney, R.drawable.bg_kids_mais)
        val cardIds = intArrayOf(R.id.card_kid_0, R.id.card_kid_1, R.id.card_kid_2, R.id.card_kid_3)
        for (index in cardIds.indices) {
            val card = view.findViewById<View?>(cardIds[index])
            if (card != null) {
                applyDefaultFocus(card)
                val logo = card.findViewById<ImageView?>(R.id.iv_logo)
                if (logo != null) {
                    logo.setImageResource(backgrounds[index])
                    logo.scaleType = ImageView.ScaleType.FIT_XY
                }
                card.setOnClickListener(CategoryClickListener(index, this, 1))
            }
        }
    }

    fun showMovieSlide(view: View, items: List<HomeItem>, isRotation: Boolean) {
        // An empty list returns before anything is rebound, leaving the slider's previous content.
        if (items.isEmpty()) return
        // The index wraps modulo the list size; for example, index 7 with five items shows item 2.
        val item = items.getOrNull(movieSliderIndex % items.size) ?: return
        val sliderCard = view.findViewById<View?>(R.id.card_movie_slider)
        val backdropView = view.findViewById<ImageView?>(R.id.iv_slider_backdrop)
        val posterView = view.findViewById<ImageView?>(R.id.iv_slider_poster)
        val titleView = view.findViewById<TextView?>(R.id.tv_slider_title)
        val metaView = view.findViewById<TextView?>(R.id.tv_slider_meta)
        val plotView = view.findViewById<TextView?>(R.id.tv_slider_plot)
        val starsView = view.findViewById<TextView?>(R.id.tv_slider_stars)
        val badgeView = view.findViewById<TextView?>(R.id.tv_slider_badge)
        val statusView = view.findViewById<TextView?>(R.id.tv_slider_status_chip)
        val content = view.findViewById<View?>(R.id.ll_slider_content)
        // The click listener is set before the animation, so a click during it opens the new item.
        sliderCard?.setOnClickListener(HomeItemClickListener(this, item, 0))
        // On rotation, the content slides 120 px right while fading out over 220 ms. When it ends,
        // SliderSwapAction with code 0 receives the item and views; nothing is bound here on that
        // path.
        if (isRotation && content != null) {
            content.animate().translationX(120.0f).alpha(0.0f).setDuration(220L)
                .withEndAction(SliderSwapAction(this, item, backdropView, posterView, titleView, metaView, plotView, starsView, badgeView, statusView, content, 0))
                .start()
            return
        }
        // Without rotation, translation and alpha are restored so an interrupted animation does
        // not leave the content hidden.
        if (content != null) {
            content.translationX = 0.0f
            content.alpha = 1.0f
        }
        bindMovieSlide(item, backdropView, posterView, titleView, metaView, plotView, starsView, badgeView, statusView)
    }

    fun showSeriesSlide(view: View, items: List<HomeItem>, isRotation: Boolean) {
        // Same flow as showMovieSlide, using seriesSliderIndex, listener code 2 and swap code 1.
        if (items.isEmpty()) return
        val item = items.getOrNull(seriesSliderIndex % items.size) ?: return
        val sliderCard = view.findViewById<View?>(R.id.card_series_slider)
        val backdropView = view.findViewById<ImageView?>(R.id.iv_slider_backdrop)
        val posterView = view.findViewById<ImageView?>(R.id.iv_slider_poster)
        val titleView = view.findViewById<TextView?>(R.id.tv_slider_title)
        val metaView = view.findViewById<TextView?>(R.id.tv_slider_meta)
        val plotView = view.findViewById<TextView?>(R.id.tv_slider_plot)
        val starsView = view.findViewById<TextView?>(R.id.tv_slider_stars)
        val badgeView = view.findViewById<TextView?>(R.id.tv_slider_badge)
        val statusView = view.findViewById<TextView?>(R.id.tv_slider_status_chip)
        val content = view.findViewById<View?>(R.id.ll_slider_content)
        sliderCard?.setOnClickListener(HomeItemClickListener(this, item, 2))
        if (isRotation && content != null) {
            content.animate().translationX(120.0f).alpha(0.0f).setDuration(220L)
                .withEndAction(SliderSwapAction(this, item, backdropView, posterView, titleView, metaView, plotView, starsView, badgeView, statusView, content, 1))
                .start()
            return
        }
        if (content != null) {
            content.translationX = 0.0f
            content.alpha = 1.0f
        }
        bindSeriesSlide(item, backdropView, posterView, titleView, metaView, plotView, starsView, badgeView, statusView)
    }

    fun bindPosterCard(
        view: View,
        id: Int,
        item: HomeItem?,
        largePoster: Boolean,
        showMediaTypeBadge: Boolean,
        markLastFocus: Boolean,
        isContinueWatching: Boolean = false,
        mediaTypeOverride: String? = null
    ) {
        // A card missing from the view is skipped; a card that is found is always made visible,
        // even when item is null.
        val card = view.findViewById<View?>(id) ?: return
        card.visibility = View.VISIBLE
        // A null item gives a placeholder card: the fallback drawable, no title, backdrop or
        // progress, an optional badge, highlight off and click code 26.
        if (item == null) {
            card.findViewById<TextView?>(R.id.tv_title)?.visibility = View.GONE
            card.findViewById<View?>(R.id.iv_backdrop)?.visibility = View.GONE
            card.findViewById<View?>(R.id.v_backdrop_dim)?.visibility = View.GONE
            val posterView = card.findViewById<ImageView?>(R.id.iv_poster)
            if (posterView != null) {
                posterView.scaleType = ImageView.ScaleType.CENTER_CROP
                posterView.setImageResource(fallbackDrawableFor(card))
            }
            val badgeView = card.findViewById<ImageView?>(R.id.iv_badge)
            badgeView?.visibility = if (showMediaTypeBadge) View.VISIBLE else View.GONE
            card.findViewById<ProgressBar?>(R.id.progress_bar)?.visibility = View.GONE
            card.findViewById<TextView?>(R.id.tv_progress_pct)?.visibility = View.GONE
            FocusHelper.applyFocusEffect(card, BadgeFocusListener(badgeView, showMediaTypeBadge, 1), 6)
            FocusHelper.setHighlighted(card, false)
            card.setOnClickListener(HomeMenuClickListener(this, 26))
            return
        }
        val titleView = card.findViewById<TextView>(R.id.tv_title)
        titleView.text = item.title
        val posterView = card.findViewById<ImageView>(R.id.iv_poster)
        val backdropView = card.findViewById<ImageView?>(R.id.iv_backdrop)
        val dimView = card.findViewById<View?>(R.id.v_backdrop_dim)
        val isWide = card.findViewById<View?>(R.id.wide_banner_marker) != null
        val isLandscape = card.findViewById<View?>(R.id.landscape_banner_marker) != null
        // Backdrop, dim and title start hidden, and the branches below reveal only what the card
        // type needs.
        backdropView?.visibility = View.GONE
        dimView?.visibility = View.GONE
        titleView.visibility = View.GONE
        val fallbackRes = fallbackDrawableFor(card)
        val typeBadge = card.findViewById<TextView?>(R.id.tv_media_type_badge)
        if (typeBadge != null) {
            // An override wins; otherwise series and VOD items get their labels and any other type
            // hides the badge.
            val label = mediaTypeOverride ?: when (item.type) {
                ContentType.SERIES -> "SÉRIE"
                ContentType.VOD -> "FILME"
                else -> null
            }
            if (label != null && !label.isBlank()) {
                typeBadge.visibility = View.VISIBLE
                typeBadge.text = label
            } else {
                typeBadge.visibility = View.GONE
            }
        }
        val mode = session.prefs.getString("poster_scale_mode", "fit_xy")
        val scaleType = if ((mode ?: "fit_xy") == "center_crop") ImageView.ScaleType.CENTER_CROP else ImageView.ScaleType.FIT_XY
        posterView.scaleType = scaleType
        // Cards without a wide or landscape marker are portrait: the title shows only for small
        // posters, and the banner serves as image fallback.
        if (!isWide && !isLandscape) {
            titleView.visibility = if (!largePoster) View.VISIBLE else View.GONE
            loadImage(posterView, item.imageUrl, item.bannerUrl, fallbackRes, null)
        } else {
            // Wide and landscape cards load the landscape banner with LandscapeBannerListener;
            // when it resolves to nothing, loadPosterFallback handles the image URL.
            val bannerUrl = landscapeBannerUrl(item)
            if (bannerUrl != null) {
                posterView.load(bannerUrl) {
                    placeholder(fallbackRes)
                    error(fallbackRes)
                    if (scaleType == ImageView.ScaleType.FIT_XY) scale(Scale.FILL)
                    listener(LandscapeBannerListener(this@HomeActivityTonnySlc, posterView, backdropView, dimView, item, fallbackRes))
                }
            } else {
                loadPosterFallback(posterView, backdropView, dimView, item.imageUrl, fallbackRes)
            }
        }
        val badgeView = card.findViewById<ImageView?>(R.id.iv_badge)
        badgeView?.visibility = if (showMediaTypeBadge) View.VISIBLE else View.GONE
        // Progress comes from stored series or movie progress, looked up by item id; other types
        // show 0.
        ProgressBinder.bind(
            card.findViewById<ProgressBar?>(R.id.progress_bar),
            card.findViewById<TextView?>(R.id.tv_progress_pct),
            if (item.type == ContentType.SERIES) ScreenUtils.seriesProgressPercent(this, item.id)
            else if (item.type == ContentType.VOD) ScreenUtils.loadMovieProgress(this, item.id).percent
            else 0
        )
        FocusHelper.applyFocusEffect(card, BadgeFocusListener(badgeView, showMediaTypeBadge, 0), 6)
        // markLastFocus both selects the card and sets its highlight.
        card.isSelected = markLastFocus
        if (markLastFocus) {
            FocusHelper.setHighlighted(card, true)
        } else {
            FocusHelper.setHighlighted(card, false)
        }
        card.setOnClickListener(HomeItemClickListener(this, item, 1))
        // The focus request is posted, so it runs later on the main thread, after this binding
        // finishes.
        if (isContinueWatching) {
            card.post(FocusRequestRunnable(card, 0))
        }
    }

    fun bindNovelaPosters(rootView: View, posters: List<HomeItem>) {
        // Apenas os três primeiros slots são usados
        val slotIds = listOf(R.id.poster_0, R.id.poster_1, R.id.poster_2, R.id.poster_3).take(3)
        // Only the first slot gets the media-type badge; missing posters take the null-item path,
        // and poster_3 is left untouched.
        slotIds.forEachIndexed { index, id ->
            bindPosterCard(rootView, id, posters.getOrNull(index), true, index == DEFAULT_INDEX, false, false)
        }
    }

    /** Exibe o diálogo de conta vencida ou bloqueada, com QR code e WhatsApp quando houver. */
    fun showExpiredDialog(force: Boolean) {
        // force is latched before any early return; the dialog is built only once, and only for an
        // expired or forced session.
        if (force) expiredForced = true
        if (expiredDialogShown) return
        if (!session.isExpired() && !force) return
        expiredDialogShown = true

        val renewCallback = ReconnectAction(this, force)
        // A full-screen translucent dialog that can be dismissed with back or a touch outside.
        val dialog = Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setOnShowListener(DialogShowListener(dialog, this, 1))
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_expired, null)
        dialog.setContentView(view)
        // Forced dialogs change the title, and their message depends on serverBlocked; otherwise
        // the message includes the expiry date.
        if (force) {
            view.findViewById<TextView>(R.id.tv_expired_title).setText(R.string.expired_blocked_title)
            view.findViewById<TextView>(R.id.tv_expired_msg)
                .setText(if (session.serverBlocked) R.string.access_blocked_panel else R.string.expired_blocked_msg)
        } else {
            view.findViewById<TextView>(R.id.tv_expired_msg).text = getString(R.string.thunder_expired_msg, session.getExpiryDate())
        }
        val paymentInfo = view.findViewById<View?>(R.id.ll_expired_payment_info)
        val qrView = view.findViewById<ImageView?>(R.id.iv_expired_qr)
        val qrHint = view.findViewById<TextView?>(R.id.tv_expired_qr_hint)
        val whatsappView = view.findViewById<TextView?>(R.id.tv_expired_whatsapp)
        // Only a URL starting with "http", which includes "https", is accepted for the payment QR.
        val paymentUrl = session.getRenewalPaymentUrl().takeIf { it.startsWith("http") }
        // The QR appears only in TV mode and when there is a payment URL or a stored QR image. The
        // payment area shows when either the QR or a contact number is available.
        val showQr = session.isTvMode() && (paymentUrl != null || !session.getPaymentQr().isBlank())
        val noWhatsapp = session.getWhatsappNumber().isBlank()
        if (showQr || !noWhatsapp) {
            paymentInfo?.visibility = View.VISIBLE
            if (showQr) {
                qrView?.visibility = View.VISIBLE
                qrHint?.visibility = View.VISIBLE
                if (qrView != null) {
                    // The QR is generated from the URL at the view's layout width; without a URL,
                    // or if generation returns null, the stored QR image is loaded through Coil
                    // instead.
                    val bitmap = if (paymentUrl != null) QrCodeGenerator.generate(qrView.layoutParams.width, paymentUrl) else null
                    if (bitmap != null) {
                        qrView.setImageBitmap(bitmap)
                    } else {
                        Coil.imageLoader(this)
                            .enqueue(ImageRequest.Builder(this).data(session.getPaymentQr()).target(qrView).build())
                    }
                }
            }
            if (!noWhatsapp) {
                whatsappView?.visibility = View.VISIBLE
                whatsappView?.text = "\ud83d\udcf2 WhatsApp: " + session.getWhatsappNumber()
            }
        }
        // Renew, reconnect and close each get their own listener; reconnect receives the
        // ReconnectAction, the dialog and its view.
        view.findViewById<TextView?>(R.id.btn_expired_renew)?.setOnClickListener(RenewClickListener(this, force))
        view.findViewById<TextView>(R.id.btn_expired_reconnect).setOnClickListener(ReconnectClickListener(renewCallback, dialog, view))
        view.findViewById<TextView>(R.id.btn_expired_close).setOnClickListener(DismissClickListener(dialog, 5))
        DialogShowHelper.show(dialog)
    }

    /** Encerra a sessão: libera o dispositivo, limpa as credenciais e volta ao login. */
    fun logout(forceReLogin: Boolean) {
        val appContext = applicationContext
        // The device key is resolved before the preferences are cleared.
        val deviceKey = DeviceIdentity.resolve(appContext)
        // Runs on LoginManager.scope with the application context so the release can outlive this
        // activity, which finishes below.
        LoginManager.scope.launch { DeviceReleaseJob(deviceKey, forceReLogin, appContext).invoke() }
        HomeRepository.clearCache()
        // Only the listed keys are removed; others, such as use_logo_header and poster_scale_mode,
        // persist. device_rev is written back clamped to at least 0, so -1 becomes 0 and 3 stays
        // 3. apply updates memory at once and writes to disk asynchronously.
        session.prefs.edit()
            .remove("dns_list")
            .remove("server_url")
            .remove("username")
            .remove("password")
            .remove("exp_date")
            .remove("logged_in")
            .remove("renewal_payment_url")
            .remove("server_blocked")
            .remove("favorites")
            .remove("watch_history")
            .putInt("device_rev", maxOf(session.getDeviceRev(), 0))
            .apply()
        // The login screen is started and this activity finishes, so back does not return here.
        startActivity(Intent(this, RenbeLioLoginActivity::class.java))
        finish()
    }

    /** Limpa o catálogo local (e, se pedido, o cache de imagens) e reinicia pelo loader. */
    fun clearCache(clearImages: Boolean) {
        HomeRepository.clearCache()
        // Database and image clearing run inside runCatching. An exception skips the rest of the
        // block and is discarded, while the retro cache clearing and the restart below still
        // happen.
        runCatching {
            val writableDatabase = CatalogDatabase.getInstance(applicationContext).writableDatabase
            writableDatabase.execSQL("DELETE FROM channels")
            writableDatabase.execSQL("DELETE FROM vods")
            writableDatabase.execSQL("DELETE FROM series")
            writableDatabase.execSQL("DELETE FROM categories")
            // Coil's memory and disk caches are cleared only when asked.
            if (clearImages) {
                val imageLoader = Coil.imageLoader(applicationContext)
                imageLoader.memoryCache?.clear()
                imageLoader.diskCache?.clear()
            }
        }
        RetroPageCacheSlc.clear(applicationContext)
        // The toast is shown only when images were cleared.
        if (clearImages) {
            ToastHelper.show(this, getString(R.string.thunder_cache_cleared), 5000L)
        }
        // The screen restarts through the loader activity, and this instance finishes.
        startActivity(Intent(this, RenbeLioLoaderActivity::class.java))
        finish()
    }

    override fun onResume() {
        super.onResume()
        // fl_home_loader must exist in the layout; it is hidden on every resume.
        findViewById<View>(R.id.fl_home_loader).visibility = View.GONE
        // sessionExpiredCache is filled only on the first resume; HomeSessionJob runs on every
        // resume while the user is logged in.
        if (::session.isInitialized && session.isLoggedIn()) {
            if (sessionExpiredCache == null) {
                sessionExpiredCache = session.serverBlocked
            }
            lifecycleScope.launch {
                HomeSessionJob(this@HomeActivityTonnySlc).invoke()
            }
        }
    }

    override fun onDestroy() {
        // Pending rotate posts are cancelled so they cannot run after destruction; the guard
        // covers the early-finish path of onCreate.
        if (::contentFrame.isInitialized) {
            contentFrame.removeCallbacks(channelRotateTask)
            contentFrame.removeCallbacks(movieRotateTask)
            contentFrame.removeCallbacks(seriesRotateTask)
        }
        ToastHelper.hide(this, false)
        super.onDestroy()
    }

    fun openCatalog(kind: String) {
        // Only the kind is passed, with no filter keys or title.
        startActivity(
            Intent(this, VodCatalogActivity::class.java).putExtra(
                "extra_kind",
                kind
            )
        )
    }

    fun openChannel(vararg rawFilters: String) {
        // Unlike openLiveCategory, only a channel match counts and no strict flag is sent; with no
        // channels loaded, the player opens anyway. At least one filter is required for first().
        val match = HomeRepository.findLiveChannel(*rawFilters)
        if (HomeRepository.liveChannels.isNotEmpty() && match == null) {
            ToastHelper.show(this, getString(R.string.thunder_streaming_not_found), 5000L)
            return
        }
        startActivity(
            Intent(this, LivePlayerActivity::class.java)
                .putExtra("extra_category", rawFilters.first())
                .putExtra("extra_category_keys", arrayOf(*rawFilters))
        )
    }

    fun bindRetroCards(rootView: View, cards: List<RetroPageCacheSlc.Item>) {
        // Three slots with parallel id lists; a slot without a card shows the placeholder and
        // keeps its existing title and badge text.
        val cardIds = listOf(R.id.card_retro_0, R.id.card_retro_1, R.id.card_retro_2)
        val coverIds = listOf(R.id.iv_retro_cover_0, R.id.iv_retro_cover_1, R.id.iv_retro_cover_2)
        val titleIds = listOf(R.id.tv_retro_title_0, R.id.tv_retro_title_1, R.id.tv_retro_title_2)
        val badgeIds = listOf(R.id.tv_retro_badge_0, R.id.tv_retro_badge_1, R.id.tv_retro_badge_2)
        cardIds.forEachIndexed { index, id ->
            val card = cards.getOrNull(index)
            val coverView = rootView.findViewById<ImageView?>(coverIds[index])
            if (card != null) {
                rootView.findViewById<TextView?>(titleIds[index])?.text = card.title
                // A blank systemId shows "RETRO", and the badge is uppercased.
                rootView.findViewById<TextView?>(badgeIds[index])?.text = card.systemId.ifBlank { "RETRO" }.uppercase()
                // A local cover file takes precedence over the cover URL; crossfade is used only
                // for sources that are not files.
                val model: Any? = card.coverFile ?: card.coverUrl
                if (model != null) {
                    coverView?.load(model) {
                        crossfade(model !is File)
                        placeholder(R.drawable.bg_retro_game_placeholder)
                        error(R.drawable.bg_retro_game_placeholder)
                    }
                } else {
                    coverView?.setImageResource(R.drawable.bg_retro_game_placeholder)
                }
            } else {
                coverView?.setImageResource(R.drawable.bg_retro_game_placeholder)
            }
            // Every slot gets click code 24, whether or not a card was bound.
            rootView.findViewById<View?>(id)?.setOnClickListener(HomeMenuClickListener(this, 24))
        }
    }
}
