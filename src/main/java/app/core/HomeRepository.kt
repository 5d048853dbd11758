/*
 * Holds the app's home and catalog state in memory as volatile list fields and concurrent maps,
 * filled from the local database, from network loads through AuthApi, or through the setters. A
 * catalog load first checks the cache (getCatalog), then makes one deduplicated fetch on the IO
 * dispatcher, then stores the result with cacheCatalog, which also splits a full catalog by
 * category id. Home sections are built by dropping restricted categories and names, ordering with
 * CatalogComparator, and putting the items of a keyword-matched category ahead of the general
 * list. Name matching goes through normalizeName, so case and accents do not matter. reset empties
 * all state and detaches running loads so they cannot write back into the caches.
 */
package app.core

import com.renbelio.ottprous.data.model.CatalogItem
import com.renbelio.ottprous.data.model.ContentType
import com.renbelio.ottprous.data.model.HomeItem
import com.renbelio.ottprous.data.model.LiveChannel
import com.renbelio.ottprous.data.model.SeriesItem
import com.renbelio.ottprous.data.model.VodStream
import com.renbelio.ottprous.data.model.XtreamCategory
import com.renbelio.ottprous.data.model.bannerFromJson
import com.renbelio.ottprous.data.model.firstImageUrl
import com.renbelio.ottprous.data.model.toCatalogItem
import com.renbelio.ottprous.data.model.toHomeItem
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import java.text.Normalizer
import java.util.Locale

// Estado global da tela inicial mantido em memória (singleton).
object HomeRepository {
    @JvmField @Volatile var liveHome: List<HomeItem> = emptyList()
    @JvmField @Volatile var liveChannels: List<LiveChannel> = emptyList()
    @JvmField @Volatile var liveCategories: List<XtreamCategory> = emptyList()
    @JvmField @Volatile var vodCategories: List<XtreamCategory> = emptyList()
    @JvmField @Volatile var seriesCategories: List<XtreamCategory> = emptyList()
    // Catálogo completo (cache).
    @JvmField @Volatile var vodAll: List<CatalogItem> = emptyList()
    /**
     * Written by cacheCatalog when it receives an "all" load, and by the setters; getCatalog falls
     * back on these when a category has no entry of its own.
     */
    @JvmField @Volatile var seriesAll: List<CatalogItem> = emptyList()
    // Séries das categorias de novelas.
    @JvmField @Volatile var recommendedSeries: List<CatalogItem> = emptyList()

    /**
     * These home rows are written only through their setters and cleared by reset; nothing in this
     * object derives them.
     */
    @JvmField @Volatile var recent: List<HomeItem> = emptyList()
    @JvmField @Volatile var trending: List<HomeItem> = emptyList()
    @JvmField @Volatile var popular: List<HomeItem> = emptyList()
    @JvmField @Volatile var newReleases: List<HomeItem> = emptyList()
    @JvmField @Volatile var topRated: List<HomeItem> = emptyList()
    @JvmField @Volatile var games: List<GameInfo> = emptyList()

    // Itens por categoria (cache).
    val vodByCategory = java.util.concurrent.ConcurrentHashMap<String, List<CatalogItem>>()
    /**
     * Keys are category ids or the literal "all"; values are always whole lists, so a reader never
     * sees a list half built.
     */
    val seriesByCategory = java.util.concurrent.ConcurrentHashMap<String, List<CatalogItem>>()

    // Evita chamadas duplicadas quando a mesma lista é pedida enquanto outra carga está em andamento.
    private val pendingLoads = java.util.concurrent.ConcurrentHashMap<String, CompletableDeferred<List<CatalogItem>>>()

    // Id da categoria, ou null/vazio/"all" → "all".
    private fun catKey(name: String?): String =
        if (name.isNullOrBlank() || name == "all") "all" else name

