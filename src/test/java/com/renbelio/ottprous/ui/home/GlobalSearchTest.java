/*
 * Drives GlobalSearchActivity on a session whose catalog Catalog.loggedIn has loaded. Tests type
 * queries into its input and read card titles from its grid. search treats the progress bar
 * turning GONE as the end of a query. The static SessionStore.adultUnlocked flag is reset before
 * and after each test, because it outlives any one activity.
 */
package com.renbelio.ottprous.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import app.core.SessionStore;

import com.renbelio.ottprous.Catalog;
import com.renbelio.ottprous.Wait;
import com.renbelio.ottprous.ui.vod.VodDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Runs against the stand-in server (tools/stub-server.sh start). */
@RunWith(RobolectricTestRunner.class)
public class GlobalSearchTest {
    private GlobalSearchActivity screen;

    @Before
    public void open() {
        Catalog.loggedIn();
        SessionStore.adultUnlocked = false;
        screen = Robolectric.buildActivity(GlobalSearchActivity.class).setup().get();
    }

    @After
    public void lock() {
        SessionStore.adultUnlocked = false;
    }

    private List<String> search(String query) {
        screen.searchInput.setText(query);
        // The wait's result is ignored; after 10 seconds the grid is read as it stands.
        Wait.until(() -> screen.progressBar.getVisibility() == View.GONE, 10000);
        return Catalog.titles(screen.resultsGrid);
    }

    @Test
    public void aTitleIsListedUnderItsTabAndShortOrUnknownQueriesShowText() {
        // espn is found under the default tab, while rota finds nothing there. The tab at index 1
        // then shows that title, so results are split by tab.
        assertEquals(Arrays.asList("ESPN"), search("espn"));
        assertEquals(Collections.emptyList(), search("rota"));
        screen.categoryBar.getChildAt(1).performClick();
        // Switching tab reruns the current query, so the new tab lists the title without retyping.
        Wait.until(() -> screen.progressBar.getVisibility() == View.GONE, 10000);
        assertEquals(Arrays.asList("Rota de Fuga (2023)"), Catalog.titles(screen.resultsGrid));
        // One character is below the two-character minimum: the grid hides and a hint shows
        // instead.
        search("r");
        assertEquals("Digite pelo menos 2 caracteres para buscar...", screen.emptyText.getText().toString());
        assertEquals(View.GONE, screen.resultsGrid.getVisibility());
        assertEquals(Collections.emptyList(), search("zzzz"));
        assertEquals("Nenhum resultado para \"zzzz\"", screen.emptyText.getText().toString());
        assertEquals(View.VISIBLE, screen.emptyText.getVisibility());
    }

    @Test
    public void aResultOpensItsDetailScreen() {
        // Tab index 2 is the one whose results open with extra_kind series.
        screen.categoryBar.getChildAt(2).performClick();
        search("farol");
        // The first grid child exists only because search laid the grid out through
        // Catalog.titles.
        screen.resultsGrid.getChildAt(0).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(VodDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(301, next.getIntExtra("extra_id", 0));
        assertEquals("series", next.getStringExtra("extra_kind"));
    }

    @Test
    public void adultItemsStayHiddenUntilUnlockedAndABlockedPanelCloses() {
        // While locked, the adult title is filtered out. After unlocking, a new screen is built
        // before searching again.
        screen.categoryBar.getChildAt(1).performClick();
        assertEquals(Collections.emptyList(), search("proibida"));
        SessionStore.adultUnlocked = true;
        screen = Robolectric.buildActivity(GlobalSearchActivity.class).setup().get();
        screen.categoryBar.getChildAt(1).performClick();
        assertEquals(Arrays.asList("Noite Proibida XXX (2018)"), search("proibida"));

        // With panel_blocked set, a newly built search screen is already finishing when setup
        // returns.
        Catalog.loggedIn().edit().putBoolean("panel_blocked", true).apply();
        assertTrue(Robolectric.buildActivity(GlobalSearchActivity.class).setup().get().isFinishing());
    }
}
