/*
 * Tests the library screen in the two modes chosen by the "extra_mode" extra: favourites and watch
 * history. Each test writes to a SessionStore built on the application context before opening the
 * screen, so the screen must read the store when it is created. Catalog.loggedIn() runs before
 * every test. Chip labels are read straight from the activity's categoryBar, and Catalog.titles
 * reads the titles shown in the list.
 */
package com.renbelio.ottprous.ui.library;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.SessionStore;

import com.renbelio.ottprous.Catalog;
import com.renbelio.ottprous.ui.player.LivePlayerActivity;
import com.renbelio.ottprous.ui.vod.VodDetailActivity;
import com.turbodev.turboott.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Runs against the stand-in server (tools/stub-server.sh start). */
@RunWith(RobolectricTestRunner.class)
public class StudioLibraryTest {
    /**
     * Built fresh in setup, so favourites and history written by one test come from that test
     * alone.
     */
    private SessionStore store;

    @Before
    public void catalog() {
        Catalog.loggedIn();
        store = new SessionStore(RuntimeEnvironment.getApplication());
    }

    /**
     * setup() runs the create, start and resume steps before returning, so the list is already
     * filled from the store.
     */
    private StudioLibraryActivity open(String mode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudioLibraryActivity.class).putExtra("extra_mode", mode);
        return Robolectric.buildActivity(StudioLibraryActivity.class, intent).setup().get();
    }

    /**
     * Casts each chip to TextView, so any other child type in categoryBar throws
     * ClassCastException.
     */
    private List<String> chips(StudioLibraryActivity screen) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < screen.categoryBar.getChildCount(); i++) {
            labels.add(((TextView) screen.categoryBar.getChildAt(i)).getText().toString());
        }
        return labels;
    }

    @Test
    public void favouritesListTheCollectionAndChipsFilterAndCount() {
        // Each id is toggled exactly once in this test, one per kind: film, series and channel.
        store.toggleFavorite(201, "vod");
        store.toggleFavorite(301, "series");
        store.toggleFavorite(101, "live");
        StudioLibraryActivity screen = open("favorites");
        RecyclerView rv = screen.findViewById(R.id.rv_library);
        // The film was added first, yet the channel is listed first and the series last. The list
        // is therefore ordered by kind, not by insertion.
        assertEquals(Arrays.asList("ESPN", "Rota de Fuga (2023)", "O Farol (2022)"), Catalog.titles(rv));
        // Each chip shows its item count: 3 in all and 1 per kind.
        assertEquals(Arrays.asList("TODOS (3)", "CANAIS (1)", "FILMES (1)", "SÉRIES (1)"), chips(screen));
        // Child 3 is the fourth chip, the series one, so only the series item should remain.
        screen.categoryBar.getChildAt(3).performClick();
        assertEquals(Arrays.asList("O Farol (2022)"), Catalog.titles(screen.findViewById(R.id.rv_library)));
    }

    @Test
    public void historyListsWatchedFilmsNewestFirstWithoutRestrictedTitles() {
        // History receives 203, then 210, then 201. The expected list is 201 then 203: newest
        // first, with 210 left out.
        store.addToWatchHistory("vod", 203, "O Som do Mar (2022)", null, "10", null);
        store.addToWatchHistory("vod", 210, "Noite Proibida XXX (2018)", null, "13", null);
        store.addToWatchHistory("vod", 201, "Rota de Fuga (2023)", null, "10", null);
        StudioLibraryActivity screen = open("history");
        assertEquals(Arrays.asList("Rota de Fuga (2023)", "O Som do Mar (2022)"), Catalog.titles(screen.findViewById(R.id.rv_library)));
        assertEquals(View.GONE, screen.findViewById(R.id.tv_library_empty).getVisibility());
    }

    @Test
    public void emptyLibraryShowsItsEmptyText() {
        // Nothing was added, so the empty text must replace the list entirely.
        StudioLibraryActivity screen = open("favorites");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_library_empty).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.rv_library).getVisibility());
    }

    @Test
    public void aTapOpensThePlayerForAChannelAndTheDetailOtherwise() {
        store.toggleFavorite(101, "live");
        store.toggleFavorite(301, "series");
        StudioLibraryActivity screen = open("favorites");
        RecyclerView rv = screen.findViewById(R.id.rv_library);
        // The returned titles are discarded. The call runs before the list's children are read by
        // index.
        Catalog.titles(rv);
        // With the ordering by kind seen above, child 0 is the channel and child 1 is the series.
        rv.getChildAt(0).performClick();
        Intent live = shadowOf(screen).getNextStartedActivity();
        assertEquals(LivePlayerActivity.class.getName(), live.getComponent().getClassName());
        assertEquals(101, live.getIntExtra("extra_channel_id", 0));
        rv.getChildAt(1).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(VodDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(301, detail.getIntExtra("extra_id", 0));
        assertEquals("series", detail.getStringExtra("extra_kind"));
    }
}
