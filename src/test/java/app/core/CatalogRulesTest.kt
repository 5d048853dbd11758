/*
 * Robolectric tests of catalog loading and title parsing. They use two Retrofit clients for
 * AuthApi: one points at a local server on port 8765 and one at port 1, where connections are
 * refused. Each failure test loads through one client and then through the other. It then checks
 * what the shared HomeRepository object holds, so the results depend on state that outlives a
 * single call.
 */
package app.core

import com.renbelio.ottprous.data.model.ContentType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Needs the stand-in server (tools/stub-server.sh start); nothing listens on the refused port. */
@RunWith(RobolectricTestRunner::class)
class CatalogRulesTest {
    private val server = RetrofitFactory.create(AuthApi::class.java, "http://127.0.0.1:8765/")
    private val refused = RetrofitFactory.create(AuthApi::class.java, "http://127.0.0.1:1/")

    @Test
    fun aFailedSeriesCategoryFetchKeepsTheCategoriesAlreadyLoaded() = runBlocking {
        val viewModel = CategoryViewModel(RuntimeEnvironment.getApplication())
        viewModel.username = "test"
        viewModel.password = "test"
        viewModel.loadSeriesHome(server)
        val loaded = HomeRepository.seriesCategories
        assertFalse(loaded.isEmpty())
        // The refused client makes this second load fail. The assertion below requires the
        // categories from the first load to survive, not be emptied or replaced.
        viewModel.loadSeriesHome(refused)
        assertEquals(loaded, HomeRepository.seriesCategories)
    }

    @Test
    fun aCatalogLoadThatFailedIsFetchedAgainByTheNextLoad() = runBlocking {
        HomeRepository.reset()
        // A refused load must return empty. The next load through the working client must still
        // fetch, so the failure was not kept as the catalog.
        assertTrue(HomeRepository.loadCatalog(refused, "test", "test", ContentType.VOD, null).isEmpty())
        assertFalse(HomeRepository.loadCatalog(server, "test", "test", ContentType.VOD, null).isEmpty())
    }

    @Test
    fun bracketedGroupsLeaveTheSearchTitleAndTheYearIsKept() {
        // Worked case: the year in parentheses becomes the second value, 1999. The bracketed and
        // braced groups are dropped, leaving the title Matrix.
        assertEquals(Pair("Matrix", 1999), ScreenUtils.parseTitleInfo("Matrix (1999) [Dublado] {4K}"))
    }
}