    // Cacheia um catálogo numa categoria e, se for o "all", registra o completo e
    // fatia por categoria.
    private fun cacheCatalog(type: ContentType, key: String, items: List<CatalogItem>) {
        // The same helper serves both types; anything that is not SERIES goes to the VOD map.
        val caches = if (type == ContentType.SERIES) seriesByCategory else vodByCategory
        caches[key] = items
        // Only a full catalog is split by category; a per-category load touches only its own key.
        if (key != "all") return

        // Example: items with categoryId "5", "5", "7" and null give caches["5"] two items and
        // caches["7"] one. The null id is grouped under "" and skipped. Existing per-category
        // entries for those ids are overwritten.
        if (type == ContentType.SERIES) seriesAll = items else vodAll = items
        items.groupBy { it.categoryId ?: "" }.forEach { (catId, catItems) ->
            if (catId.isNotBlank()) caches[catId] = catItems
        }
    }

    /**
     * buildHomeSections fills every list; hasKeywordGroups is true only when at least one series
     * category name passed isNovela and had an id.
     */
    data class GroupResult(
        val topShows: List<HomeItem>,
        val seriesRecs: List<HomeItem>,
        val netflix: List<HomeItem>,
        val animes: List<HomeItem>,
        val doramas: List<HomeItem>,
        val hasKeywordGroups: Boolean = false,
    )

    /**
     * Categories with a null id cannot be excluded by id, so mapNotNull drops them from the set.
     */
    private fun restrictedCategoryIds(cats: List<XtreamCategory>): Set<String> =
        cats.filter { ContentFilter.isRestricted(it.categoryName) }
            .mapNotNull { it.categoryId }.toSet()

    private fun takeHomeItems(count: Int, items: List<SeriesItem>): List<HomeItem> =
        items.take(count).map { it.toHomeItem() }

    // Monta as seções de séries: destaques, novelas (completadas com os destaques) e
    // as seções por categoria nomeada.
    fun buildHomeSections(items: List<SeriesItem>, cats: List<XtreamCategory>): GroupResult {
        // Categories whose name ContentFilter.isRestricted flags are excluded together with their
        // items, as are items whose name it flags.
        val excludeCatIds = restrictedCategoryIds(cats)
        // An item with a null categoryId passes the first check, because null is never in the set;
        // it can still be dropped by the name check.
        val catalogItems = items.filter { it.categoryId !in excludeCatIds && !ContentFilter.isRestricted(it.name) }
        // Every section below is cut from this one ordered list, so they all share its order after
        // their leading matches.
        val topShows = catalogItems.sortedWith(CatalogComparator(15))

        val novelaCategoryIds = cats
            .filter { it.categoryName.isNovela() }
            .mapNotNull { it.categoryId }
            .toSet()
        // Novela categories are chosen by category name when any exist; only when none exist are
        // the items' own genre and name checked. Appending topShows and then distinctBy keeps the
        // first copy, so matches lead. Example: 3 matches give those 3 first, then other topShows
        // until 24.
        val novelaItems = (if (novelaCategoryIds.isNotEmpty()) {
            topShows.filter { it.categoryId in novelaCategoryIds }
        } else {
            topShows.filter { it.genre.isNovela() || it.name.isNovela() }
        }).let { it + topShows }
            .distinctBy { it.seriesId ?: it.name }

        // topShows is capped at 40 and every other section at 24, all through takeHomeItems, which
        // cuts before converting.
        return GroupResult(
            topShows = takeHomeItems(40, topShows),
            seriesRecs = takeHomeItems(24, novelaItems),
            netflix = buildCategorySection(cats, topShows, "netflix"),
            animes = buildCategorySection(cats, topShows, "animes", "anime"),
            doramas = buildCategorySection(cats, topShows, "doramas", "dorama"),
            hasKeywordGroups = novelaCategoryIds.isNotEmpty(),
        )
    }

    // Itens da categoria encontrada primeiro, seguidos dos demais destaques.
    private fun buildCategorySection(
        cats: List<XtreamCategory>,
        topShows: List<SeriesItem>,
        vararg keywords: String,
    ): List<HomeItem> {
        // findCategory runs its exact, prefix and contains passes over all keywords; if nothing
        // matches, the section is simply the first 24 topShows.
        val targetCategoryId = findCategory(cats, *keywords)?.categoryId
        val matches = if (targetCategoryId != null) {
            topShows.filter { it.categoryId == targetCategoryId }
        } else {
            emptyList()
        }
        // Items are deduplicated by seriesId, or by name when the id is null, so a category match
        // is not repeated further down the list.
        return takeHomeItems(24, (matches + topShows).distinctBy { it.seriesId ?: it.name })
    }

