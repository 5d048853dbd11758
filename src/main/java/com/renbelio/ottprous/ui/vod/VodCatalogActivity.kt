/*
 * Shows a landscape poster grid of movies, series or novelas, with a category list on the side and
 * chip rows for country, genre, year and sort. onCreate reads intent extras and stored per-server
 * category lists to build the category list, then calls loadCatalog. loadCatalog takes items from
 * HomeRepository's memory when it can, or else launches VodCatalogQuery on IO. showItems stores
 * the full list and rebuilds the year chips. applyFilters then narrows that list by search text,
 * country, genre, keywords and year, sorts it, and hands it to the poster adapter. Each chip
 * adapter writes its shared filter field and calls applyFilters again, while a category click
 * reloads the catalog.
 */
package com.renbelio.ottprous.ui.vod

import app.core.ResultUtils
import app.core.BackPressHandler
import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.CatalogDatabase
import app.core.DialogShowHelper
import app.core.GridSpacingDecoration
import app.core.HomeRepository
import app.core.PosterAdapter
import app.core.SelectableAdapter
import app.core.AppConfig
import app.core.SessionStore
import app.core.ToastHelper
import app.core.VodCatalogQuery
import app.core.normalizeDnsKey
import com.renbelio.ottprous.data.model.CatalogItem
import com.renbelio.ottprous.data.model.ContentType
import com.renbelio.ottprous.data.model.XtreamCategory
import com.turbodev.turboott.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * The intent extras it reads are extra_kind, extra_is_kids, extra_catalog_title and
 * extra_category_keys, and they decide the tab type, the category list and any preselection.
 */
class VodCatalogActivity : AppCompatActivity() {

    /**
     * Set in onCreate before anything reads it; it supplies the TV-mode flag, the server URL and
     * the preferences that hold the category keyword lists.
     */
    lateinit var session: SessionStore

    lateinit var categoryList: RecyclerView
    lateinit var gridList: RecyclerView
    lateinit var countryList: RecyclerView
    lateinit var genreList: RecyclerView
    lateinit var yearList: RecyclerView
    lateinit var sortList: RecyclerView
    lateinit var progressBar: ProgressBar
    lateinit var searchBox: EditText

    val categories = mutableListOf<XtreamCategory>()
    /**
     * The last full list passed to showItems. applyFilters always starts from it, so a filter can
     * be loosened again without reloading.
     */
    var items: List<CatalogItem> = emptyList()

    /**
     * "all" or null both mean no specific category; applyFilters treats either as the case where
     * the genre and keyword filters apply.
     */
    @JvmField
    var selectedCategoryId: String? = "all"
    var countryFilter: String = "todos"
    var genreFilter: String = "todos"
    var yearFilter: String = "todos"
    /**
     * When true the grid is ordered by the added field, newest value first; when false it is
     * ordered by rating, highest first.
     */
    var sortAscending: Boolean = true
    @JvmField
    var searchQuery: String = ""

    /** Name of the picked category; CategorySelectAction sets it and refreshContent applies it. */
    @JvmField
    var selectedCategoryName: String = "todos"

    /**
     * Ensures the not-found toast and the delayed finish in showItems are scheduled at most once
     * per screen.
     */
    var notFoundShown = false
    /**
     * Joins the string-array extra with commas before keyword extraction. It is lazy so the intent
     * is only read when the property is first used, not during construction.
     */
    val keywordLazy = kotlin.lazy { HomeRepository.extractKeywords(intent.getStringArrayExtra("extra_category_keys")?.joinToString(",")) }
    val keywordList: List<String> get() = keywordLazy.value

    /**
     * Cancelled at the start of each loadCatalog, so a slower earlier load cannot complete after a
     * newer category was chosen.
     */
    var loadJob: Job? = null

