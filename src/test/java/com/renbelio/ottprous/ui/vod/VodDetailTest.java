/*
 * Drives the VOD detail screen under Robolectric. Each test opens VodDetailActivity with the
 * extras the home screen sends and waits for the screen to fill from the server. It then clicks
 * through and checks the intent handed to the player.
 */
package com.renbelio.ottprous.ui.vod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.LibraryItem;
import app.core.PosterAdapter;
import app.core.ScreenUtils;
import app.core.SessionStore;

import com.renbelio.ottprous.Views;
import com.renbelio.ottprous.Wait;
import com.turbodev.turboott.R;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Runs against the stand-in server (tools/stub-server.sh start). */
@RunWith(RobolectricTestRunner.class)
public class VodDetailTest {
    @Before
    public void loggedIn() {
        Views.loggedIn();
    }

    /** As home's NavigationAction (kind 1) sends it. */
    private VodDetailActivity open(int id, String kind, String categoryId) {
        // The assertions below depend only on id, kind and category; title, rating, year and image
        // are fixed values.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VodDetailActivity.class).putExtra("extra_id", id)
                .putExtra("extra_kind", kind).putExtra("extra_title", "Título").putExtra("extra_image", "")
                .putExtra("extra_category_id", categoryId).putExtra("extra_rating", "7").putExtra("extra_year", "2023");
        return Robolectric.buildActivity(VodDetailActivity.class, intent).setup().get();
    }

    @Test
    public void filmShowsItsInfoRecommendsItsCategoryTogglesCollectionAndPlays() {
        VodDetailActivity screen = open(201, "vod", "10");
        TextView plot = screen.findViewById(R.id.tv_detail_plot);
        // The plot arrives asynchronously, so the assertion fails unless Wait.until sees the
        // "Introdução:" prefix within its 20000 limit.
        assertTrue(Wait.until(() -> plot.getText().toString().startsWith("Introdução:"), 20000));
        assertTrue(((TextView) screen.findViewById(R.id.tv_detail_title)).getText().toString().startsWith("Rota de Fuga"));

        PosterAdapter recommended = (PosterAdapter) ((RecyclerView) screen.findViewById(R.id.rv_recommended)).getAdapter();
        assertTrue(Wait.until(() -> recommended.getItemCount() > 0, 20000));
        // Recommendations are capped at 16 and lead with items from the film's own category "10".
        assertTrue(recommended.getItemCount() <= 16);
        assertEquals("10", recommended.getItems().get(0).getCategoryId());
        assertEquals("10", recommended.getItems().get(1).getCategoryId());
        // The film being shown (201) is left out of its own recommendations.
        assertFalse(recommended.getItems().stream().anyMatch(it -> it.getId() == 201));

        // A separate SessionStore over the same application reads what the screen saved, so
        // favorites are checked in storage rather than in screen state.
        SessionStore session = new SessionStore(RuntimeEnvironment.getApplication());
        View collection = screen.findViewById(R.id.btn_collection);
        // The first click selects the button and adds 201 to the "vod" favorites; the second click
        // removes it again.
        collection.performClick();
        assertTrue(collection.isSelected());
        assertTrue(session.getFavoriteIds("vod").contains(201));
        collection.performClick();
        assertFalse(session.getFavoriteIds("vod").contains(201));

        screen.findViewById(R.id.btn_play).performClick();
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals(VodPlayerActivityStudioSlc.class.getName(), play.getComponent().getClassName());
        assertEquals(201, play.getIntExtra("extra_stream_id", 0));
        // open() passes no extension, so "mp4" must come from the film info the screen fetched.
        assertEquals("mp4", play.getStringExtra("extra_ext"));
        // Starting playback puts the film at the head of the watch history.
        List<LibraryItem> history = session.loadWatchHistory();
        assertEquals(201, history.get(0).id);
    }

    @Test
    public void seriesListsSeasonsThenEpisodesAndPlaysAnEpisodeWithTheEpisodeList() {
        VodDetailActivity screen = open(301, "series", "20");
        RecyclerView seasons = screen.findViewById(R.id.rv_seasons);
        // Series 301 has two seasons, and the play button opens the season panel instead of
        // starting playback.
        assertTrue(Wait.until(() -> seasons.getAdapter().getItemCount() == 2, 20000));
        screen.findViewById(R.id.btn_play).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.panel_seasons).getVisibility());

        // Picking the second season (adapter position 1) shows its 2 episodes, while all 5
        // episodes of the series are stored under "series_episodes_301".
        Views.child(seasons, 1).performClick();
        RecyclerView episodes = screen.findViewById(R.id.rv_episodes);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.panel_episodes).getVisibility());
        assertEquals(2, episodes.getAdapter().getItemCount());
        assertTrue(((TextView) screen.findViewById(R.id.tv_episodes_header)).getText().toString().contains("2 episódios"));
        assertEquals(5, ScreenUtils.Companion.getProgressPrefs(screen).getStringSet("series_episodes_301", null).size());

        Views.child(episodes, 0).performClick();
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals(VodPlayerActivityStudioSlc.class.getName(), play.getComponent().getClassName());
        assertTrue(play.getBooleanExtra("extra_series", false));
        List<?> list = (List<?>) play.getSerializableExtra("extra_episode_list");
        assertEquals(5, list.size());
        // The player gets the whole 5-episode list and an index into it. Season 1 holds the other
        // 3 episodes, so the first episode of season 2 is index 3 + 0 = 3.
        assertEquals(3, play.getIntExtra("extra_episode_index", -1));
    }
}