    // Carrega canais e categorias do banco local.
    @Synchronized
    fun refreshFromDb(db: CatalogDatabase) {
        // runCatching swallows any database failure, and fields assigned before the failure keep
        // their values. @Synchronized makes concurrent callers take turns, and because each field
        // loads only while empty, a second call does not query again or overwrite values set
        // elsewhere.
        runCatching {
            if (liveChannels.isEmpty()) {
                val channels = db.getChannels()
                if (channels.isNotEmpty()) {
                    liveChannels = channels
                    if (liveHome.isEmpty()) {
                        // liveHome is built from the first 40 channels only when nothing has set
                        // it yet.
                        liveHome = channels.take(40).map {
                            HomeItem(it.id, it.name, it.icon, ContentType.LIVE, categoryId = it.categoryId)
                        }
                    }
                }
            }
            // The strings "live", "vod" and "series" select the category type in the database
            // call.
            if (liveCategories.isEmpty()) liveCategories = db.getCategories("live")
            if (vodCategories.isEmpty()) vodCategories = db.getCategories("vod")
            if (seriesCategories.isEmpty()) seriesCategories = db.getCategories("series")
        }
    }

    /**
     * When any series category has a novela-like name and an id, those categories are returned and
     * the keywords are ignored. Otherwise each normalized keyword is tested both ways. Example:
     * keyword "acao" matches the category "Filmes de Ação", normalized "filmes de acao", through
     * contains.
     */
    fun matchCategories(keywords: List<String>): List<XtreamCategory> {
        val novelaCategories = seriesCategories
            .filter { it.categoryName.isNovela() && !it.categoryId.isNullOrBlank() }
        if (novelaCategories.isNotEmpty()) return novelaCategories

        // Normalizing drops blank keywords, so an empty or all-blank list returns nothing in the
        // keyword branch.
        val terms = keywords.map { it.normalizeName() }.filter { it.isNotBlank() }
        if (terms.isEmpty()) return emptyList()
        return seriesCategories.filter { cat ->
            val name = cat.categoryName.normalizeName()
            cat.categoryId != null && !cat.categoryId.isNullOrBlank() &&
                terms.any { term -> name.contains(term) || term.contains(name) }
        }
    }

    /**
     * With no keywords, matchCategories can only return the novela-named categories, so this set
     * is empty when none exist.
     */
    private fun novelaSeriesCategoryIds(): Set<String> =
        matchCategories(emptyList()).mapNotNull { it.categoryId }.toSet()

    /**
     * Returns null only when nothing in memory can answer, which tells the caller to load. A
     * filter over seriesAll that finds nothing still returns an empty, non-null list.
     */
    fun getRecommendedSeries(): List<CatalogItem>? {
        // An empty cached list does not count, so an empty earlier result is retried instead of
        // reused.
        recommendedSeries.takeIf { it.isNotEmpty() }?.let { return it }

        // Filtra o catálogo completo já em memória pelas categorias de novelas.
        val validIds = novelaSeriesCategoryIds()
        if (validIds.isNotEmpty() && seriesAll.isNotEmpty()) {
            return seriesAll.filter { it.categoryId in validIds }
        }

        return null
    }