    /**
     * Clicking the category that is already selected does nothing. Any other category triggers a
     * full reload rather than a re-filter.
     */
    @JvmField
    val categoryAdapter = SelectableAdapter<XtreamCategory> { category ->
        if (category.categoryId != selectedCategoryId) {
            selectedCategoryId = category.categoryId
            loadCatalog()
        }
    }

    /**
     * Country, genre and year chips only re-filter the items already loaded; none of them reloads.
     */
    val countryAdapter = SelectableAdapter<String> { country ->
        countryFilter = country
        applyFilters()
    }

    @JvmField
    val genreAdapter = SelectableAdapter<String> { genre ->
        genreFilter = genre
        applyFilters()
    }

    val yearAdapter = SelectableAdapter<String> { year ->
        yearFilter = year
        applyFilters()
    }

    /**
     * Only the exact label "Recém adicionado" selects date order. Any other label, such as "Maior
     * pontuação", selects rating order, so the labels at the sort chip setup must stay in sync
     * with this string.
     */
    val sortAdapter = SelectableAdapter<String> { sort ->
        sortAscending = sort == "Recém adicionado"
        applyFilters()
    }

    /**
     * Binds only the title; a click on any poster opens its detail screen.
     */
    val posterAdapter = PosterAdapter(R.layout.item_catalog_poster) { item: CatalogItem, view: View ->
        view.findViewById<TextView>(R.id.tv_title).text = item.title
        view.setOnClickListener { openDetail(item) }
    }

    /** Opens the detail screen of a poster with the extras it reads. */
    fun openDetail(item: CatalogItem) {
        startActivity(
            android.content.Intent(this, VodDetailActivity::class.java)
                .putExtra("extra_id", item.id)
                .putExtra("extra_kind", if (item.type == ContentType.SERIES) "series" else "vod")
                .putExtra("extra_title", item.title)
                .putExtra("extra_image", item.imageUrl)
                .putExtra("extra_category_id", item.categoryId)
                .putExtra("extra_rating", item.rating)
                .putExtra("extra_year", item.year)
                .putExtra("extra_ext", item.extension)
        )
    }

    /**
     * Novelas count as series too, so a novelas tab loads the series catalog and series
     * categories.
     */
    val isNovelas: Boolean get() = intent.getStringExtra("extra_kind") == "novelas"
    val isSeries: Boolean get() = intent.getStringExtra("extra_kind") == "series" || isNovelas

    /**
     * Checks three sources in order: the boolean extra, then any extracted keyword that equals one
     * of the listed words exactly, then the catalog title as a case-insensitive substring. For
     * example, a title "Desenhos Kids" returns true through the "kids" check.
     */
    fun isKidsContent(): Boolean {
        if (intent.getBooleanExtra("extra_is_kids", false)) return true
        if (keywordList.any {
                it in listOf("kids", "infantil", "infantis", "animacao", "desenho", "desenhos", "children", "crianca")
            }) return true
        val catTitle = intent.getStringExtra("extra_catalog_title") ?: ""
        return catTitle.contains("kids", ignoreCase = true) || 
               catTitle.contains("infantil", ignoreCase = true) || 
               catTitle.contains("animaç", ignoreCase = true) || 
               catTitle.contains("animac", ignoreCase = true)
    }

    fun showItems(list: List<CatalogItem>) {
        items = list
        val years = list.mapNotNull { it.year }.distinct().sortedByDescending { it }.take(8)
        val yearsList = listOf("todos") + years + if (years.isNotEmpty()) listOf("outros") else emptyList()
        // Resets the year filter if the chosen year is no longer a chip after a reload; otherwise
        // no chip would be selected and the grid would be filtered to nothing.
        if (yearFilter !in yearsList) yearFilter = "todos"
        yearAdapter.setItemsAndSelection(yearsList, yearFilter)
        applyFilters()
        
        // Runs only for screens opened with category keywords. It reads the adapter after
        // applyFilters, so it fires when the filtered grid is empty, shows a 5-second toast and
        // then closes with RESULT_CANCELED after the same delay.
        if (keywordList.isNotEmpty() && !notFoundShown && posterAdapter.items.size <= 0) {
            notFoundShown = true
            ToastHelper.show(this, getString(R.string.thunder_streaming_not_found), 5000L)
            gridList.postDelayed({
                setResult(RESULT_CANCELED)
                finish()
            }, 5000L)
        }
    }
    
