/*
 * Fills a VodCatalogActivity with catalog items, first from the local series or vods table. The
 * database query runs in the caller's coroutine context. Only then does it switch to the main
 * dispatcher to show the results. If the table query returns nothing, it shows the progress bar
 * and loads from the API through HomeRepository. Then it shows those items and hides the bar.
 */
package app.core

import android.view.View
import com.renbelio.ottprous.data.model.CatalogItem
import com.renbelio.ottprous.data.model.ContentType
import com.renbelio.ottprous.ui.vod.VodCatalogActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Carrega filmes ou séries do banco local; se vier vazio, busca na API. */
object VodCatalogQuery {
    suspend fun load(activity: VodCatalogActivity) {
        val dbHelper = CatalogDatabase.provider.openHelper(activity.applicationContext)

        // Both series and novelas read the series table; every other case reads vods.
        val source = when {
            activity.isSeries || activity.isNovelas -> {
                // A value of "all" becomes null, so the query has no WHERE clause and no
                // arguments. For example, "all" lists the whole table, while "12" runs WHERE
                // category_id = ? with ["12"].
                val categoryId = activity.selectedCategoryId?.takeIf { it != "all" }
                val items = mutableListOf<CatalogItem>()
                dbHelper.readableDatabase.rawQuery(
                    if (categoryId.isNullOrBlank() || categoryId == "all") {
                        "SELECT id, name, cover, category_id, rating, year FROM series ORDER BY id DESC"
                    } else {
                        "SELECT id, name, cover, category_id, rating, year FROM series WHERE category_id = ? ORDER BY id DESC"
                    },
                    if (categoryId.isNullOrBlank() || categoryId == "all") emptyArray() else arrayOf(categoryId)
                ).use { c ->
                    while (c.moveToNext()) {
                        // Cursor indexes follow the SELECT column order, and every row is typed
                        // SERIES.
                        items.add(
                            CatalogItem(
                                id = c.getInt(0),
                                title = c.getString(1),
                                imageUrl = c.getString(2),
                                type = ContentType.SERIES,
                                categoryId = c.getString(3),
                                rating = c.getString(4),
                                year = c.getString(5)
                            )
                        )
                    }
                }
                items
            }
            else -> {
                val categoryId = activity.selectedCategoryId?.takeIf { it != "all" }
                val items = mutableListOf<CatalogItem>()
                // Same filtering as the series branch, with one more column, extension, read at
                // index 6.
                dbHelper.readableDatabase.rawQuery(
                    if (categoryId.isNullOrBlank() || categoryId == "all") {
                        "SELECT id, name, cover, category_id, rating, year, extension FROM vods ORDER BY id DESC"
                    } else {
                        "SELECT id, name, cover, category_id, rating, year, extension FROM vods WHERE category_id = ? ORDER BY id DESC"
                    },
                    if (categoryId.isNullOrBlank() || categoryId == "all") emptyArray() else arrayOf(categoryId)
                ).use { c ->
                    while (c.moveToNext()) {
                        items.add(
                            CatalogItem(
                                id = c.getInt(0),
                                title = c.getString(1),
                                imageUrl = c.getString(2),
                                type = ContentType.VOD,
                                categoryId = c.getString(3),
                                rating = c.getString(4),
                                year = c.getString(5),
                                extension = c.getString(6)
                            )
                        )
                    }
                }
                items
            }
        }

        withContext(Dispatchers.Main) {
            // A non-empty local result is shown and the API is not called.
            if (source.isNotEmpty()) {
                activity.showItems(source)
                return@withContext
            }

            activity.progressBar.visibility = View.VISIBLE
            val api = RetrofitFactory.create(AuthApi::class.java, AppConfig.baseUrl)
            val categoryId = activity.selectedCategoryId?.takeIf { it != "all" }
            // Novelas with no category load recommended series. With a category they go through
            // loadCatalog as SERIES, because isSeries includes novelas.
            val loaded = if (activity.isNovelas && categoryId == null) {
                // The recommended series call takes no category.
                HomeRepository.loadRecommendedSeries(api, activity.session.username, activity.session.password)
            } else {
                // The category id from the activity is passed as categoryName, or null when "all"
                // is selected.
                HomeRepository.loadCatalog(
                    api = api,
                    username = activity.session.username,
                    password = activity.session.password,
                    type = if (activity.isSeries) ContentType.SERIES else ContentType.VOD,
                    categoryName = categoryId
                )
            }
            activity.showItems(loaded)
            // The bar is hidden only after the loaded items are handed to the activity.
            activity.progressBar.visibility = View.GONE
        }
    }
}