    suspend fun loadRecommendedSeries(
        api: AuthApi, username: String, password: String,
    ): List<CatalogItem> {
        // A result from memory is also stored in recommendedSeries if that field is still empty,
        // and no network call is made.
        getRecommendedSeries()?.let {
            if (recommendedSeries.isEmpty()) recommendedSeries = it
            return it
        }

        // Busca as séries completas e filtra apenas itens das novelas.
        val allSeries = loadCatalog(api, username, password, ContentType.SERIES, null)
        val validIds = novelaSeriesCategoryIds()
        val filtered = mutableListOf<CatalogItem>()
        // With no novela-named category ids, an item qualifies by its genre, its title or its
        // category's name. With ids, only category membership counts.
        if (validIds.isEmpty()) {
            allSeries.forEach { item ->
                val keywordMatch = item.genre.isNovela() || item.title.isNovela()
                val categoryName = seriesCategories.firstOrNull { it.categoryId == item.categoryId }?.categoryName
                if (keywordMatch || categoryName.isNovela()) filtered.add(item)
            }
        } else {
            allSeries.forEach { item -> if (item.categoryId in validIds) filtered.add(item) }
        }

        // Only a non-empty result is stored here; an empty one falls through to the per-category
        // loads.
        if (filtered.isNotEmpty()) {
            recommendedSeries = filtered.toList()
            return recommendedSeries
        }

        // Último recurso: busca, uma categoria por vez, só as séries dessas categorias.
        val byId = LinkedHashMap<Int, CatalogItem>()
        for (cat in matchCategories(emptyList())) {
            val catId = cat.categoryId ?: continue
            loadCatalog(api, username, password, ContentType.SERIES, catId).forEach { item ->
                if (!byId.containsKey(item.id)) byId[item.id] = item
            }
        }

        // An empty list stored here is skipped by getRecommendedSeries, so the next call tries
        // again.
        recommendedSeries = byId.values.toList()
        return recommendedSeries
    }

    // Carrega as séries e depois as recomendadas; falhas destas últimas são ignoradas.
    suspend fun preloadRecommendedSeries(api: AuthApi, username: String, password: String) {
        // coroutineScope returns only when both loads finish. If either throws, the other is
        // cancelled and the exception propagates, so the recommended step is not reached.
        coroutineScope {
            listOf(
                async { loadCatalog(api, username, password, ContentType.VOD, null) },
                async { loadCatalog(api, username, password, ContentType.SERIES, null) },
            ).awaitAll()
        }
        // By now the full series catalog is normally cached, so this step mostly filters memory
        // instead of fetching.
        runCatching { loadRecommendedSeries(api, username, password) }
    }

    // Carrega um catálogo (cache em memória, senão rede), com uma só carga por chave em andamento.
    suspend fun loadCatalog(
        api: AuthApi, username: String, password: String,
        type: ContentType, categoryName: String?,
    ): List<CatalogItem> {
        // A null, blank or "all" name all become the key "all", so they share one cache entry and
        // one pending load.
        val key = catKey(categoryName)
        getCatalog(type, key)?.let { return it }

        // The key joins type and category, for example "SERIES:all" or "VOD:12", so VOD and series
        // loads of the same id do not block each other.
        val requestKey = "${type.name}:$key"
        val pending = CompletableDeferred<List<CatalogItem>>()
        // putIfAbsent is atomic, so exactly one caller registers its deferred and fetches. Later
        // callers await that deferred and get its items or its exception.
        val existing = pendingLoads.putIfAbsent(requestKey, pending)
        if (existing != null) return existing.await()

        return try {
            withContext(Dispatchers.IO) {
                if (key == "all") fetchCatalog(api, username, password, type)
                else fetchCategoryCatalog(api, username, password, type, key)
            }.also { items ->
                // A failed request yields an empty list, so an empty result is not cached and the
                // next call fetches again. A load that reset() dropped from pendingLoads caches
                // nothing either, so the previous session's catalog is not written back.
                if (items.isNotEmpty() && pendingLoads[requestKey] === pending) cacheCatalog(type, key, items)
                // Waiters are completed even when nothing was cached, so they get the same list as
                // the loader.
                pending.complete(items)
            }
        } catch (t: Throwable) {
            // Completing exceptionally before rethrowing passes the same failure to everyone
            // awaiting this key.
            pending.completeExceptionally(t)
            throw t
        } finally {
            // The two-argument remove deletes the entry only if it still maps to this deferred, so
            // a newer load registered for the same key after reset is left in place.
            pendingLoads.remove(requestKey, pending)
        }
    }