    /**
     * Tries a synchronous in-memory fetch first. A novelas tab with no specific category uses the
     * recommended series instead of a category catalog.
     */
    fun loadCatalog() {
        loadJob?.cancel()
        progressBar.visibility = View.GONE

        val fastItems = if (isNovelas) {
            val catId = selectedCategoryId
            if (catId.isNullOrBlank() || catId == "all") {
                HomeRepository.getRecommendedSeries()
            } else {
                HomeRepository.getCatalog(if (isSeries) ContentType.SERIES else ContentType.VOD, selectedCategoryId)
            }
        } else {
            HomeRepository.getCatalog(if (isSeries) ContentType.SERIES else ContentType.VOD, selectedCategoryId)
        }
        // A null or empty fast result falls through to the slow path; the early return keeps a
        // found list from being loaded twice.
        if (!fastItems.isNullOrEmpty()) {
            showItems(fastItems)
            return
        }

        // Slow path: the local database on IO, then the server (VodCatalogQuery); the result is
        // applied on Main, so showItems still runs and the not-found check still fires.
        loadJob = lifecycleScope.launch(Dispatchers.IO) {
            VodCatalogQuery.load(this@VodCatalogActivity)
        }
    }

    /** Reloads the grid for the category CategorySelectAction picked. */
    fun refreshContent() {
        // genreFilter only takes effect while selectedCategoryId is null or "all", because
        // applyFilters skips the genre filter otherwise.
        genreFilter = selectedCategoryName
        loadCatalog()
    }

    /** Shows the loaded items again after the search text changed. */
    fun refreshList() = applyFilters()

    /**
     * Filters are applied in sequence, each narrowing the previous result: search text, country,
     * genre, keywords, year, then sort. The result always replaces the adapter's whole list.
     */
    fun applyFilters() {
        var filtered = items

        if (searchQuery.isNotBlank()) {
            filtered = filtered.filter { it.title.contains(searchQuery, ignoreCase = true) }
        }

        // A country chip expands into synonyms and matches any of them inside a lowercase text
        // made of country, title, genre and category name. For example, "France" also matches
        // "frança".
        if (!countryFilter.equals("todos", ignoreCase = true)) {
            val keywords = when (countryFilter.lowercase()) {
                "brazil" -> listOf("brazil", "brasil", "brasileiro")
                "usa" -> listOf("usa", "eua", "united", "america", "estados unidos")
                "spain" -> listOf("spain", "espanha", "espanhol")
                "italy" -> listOf("italy", "italia", "italiano")
                "germany" -> listOf("germany", "alemanha", "german")
                "france" -> listOf("france", "frança", "frances")
                "russia" -> listOf("russia", "rússia", "russo")
                "japan" -> listOf("japan", "japão", "japones")
                else -> listOf(countryFilter.lowercase())
            }
            filtered = filtered.filter { item ->
                val haystack = listOf(item.country, item.title, item.genre, findCategoryName(item.categoryId))
                    .joinToString(" ").lowercase()
                keywords.any { haystack.contains(it) }
            }
        }

        // Genre filtering only applies while all categories are shown; inside one category the
        // items already belong to it.
        if (!genreFilter.equals("todos", ignoreCase = true) && (selectedCategoryId == null || selectedCategoryId == "all")) {
            filtered = filtered.filter { item ->
                (item.genre ?: "").contains(genreFilter, ignoreCase = true) ||
                        findCategoryName(item.categoryId).contains(genreFilter, ignoreCase = true)
            }
        }

        // Keyword filtering uses the same condition and compares against the repository's
        // normalized form of title, genre and category name.
        if (keywordList.isNotEmpty() && (selectedCategoryId == null || selectedCategoryId == "all")) {
            filtered = filtered.filter { item ->
                val textToMatch = HomeRepository.normalizeName(
                    listOf(item.title, item.genre, findCategoryName(item.categoryId)).joinToString(" ")
                )
                keywordList.any { textToMatch.contains(it) }
            }
        }

        // "outros" keeps items with no year or with a year that has no chip of its own. For
        // example, with chips 2024 down to 2017, an item from 2009 appears only under "outros".
        if (yearFilter == "outros") {
            // Anos que já têm chip próprio no filtro de ano
            val knownYears = yearAdapter.items.filter { it != "todos" && it != "outros" }.toSet()
            filtered = filtered.filter { item -> item.year.isNullOrBlank() || !knownYears.contains(item.year) }
        } else if (!yearFilter.equals("todos", ignoreCase = true)) {
            filtered = filtered.filter { it.year == yearFilter }
        }

        val ordered = if (sortAscending) {
            filtered.sortedWith(compareByDescending { it.added })
        } else {
            filtered.sortedWith(compareByDescending { it.rating })
        }

        // The whole list is replaced, so a full data-set change notification is used.
        posterAdapter.items = ordered
        posterAdapter.notifyDataSetChanged()
    }

