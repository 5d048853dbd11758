package app.core

import com.renbelio.ottprous.data.model.CatalogItem
import com.renbelio.ottprous.data.model.XtreamCategory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import com.renbelio.ottprous.data.model.ContentType

// Collect the items of all categories
class CategoryItemCollector(private val categories: List<XtreamCategory>, private val repository: HomeRepository) {
    /**
     * Every category load is started before any is awaited, and each shares the same
     * Semaphore(4).
     */
    suspend fun collect(scope: CoroutineScope): List<CatalogItem> {
        val sem = Semaphore(4)
        // Categories with a null id are skipped.
        val ids = categories.mapNotNull { it.categoryId }
        // LinkedHashMap keeps the insertion order of first appearances.
        val itemsMap = LinkedHashMap<Int, CatalogItem>()
        // Convert category ids to Deferred items
        val jobs = ids.map { catId ->
            scope.async {
                loadCategoryItems(sem, repository, catId)
            }
        }
        // Awaiting in list order keeps results grouped by category order, and a failed load
        // rethrows here.
        val allItems = jobs.flatMap { it.await() }
        // Keep the first item seen for each id
        for (item in allItems) {
            if (!itemsMap.containsKey(item.id)) {
                itemsMap[item.id] = item
            }
        }
        return itemsMap.values.toList()
    }
}

/** One category's films from the current server, within the collector's limit of parallel requests. */
suspend fun loadCategoryItems(limit: Semaphore, repository: HomeRepository, categoryId: String): List<CatalogItem> = limit.withPermit {
    val api = RetrofitFactory.create(AuthApi::class.java, AppConfig.baseUrl)
    val username = AppConfig.session["username"] as? String ?: ""
    val password = AppConfig.session["password"] as? String ?: ""
    repository.fetchCategoryCatalog(api, username, password, ContentType.VOD, categoryId)
}