    // Catálogo completo do servidor; se vier vazio, junta o de cada categoria conhecida.
    suspend fun fetchCatalog(
        api: AuthApi, username: String, password: String, type: ContentType,
    ): List<CatalogItem> {
        // Network exceptions and null bodies both become an empty list, and mapNotNull drops
        // entries that toCatalogItem turns into null.
        val items = if (type == ContentType.SERIES) {
            runCatching { api.getSeries(username, password).body() ?: emptyList() }
                .getOrDefault(emptyList())
                .mapNotNull { it.toCatalogItem() }
        } else {
            runCatching { api.getVodStreams(username, password).body() ?: emptyList() }
                .getOrDefault(emptyList())
                .mapNotNull { it.toCatalogItem() }
        }
        // The fallback loads every known category in parallel and concatenates the results in
        // category order without deduplication. With no categories known, it returns an empty
        // list.
        if (items.isEmpty()) {
            val cats = if (type == ContentType.SERIES) seriesCategories else vodCategories
            return coroutineScope {
                cats.mapNotNull { it.categoryId }
                    .map { catId -> async { fetchCategoryCatalog(api, username, password, type, catId) } }
                    .awaitAll()
                    .flatten()
            }
        }
        return items
    }

    // Catálogo de uma categoria do servidor; falhas resultam em lista vazia.
    suspend fun fetchCategoryCatalog(
        api: AuthApi, username: String, password: String,
        type: ContentType, categoryId: String?,
    ): List<CatalogItem> =
        if (type == ContentType.SERIES) {
            // A failed call yields an empty list, so for this function an error cannot be told
            // apart from an empty category.
            runCatching { api.getSeries(username, password, categoryId = categoryId).body() ?: emptyList() }
                .getOrDefault(emptyList())
                .mapNotNull { it.toCatalogItem() }
        } else {
            runCatching { api.getVodStreams(username, password, categoryId = categoryId).body() ?: emptyList() }
                .getOrDefault(emptyList())
                .mapNotNull { it.toCatalogItem() }
        }

    // Carrega as categorias em grupos ordenados por `rank`, sem repetir id, até juntar
    // `limit` itens ao fim de um grupo.
    private suspend fun <T> loadByRankedCategories(
        cats: List<XtreamCategory>,
        rank: (String) -> Int,
        limit: Int,
        idOf: (T) -> Int?,
        load: suspend (String) -> List<T>,
    ): List<T> {
        // Categories are grouped by rank, and toSortedMap runs the groups in ascending order. The
        // limit is checked only before each group, so the result can exceed it. Example: limit 24
        // with a first group yielding 30 items returns 30 and skips the rest.
        val byId = LinkedHashMap<Int, T>()
        val groups = cats.groupBy { rank(it.categoryName ?: "") }.toSortedMap()
        for (group in groups.values) {
            if (byId.size >= limit) break
            for (cat in group) {
                // Categories without an id and items without an id are skipped; for repeated ids
                // the first item loaded wins.
                val catId = cat.categoryId ?: continue
                // Loads within and across groups run one after another, not in parallel.
                for (item in load(catId)) {
                    val id = idOf(item) ?: continue
                    if (!byId.containsKey(id)) byId[id] = item
                }
            }
        }
        return byId.values.toList()
    }

    // Filmes das categorias de cinema.
    suspend fun loadCinemaHome(
        api: AuthApi, username: String, password: String,
        cats: List<XtreamCategory>,
    ): List<HomeItem> {
        // A category qualifies when its lowercased name contains "cinema", "cine" or "2026", has a
        // non-blank id, and is not restricted by ContentFilter.
        val cinemaCats = cats.filter { cat ->
            val name = (cat.categoryName ?: "").lowercase(Locale.ROOT)
            (name.contains("cinema") || name.contains("cine") || name.contains("2026")) &&
                !cat.categoryId.isNullOrBlank()
        }.filter { !ContentFilter.isRestricted(it.categoryName) }
        if (cinemaCats.isEmpty()) return emptyList()

        // Rank 0 goes to names containing "2026" and rank 1 to the rest, so those categories load
        // first and can fill the 24 alone.
        val streams = loadByRankedCategories(
            cinemaCats,
            { name -> if (name.lowercase(Locale.ROOT).contains("2026")) 0 else 1 },
            24,
            { stream: VodStream -> stream.streamId },
            { catId ->
                runCatching { api.getVodStreams(username, password, categoryId = catId).body() ?: emptyList() }
                    .getOrDefault(emptyList())
            },
        )
        // The merged streams are cut to 24 after sorting; a null id becomes 0 and a null name
        // becomes "".
        return streams.sortedWith(CatalogComparator(14)).take(24).map { stream ->
            HomeItem(
                stream.streamId ?: 0,
                stream.name ?: "",
                firstImageUrl(stream.streamIcon, stream.movieImage, stream.coverBig, stream.cover),
                ContentType.VOD,
                categoryId = stream.categoryId,
                bannerUrl = bannerFromJson(stream.backdropPath),
            )
        }
    }