    /**
     * Returns an empty string for unknown or null ids, so callers can concatenate or search the
     * result without null checks.
     */
    fun findCategoryName(categoryId: String?): String =
        categories.firstOrNull { it.categoryId == categoryId }?.categoryName.orEmpty()

    /**
     * The orientation is set before super.onCreate. A blocked panel flag in the session
     * preferences ends the screen before any layout is inflated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        requestedOrientation = android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        super.onCreate(savedInstanceState)
        val prefs = getSharedPreferences("ottpro_session", MODE_PRIVATE)
        if (prefs.getBoolean("panel_blocked", false)) {
            Toast.makeText(this, R.string.access_blocked_panel, Toast.LENGTH_LONG).show()
            finish(); return
        }
        setContentView(R.layout.activity_vod_catalog)

        // Hides the system bars; a swipe shows them for a while.
        ResultUtils.initActivity(this)

        session = SessionStore(this)

        val titleTxt = findViewById<TextView>(R.id.tv_catalog_title)
        titleTxt.text = intent.getStringExtra("extra_catalog_title")?.takeIf { it.isNotBlank() } ?: when {
            isNovelas -> getString(R.string.thunder_tab_novelas)
            isSeries -> getString(R.string.thunder_tab_series)
            else -> getString(R.string.thunder_tab_filmes)
        }

        categoryList = findViewById(R.id.rv_catalog_cats)
        gridList = findViewById(R.id.rv_catalog_grid)
        countryList = findViewById(R.id.rv_filter_country)
        genreList = findViewById(R.id.rv_filter_genre)
        yearList = findViewById(R.id.rv_filter_year)
        sortList = findViewById(R.id.rv_filter_sort)
        progressBar = findViewById(R.id.pb_catalog)
        searchBox = findViewById(R.id.et_catalog_search)

        // Back closes an open search box first, then the screen.
        onBackPressedDispatcher.addCallback(this, BackPressHandler(this, 3))
        categoryList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        // Grade de 6 colunas
        val isMobileLocal = !session.isTvMode()
        gridList.layoutManager = GridLayoutManager(this, 6)

        // Top bar mobile: título menor (12sp) + botão voltar
        if (isMobileLocal) {
            findViewById<TextView>(R.id.tv_catalog_title).apply {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen._12ssp))
            }

            // Botão voltar (mobile-only)
            findViewById<View>(R.id.btn_catalog_back).apply {
                visibility = View.VISIBLE
                setOnClickListener { finish() }
            }
        }

        gridList.addItemDecoration(GridSpacingDecoration(resources.getDimensionPixelSize(R.dimen._6sdp)))
        listOf(countryList, genreList, yearList, sortList).forEach {
            it.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        }
        categoryList.adapter = categoryAdapter
        gridList.adapter = posterAdapter
        // Turning off clipping lets poster cells draw outside their bounds and the grid's padding.
        gridList.clipChildren = false
        gridList.clipToPadding = false
        countryList.adapter = countryAdapter
        genreList.adapter = genreAdapter
        yearList.adapter = yearAdapter
        sortList.adapter = sortAdapter

        // Botão search: expande/colapsa campo, foca e abre teclado
        val searchBtn = findViewById<View>(R.id.btn_catalog_search)
        // Opening the box focuses it and shows the keyboard. Closing it clears the text, and the
        // text listener below then resets searchQuery and re-filters, so the full list returns.
        searchBtn.setOnClickListener {
            val willOpen = searchBox.visibility != View.VISIBLE
            searchBox.visibility = if (willOpen) View.VISIBLE else View.GONE
            if (willOpen) {
                searchBox.requestFocus()
                val imm = getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager
                imm.showSoftInput(searchBox, android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT)
            } else {
                searchBox.setText("")
                val imm = getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager
                imm.hideSoftInputFromWindow(searchBox.windowToken, 0)
            }
        }

        // Every keystroke re-filters the in-memory items; it never triggers a reload.
        searchBox.addTextChangedListener(onTextChanged = { s, _, _, _ ->
            searchQuery = s.toString(); applyFilters()
        })

        // These labels are matched lowercased in applyFilters, so "Brazil" maps to its synonym
        // list.
        countryAdapter.setItemsAndSelection(listOf("todos", "Brazil", "Germany", "USA", "France", "Russia", "Spain", "Italy", "Japan"), "todos")
        sortAdapter.setItemsAndSelection(listOf("Recém adicionado", "Maior pontuação"), "Recém adicionado")

        // The per-server key uses AppConfig.baseUrl unless it is blank, in which case the
        // session's server URL is used. It selects this server's entry in the kids and novelas
        // maps.
        val dnsKey = AppConfig.baseUrl.ifBlank { session.serverUrl }.normalizeDnsKey()

        // Parses a JSON object that maps a server key to an array of category names. Non-array
        // values are skipped, and any parse failure yields an empty map rather than an error.
        val generalKidsMap: Map<String, List<String>> = runCatching {
            val json = session.prefs.getString("dns_kids_categories", "{}") ?: "{}"
            JSONObject(json).let { obj ->
                val map = mutableMapOf<String, List<String>>()
                val keys = obj.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    val arr = obj.optJSONArray(key) ?: continue
                    map[key] = (0 until arr.length()).map { idx -> arr.optString(idx) }
                }
                map
            }
        }.getOrDefault(emptyMap())
        val selectedGeneralKids = generalKidsMap[dnsKey] ?: emptyList()

        // The union of this server's list and the global list; converting to sets drops
        // duplicates.
        val globalKidsList = selectedGeneralKids.toSet() + (
            runCatching {
                JSONArray(session.prefs.getString("global_kids_categories", "[]") ?: "[]")
                    .let { arr -> (0 until arr.length()).map { idx -> arr.optString(idx) } }
            }.getOrDefault(emptyList<String>()).toSet()
        )

        val generalNovelasMap: Map<String, List<String>> = runCatching {
            val json = session.prefs.getString("dns_novelas_categories", "{}") ?: "{}"
            JSONObject(json).let { obj ->
                val map = mutableMapOf<String, List<String>>()
                val keys = obj.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    val arr = obj.optJSONArray(key) ?: continue
                    map[key] = (0 until arr.length()).map { idx -> arr.optString(idx) }
                }
                map
            }
        }.getOrDefault(emptyMap())
        val selectedGeneralNovelas = generalNovelasMap[dnsKey] ?: emptyList()

        val globalNovelasList = selectedGeneralNovelas.toSet() + (
            runCatching {
                JSONArray(session.prefs.getString("global_novelas_categories", "[]") ?: "[]")
                    .let { arr -> (0 until arr.length()).map { idx -> arr.optString(idx) } }
            }.getOrDefault(emptyList<String>()).toSet()
        )

        // Novelas is checked before kids, so a novelas tab never takes the kids path. Kids
        // categories come first from a strict name check, then from configured keywords that match
        // in either direction; for example, keyword "desenhos animados" matches a category named
        // "desenhos".
        val matched = when {
            isNovelas -> HomeRepository.matchCategories(globalNovelasList.toList())
            isKidsContent() -> {
                val baseCats = if (isSeries) HomeRepository.seriesCategories else HomeRepository.vodCategories
                
                // Filtra estritamente apenas categorias infantis válidas do painel atual
                val strictKidsMatch = baseCats.filter { cat ->
                    HomeRepository.isKidsContent(cat.categoryName) && !cat.categoryId.isNullOrBlank()
                }

                if (strictKidsMatch.isNotEmpty()) {
                    strictKidsMatch
                } else {
                    // Tentar match direto pelas palavras-chave configuradas
                    val kidsKeywords = globalKidsList.map { HomeRepository.normalizeName(it) }.filter { it.isNotBlank() }
                    if (kidsKeywords.isEmpty()) {
                        emptyList()
                    } else {
                        baseCats.filter { cat ->
                            val catName = HomeRepository.normalizeName(cat.categoryName)
                            !cat.categoryId.isNullOrBlank() && kidsKeywords.any { kwNorm ->
                                catName.contains(kwNorm) || kwNorm.contains(catName)
                            }
                        }
                    }
                }
            }
            isSeries -> HomeRepository.seriesCategories
            else -> HomeRepository.vodCategories
        }

        // Se as categorias ainda não estão carregadas, usa as do cache do catálogo
        val resolved = if (matched.isNotEmpty()) {
            matched
        } else {
            val cached = CatalogDatabase.getInstance(this)
                .getCategories(if (isSeries || isNovelas) "series" else "vod")
            
            if (isNovelas) {
                val subByName = cached.filter { cat -> HomeRepository.isNovelasContent(cat.categoryName) }
                if (subByName.isNotEmpty()) subByName 
                else {
                    // Se não achar por nome, usa as palavras-chave configuradas
                    val keywords = globalNovelasList.map { HomeRepository.normalizeName(it) }
                    cached.filter { cat ->
                        val name = HomeRepository.normalizeName(cat.categoryName)
                        keywords.any { kw -> name.contains(kw) }
                    }
                }
            } else if (isKidsContent()) {
                val subByName = cached.filter { cat -> HomeRepository.isKidsContent(cat.categoryName) }
                if (subByName.isNotEmpty()) subByName
                else {
                    val keywords = globalKidsList.map { HomeRepository.normalizeName(it) }
                    cached.filter { cat ->
                        val name = HomeRepository.normalizeName(cat.categoryName)
                        keywords.any { kw -> name.contains(kw) }
                    }
                }
            } else {
                cached
            }
        }
        categories.clear()
        val isRestrictedTab = isNovelas || isKidsContent()
        if (!isRestrictedTab) {
            categories.add(XtreamCategory("all", "todos"))
        }
        categories.addAll(resolved.filter { !it.categoryId.isNullOrBlank() })
        
        // Aba restrita sem categorias no servidor: mostra aviso e fecha ao dispensar
        if (isRestrictedTab && categories.isEmpty()) {
            val tabName = if (isNovelas) "Novelas" else "Kids / Infantil"
            val onClose: () -> Unit = {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) finishAfterTransition() else finish()
            }
            val modal = Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
            modal.requestWindowFeature(Window.FEATURE_NO_TITLE)
            modal.setCancelable(true)
            modal.setCanceledOnTouchOutside(true)
            modal.window?.setBackgroundDrawableResource(android.R.color.transparent)
            modal.setOnShowListener {
                // Copies the activity's system UI flags onto the dialog so the bars stay as the
                // activity set them.
                modal.window?.decorView?.systemUiVisibility = window.decorView.systemUiVisibility
            }
            val modalView = LayoutInflater.from(this).inflate(R.layout.dialog_simple, null)
            modal.setContentView(modalView)
            modalView.findViewById<TextView>(R.id.tv_modal_title).text = "Aviso do Servidor"
            modalView.findViewById<TextView>(R.id.tv_modal_message).text =
                "O seu servidor de IPTV atual não disponibiliza categorias de $tabName.\n\nIsto não é uma falha ou bug do aplicativo, mas sim um aviso de que o servidor de conteúdo configurado não possui essa categoria."
            val closeButton = modalView.findViewById<TextView>(R.id.btn_modal_close)
            closeButton.text = "ENTENDI"
            closeButton.setOnClickListener {
                modal.dismiss()
                onClose()
            }
            modal.setOnDismissListener { onClose() }
            DialogShowHelper.show(modal)
            // Focus is requested in a post so it lands after the dialog is laid out, letting a
            // remote's OK press reach the button.
            closeButton.post { closeButton.requestFocus() }
        } else {
            // Restricted tabs have no "all" entry, so they preselect the first category and use
            // its name as the genre filter.
            if (isRestrictedTab) {
                val shouldSelectFirst = selectedCategoryId.isNullOrBlank() || selectedCategoryId == "all"
                if (shouldSelectFirst) {
                    selectedCategoryId = categories.firstOrNull()?.categoryId
                    genreFilter = categories.firstOrNull()?.categoryName ?: ""
                }
            }

            // Notifica adapters com a selecao inicial correta
            categoryAdapter.items = categories
            categoryAdapter.selected = selectedCategoryId ?: "all"
            categoryAdapter.notifyDataSetChanged()
            val genreItems = if (isRestrictedTab) categories.mapNotNull { it.categoryName }.take(12) else listOf("todos") + categories.drop(1).mapNotNull { it.categoryName }.take(12)
            val initialGenre = if (!selectedCategoryId.isNullOrBlank() && selectedCategoryId != "all") {
                findCategoryName(selectedCategoryId)
            } else if (isRestrictedTab) {
                categories.firstOrNull()?.categoryName ?: ""
            } else {
                "todos"
            }
            genreAdapter.setItemsAndSelection(genreItems, initialGenre)
        }

        // Keyword preselection overrides any earlier choice. The repository's finder is tried
        // first; otherwise the first category whose normalized name contains a keyword is used.
        if (keywordList.isNotEmpty()) {
            val match = HomeRepository.findCategory(categories, *keywordList.toTypedArray()) ?: categories.firstOrNull { cat ->
                val catName = HomeRepository.normalizeName(cat.categoryName)
                keywordList.any { catName.contains(it) }
            }
            if (match != null) {
                selectedCategoryId = match.categoryId
                genreFilter = match.categoryName ?: ""
                categoryAdapter.selected = selectedCategoryId
                genreAdapter.selected = genreFilter
                categoryAdapter.notifyDataSetChanged()
                genreAdapter.notifyDataSetChanged()
            }
        }

        // Called after the categories and selection are settled, so the first load uses them; it
        // also runs while the no-categories notice is showing.
        loadCatalog()
        // Foco inicial na lista de categorias (não na grade)
        categoryList.post { categoryList.requestFocus() }
    }

    /**
     * Rebinds the posters when the screen returns to the foreground.
     */
    override fun onResume() {
        super.onResume(); posterAdapter.notifyDataSetChanged()
    }
}
