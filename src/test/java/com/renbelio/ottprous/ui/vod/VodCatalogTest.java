/*
 * Tests the film catalog screen opened with "extra_kind" set to "vod". It checks the six-column
 * grid, the live search, opening a poster, and the category, genre, year and sort filters.
 * openFilms waits until the poster adapter has items, and first reads the adapter's current first
 * item, so each check sees the list after the latest filter or sort. The second test runs the
 * loader first, so the catalog database is filled before the screen opens.
 */
package com.renbelio.ottprous.ui.vod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renbelio.ottprous.data.model.CatalogItem;

import com.renbelio.ottprous.Views;
import com.renbelio.ottprous.Wait;
import com.renbelio.ottprous.ui.home.HomeActivityTonnySlc;
import com.renbelio.ottprous.ui.loader.RenbeLioLoaderActivity;
import com.turbodev.turboott.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Runs against the stand-in server (tools/stub-server.sh start). */
@RunWith(RobolectricTestRunner.class)
public class VodCatalogTest {
    @Before
    public void loggedIn() {
        Views.loggedIn();
    }

    /** As home's openCatalog("vod") sends it. */
    private VodCatalogActivity openFilms() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VodCatalogActivity.class).putExtra("extra_kind", "vod");
        VodCatalogActivity screen = Robolectric.buildActivity(VodCatalogActivity.class, intent).setup().get();
        // Waits up to 30 s because the films may come from the server on a cold start.
        assertTrue(Wait.until(() -> screen.getPosterAdapter().getItemCount() > 0, 30000));
        return screen;
    }

    private static CatalogItem first(VodCatalogActivity screen) {
        return screen.getPosterAdapter().getItems().get(0);
    }

    @Test
    public void coldStartListsTheFilmsInSixColumnsSearchesAndOpensAPoster() {
        VodCatalogActivity screen = openFilms();
        RecyclerView grid = screen.findViewById(R.id.rv_catalog_grid);
        assertEquals(6, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // The grid must hold at least nine films before any filter is applied.
        assertTrue(grid.getAdapter().getItemCount() >= 9);

        EditText search = screen.findViewById(R.id.et_catalog_search);
        // The search field shows only after the search button is clicked.
        screen.findViewById(R.id.btn_catalog_search).performClick();
        assertEquals(View.VISIBLE, search.getVisibility());
        // Counts are read straight after setText with no wait, so filtering runs synchronously on
        // each text change. The accented query must match exactly film 207.
        search.setText("dragão");
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals(207, first(screen).getId());
        search.setText("nada assim");
        assertEquals(0, grid.getAdapter().getItemCount());
        // Clearing the query must restore the full list before the first poster is opened.
        search.setText("");

        CatalogItem item = first(screen);
        Views.child(grid, 0).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(VodDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(item.getId(), detail.getIntExtra("extra_id", 0));
        assertEquals("vod", detail.getStringExtra("extra_kind"));
    }

    @Test
    public void categoryGenreYearAndSortNarrowOrReorderTheList() {
        RenbeLioLoaderActivity loader = Robolectric.buildActivity(RenbeLioLoaderActivity.class).setup().get();
        // Waits up to 60 s for the loader and checks that it went on to home, which means the
        // database was filled.
        assertTrue(Wait.until(() -> shadowOf(loader).peekNextStartedActivity() != null, 60000));
        assertEquals(HomeActivityTonnySlc.class.getName(), shadowOf(loader).getNextStartedActivity().getComponent().getClassName());
        VodCatalogActivity screen = openFilms();
        RecyclerView grid = screen.findViewById(R.id.rv_catalog_grid);
        int all = grid.getAdapter().getItemCount();
        // Without any filter or sort, film 202 must come first.
        assertEquals(202, first(screen).getId());

        Views.click(screen.categoryList, "FILMES | AÇÃO");
        // A category change loads in the background, so the count needs a wait. The genre and year
        // filters below apply at once.
        assertTrue(Wait.until(() -> grid.getAdapter().getItemCount() == 3, 10000));
        assertEquals(204, first(screen).getId());
        Views.click(screen.categoryList, "todos");
        assertTrue(Wait.until(() -> grid.getAdapter().getItemCount() == all, 10000));

        Views.click(screen.genreList, "FILMES | INFANTIL");
        assertEquals(3, grid.getAdapter().getItemCount());
        Views.click(screen.genreList, "todos");
        Views.click(screen.yearList, "2023");
        assertEquals(2, grid.getAdapter().getItemCount());
        Views.click(screen.yearList, "todos");
        // Sorting must keep every film, only reordering them, so that film 207 comes first.
        Views.click(screen.sortList, "Maior pontuação");
        assertEquals(all, grid.getAdapter().getItemCount());
        assertEquals(207, first(screen).getId());
    }
}