    // Séries das categorias cujo nome contém alguma das palavras dadas.
    suspend fun loadSeriesHome(
        api: AuthApi, username: String, password: String,
        cats: List<XtreamCategory>, keywords: List<String>,
    ): List<HomeItem> {
        // Keywords are matched as given against the lowercased name, without accent removal, so a
        // keyword with capitals or accents may not match.
        val matched = cats.filter { cat ->
            val name = (cat.categoryName ?: "").lowercase(Locale.ROOT)
            keywords.any { name.contains(it) } && !cat.categoryId.isNullOrBlank()
        }.filter { !ContentFilter.isRestricted(it.categoryName) }
        if (matched.isEmpty()) return emptyList()

        val items = loadByRankedCategories(
            matched,
            { name ->
                val lower = name.lowercase(Locale.ROOT)
                // The rank is the index of the first keyword found, so categories for earlier
                // keywords load first. Example: with ["anime", "dorama"], "Animes Dublados" gets 0
                // and "Doramas" gets 1.
                keywords.indexOfFirst { lower.contains(it) }.let { if (it < 0) keywords.size else it }
            },
            24,
            { item: SeriesItem -> item.seriesId },
            { catId ->
                runCatching { api.getSeries(username, password, categoryId = catId).body() ?: emptyList() }
                    .getOrDefault(emptyList())
            },
        )
        // The deduplicated items are sorted with CatalogComparator(15) and only then cut to 24.
        return takeHomeItems(24, items.sortedWith(CatalogComparator(15)))
    }

    // Devolve o catálogo de um tipo/categoria, se já estiver em memória.
    fun getCatalog(kind: ContentType, categoryName: String?): List<CatalogItem>? {
        // Uses the same key rules as loadCatalog, so a cache hit here matches what loadCatalog
        // stored.
        val key = catKey(categoryName)
        // A per-category entry wins even over a newer full catalog.
        caches(kind)[key]?.let { return it }

        // Sem cache da categoria: filtra o catálogo completo em memória.
        val all = if (kind == ContentType.SERIES) seriesAll else vodAll
        if (all.isNotEmpty()) {
            if (key == "all") return all
            // Example: key "12" with no entry of its own but vodAll loaded returns the vodAll
            // items whose categoryId is "12". If there are none, the result is null, not empty, so
            // loadCatalog will fetch that category.
            val filtered = all.filter { it.categoryId == key }
            if (filtered.isNotEmpty()) return filtered
        }
        return null
    }

    private fun caches(type: ContentType) =
        if (type == ContentType.SERIES) seriesByCategory else vodByCategory

    // Reseta o cache.
    fun reset() {
        // Every list is replaced with a fresh empty list instead of being mutated, matching how
        // the fields are written elsewhere.
        liveHome = emptyList(); liveChannels = emptyList()
        liveCategories = emptyList(); vodCategories = emptyList(); seriesCategories = emptyList()
        vodAll = emptyList(); seriesAll = emptyList(); recommendedSeries = emptyList()
        recent = emptyList(); trending = emptyList(); popular = emptyList()
        newReleases = emptyList(); topRated = emptyList(); games = emptyList()
        vodByCategory.clear(); seriesByCategory.clear()
        // Loads already running are not cancelled, but once dropped here they no longer write their
        // results into the caches.
        pendingLoads.clear()
    }

    // --- BUSCA ROBUSTA POR NOME ---

    // Remove acentos/diacríticos e caixa — base da comparação tolerante.
    @JvmName("normalizeNameOf")
    private fun String?.normalizeName(): String =
        Normalizer.normalize((this ?: "").lowercase(), Normalizer.Form.NFD).replace(Regex("\\p{M}+"), "")

    // Nomes de canais/categorias 24 horas, com variações de digitação.
    @JvmName("is24hChannelOf")
    private fun String?.is24hChannel(): Boolean {
        // These are plain substring checks on the normalized text, so "Canais 24h" and "24 HORAS"
        // both count.
        val n = normalizeName()
        return n.contains("canais 24") || n.contains("canal 24") ||
            n.contains("24 horas") || n.contains("24h") || n.contains("24 h") ||
            n.contains("24hs") || n.contains("24 hs") ||
            n.contains("desenhos 24") || n.contains("desenho 24")
    }

    // Indica se o nome/gênero é de conteúdo infantil/familiar.
    // Palavras adultas ("crime", "terror", "cinema" etc.) excluem, salvo se houver
    // também um termo explicitamente infantil.
    @JvmName("isKidsContentOf")
    fun String?.isKidsContent(): Boolean {
        // Blank or null input is never kids content.
        val n = normalizeName()
        if (n.isBlank()) return false
        
        val excludeWords = listOf(
            "crime", "biografia", "biography", "terror", "horror", "adulto", "adultos",
            "18+", "erotico", "erotica", "suspense", "thriller", "guerra", "war", "documentario",
            "lancamentos cinema", "lancamento cinema", "cinema"
        )
        // Example: "Filmes de Terror" contains "terror" and no override word, so it returns false.
        val isExcluded = excludeWords.any { word -> n.contains(word) }
        
        if (isExcluded) {
            // Se conter uma palavra de exclusão, ainda assim mantemos apenas se contiver
            // também um gênero explicitamente kids (como "kids", "infantil", "disney")
            val kidsOverrideWords = listOf("kids", "infantil", "animacao", "desenho", "disney", "cartoon")
            // Example: "Desenhos de Terror" contains the override "desenho", so it goes on to the
            // kids list and returns true.
            if (!kidsOverrideWords.any { word -> n.contains(word) }) {
                return false
            }
        }
        
        val words = listOf(
            "kids", "infantil", "infantis", "animacao", "animation", "desenho", "desenhos",
            "aventura", "disney", "cartoon", "nickelodeon", "nick", "pixar", "anime",
            "animes", "little", "children", "crianca", "criança",
            "teen", "family", "familia", "gloob", "dreamworks",
        )
        // Matching uses substrings, so short words such as "nick", "teen" or "little" also match
        // inside longer words.
        return words.any { n.contains(it) }
    }

    private fun String?.isNovela(): Boolean {
        val n = normalizeName()
        // Checked after normalization, so "Novelas" and "Turcas" both match through their
        // substrings.
        return n.contains("novela") || n.contains("dorama") || n.contains("turca") || n.contains("turco")
    }

    // Remove filmes das categorias excluídas ou com nome excluído e ordena o restante.
    fun filterVodCatalog(items: List<VodStream>, cats: List<XtreamCategory>): List<VodStream> {
        val excludeCatIds = restrictedCategoryIds(cats)
        // Same exclusion as buildHomeSections: a null categoryId passes, and the item name is
        // still checked.
        val allowedItems = items.filter { it.categoryId !in excludeCatIds && !ContentFilter.isRestricted(it.name) }
        return allowedItems.sortedWith(CatalogComparator(14))
    }

    // Encontra uma categoria em qualquer lista (VOD, séries ou TV ao vivo) pelo nome.
    fun findCategory(cats: List<XtreamCategory>, vararg keys: String): XtreamCategory? {
        // Blank keys are dropped after normalization. The passes run over all keys in order, so
        // any exact match beats any prefix match. Example: keys ("animes", "anime") with "Anime
        // Legendado" listed before "Animes" returns "Animes".
        val wanted = keys.map { it.normalizeName() }.filter { it.isNotBlank() }

        // Exatas primeiro, depois prefixo, depois contém/equivalência conhecida.
        for (w in wanted) cats.firstOrNull { it.categoryId != null && !it.categoryId.isNullOrBlank() && it.categoryName.normalizeName() == w }?.let { return it }
        for (w in wanted) cats.firstOrNull { it.categoryId != null && !it.categoryId.isNullOrBlank() && it.categoryName.normalizeName().startsWith(w) }?.let { return it }
        for (w in wanted) {
            val hit = cats.firstOrNull { cat ->
                if (cat.categoryId == null || cat.categoryId.isNullOrBlank()) return@firstOrNull false
                val c = cat.categoryName.normalizeName()
                // The 24-hour rule lets key "24 horas" match category "Canais 24h" even though
                // neither text contains the other.
                c == w || c.startsWith(w) || c.contains(w) || (w.is24hChannel() && c.is24hChannel())
            }
            if (hit != null) return hit
        }
        return null
    }

    // Procura um canal ao vivo SOMENTE pelo nome do canal — tolerante a maiúsc./acento/sufixos.
    fun findLiveChannel(vararg keys: String): LiveChannel? {
        // Keys are tried in order and the first key that any channel name contains wins, even if a
        // later key would match more closely.
        for (kw in keys) {
            val w = kw.normalizeName()
            if (w.isBlank()) continue
            liveChannels.firstOrNull { it.name.normalizeName().contains(w) }?.let { return it }
        }
        return null
    }

    /**
     * These functions make the private extensions callable as plain functions that take the string
     * as an argument.
     */
    fun normalizeName(s: String?): String = s.normalizeName()
    fun is24hChannel(s: String?): Boolean = s.is24hChannel()
    fun isKidsContent(s: String?): Boolean = s.isKidsContent()
    fun isNovelasContent(s: String?): Boolean = s.isNovela()

    // Palavras-chave separadas por vírgula, normalizadas.
    fun extractKeywords(raw: String?): List<String> =
        raw.orEmpty().split(',', '|').map { it.normalizeName().trim() }.filter { it.isNotBlank() }

    /**
     * Same as reset, including detaching running loads.
     */
    fun clearCache() = reset()

    /**
     * No cache is cleared first, so loadCatalog may return what is already in memory instead of
     * fetching.
     */
    suspend fun refreshCatalog(api: AuthApi, username: String, password: String) =
        preloadRecommendedSeries(api, username, password)

    suspend fun fetchItemsForCategory(
        api: AuthApi, username: String, password: String, type: ContentType, categoryId: String?,
    ) = fetchCategoryCatalog(api, username, password, type, categoryId)

    /**
     * Setters replace only their own field; for example, setSeriesAll does not update
     * seriesByCategory, although getCatalog does read seriesAll.
     */
    fun setGames(v: List<GameInfo>) { games = v }
    fun setLiveChannels(v: List<LiveChannel>) { liveChannels = v }
    fun setLiveCategories(v: List<XtreamCategory>) { liveCategories = v }
    fun setLiveHome(v: List<HomeItem>) { liveHome = v }
    fun setVodCategories(v: List<XtreamCategory>) { vodCategories = v }
    fun setSeriesCategories(v: List<XtreamCategory>) { seriesCategories = v }
    fun setVodAll(v: List<CatalogItem>) { vodAll = v }
    fun setSeriesAll(v: List<CatalogItem>) { seriesAll = v }
    fun setRecent(v: List<HomeItem>) { recent = v }
    fun setTrending(v: List<HomeItem>) { trending = v }
    fun setPopular(v: List<HomeItem>) { popular = v }
    fun setNewReleases(v: List<HomeItem>) { newReleases = v }
    fun setTopRated(v: List<HomeItem>) { topRated = v }
    fun getLiveHome() = liveHome
    fun getRecent() = recent
    fun getPopular() = popular
    fun getNewReleases() = newReleases
    fun getTopRated() = topRated
}

// Nomes com que os chamadores leem as seções de buildHomeSections.
val HomeRepository.GroupResult.all get() = topShows
/**
 * Several names map to the same list, so featured, popular and all return identical data, as do
 * novelas, recommended and newReleases.
 */
val HomeRepository.GroupResult.featured get() = topShows
val HomeRepository.GroupResult.popular get() = topShows
val HomeRepository.GroupResult.novelas get() = seriesRecs
val HomeRepository.GroupResult.recommended get() = seriesRecs
val HomeRepository.GroupResult.newReleases get() = seriesRecs
val HomeRepository.GroupResult.topRated get() = netflix
val HomeRepository.GroupResult.recent get() = animes
