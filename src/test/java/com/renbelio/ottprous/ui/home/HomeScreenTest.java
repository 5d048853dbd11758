package com.renbelio.ottprous.ui.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.core.HomeRepository;
import app.core.ThunderTab;

import com.renbelio.ottprous.Wait;
import com.renbelio.ottprous.ui.loader.RenbeLioLoaderActivity;
import com.renbelio.ottprous.ui.vod.VodCatalogActivity;
import com.renbelio.ottprous.ui.vod.VodDetailActivity;
import com.turbodev.turboott.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Runs against the stand-in server (tools/stub-server.sh start). */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    /**
     * Set by open(); page and started receive it explicitly, so the static helpers stay usable
     * from other test classes.
     */
    private HomeActivityTonnySlc home;

    @Before
    public void loaded() {
        session("test");
        load();
    }

    /**
     * Uses the account string as both user name and password, and stores the server address the
     * other tests expect. Clearing the repository cache keeps data loaded by an earlier test from
     * reaching this one. apply() writes to disk later, but reads through the same preferences
     * object see the values at once.
     */
    static SharedPreferences session(String account) {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("ottpro_session", 0);
        prefs.edit().putBoolean("logged_in", true).putString("username", account).putString("password", account)
                .putString("server_url", "http://127.0.0.1:8765/").apply();
        HomeRepository.INSTANCE.clearCache();
        return prefs;
    }

    /**
     * Fails after 60 s if the loader never starts anything. Otherwise it drains every queued
     * started intent, so the home intent the loader sent is not later taken for one that home
     * started.
     */
    static void load() {
        RenbeLioLoaderActivity loader = Robolectric.buildActivity(RenbeLioLoaderActivity.class).setup().get();
        assertTrue(Wait.until(() -> shadowOf(loader).peekNextStartedActivity() != null, 60000));
        // The empty body is intended: getNextStartedActivity both tests and removes, so the loop
        // stops once the queue is empty.
        while (shadowOf(loader).getNextStartedActivity() != null) { }
    }

    /**
     * Finds the tab by identity against its tag, which holds the enum constant. If no child
     * carries that tag, tabView stays null and performClick throws NullPointerException. The
     * assertion message is the tab's enum name, so a timeout shows which page never appeared.
     */
    static View page(HomeActivityTonnySlc home, ThunderTab tab, int marker) {
        ViewGroup tabs = home.findViewById(R.id.ll_tabs);
        View tabView = null;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (tabs.getChildAt(i).getTag() == tab) tabView = tabs.getChildAt(i);
        }
        tabView.performClick();
        assertTrue(tab.name(), Wait.until(() -> home.findViewById(marker) != null, 20000));
        assertTrue(tabView.isSelected());
        // Returns the shared content container rather than the marker, so callers can search any
        // view on the page that is now shown.
        return home.findViewById(R.id.fl_content);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The 5 s wait's result is not asserted. If nothing was started, next is null and the next
     * line throws instead of failing with a message.
     */
    static Intent started(Activity activity, Class<?> screen) {
        Wait.until(() -> shadowOf(activity).peekNextStartedActivity() != null, 5000);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    private HomeActivityTonnySlc open() {
        home = Robolectric.buildActivity(HomeActivityTonnySlc.class).setup().get();
        return home;
    }

    @Test
    public void everyTabShowsItsPageFilledFromTheCatalog() {
        open();
        // The clock must read as two digits, a colon and two digits, e.g. "09:05".
        assertTrue(text(home.getWindow().getDecorView(), R.id.tv_system_time).matches("\\d\\d:\\d\\d"));
        // Integer division turns 2n-1 children into n tabs, e.g. 17 children give 17 / 2 + 1 = 9.
        assertEquals(9, ((ViewGroup) home.findViewById(R.id.ll_tabs)).getChildCount() / 2 + 1);
        View channels = page(home, ThunderTab.CANAIS, R.id.card_match);
        // The match card's text is filled after the page shows, so it gets its own 10 s wait
        // beyond the marker wait in page.
        assertTrue(Wait.until(() -> !text(channels, R.id.tv_home_match_name).isEmpty(), 10000));
        page(home, ThunderTab.JOGOS, R.id.rv_jogos);
        // page returns the content container, and text reads the slider title from it. An empty
        // title means the catalog did not fill the slider.
        assertFalse(text(page(home, ThunderTab.FILMES, R.id.card_movie_slider), R.id.tv_slider_title).isEmpty());
        assertFalse(text(page(home, ThunderTab.SERIES, R.id.card_series_slider), R.id.tv_slider_title).isEmpty());
        page(home, ThunderTab.NOVELAS, R.id.tile_todas);
        page(home, ThunderTab.KIDS, R.id.card_canais_kids);
        page(home, ThunderTab.DESTAQUES, R.id.poster_3);
        page(home, ThunderTab.EXPLORAR, R.id.tile_logout);
    }

    @Test
    public void postersOpenTheDetailAndTilesOpenTheCatalog() {
        open();
        View series = page(home, ThunderTab.SERIES, R.id.card_series_slider);
        String title = text(series, R.id.tv_slider_title);
        // The intent must carry the slider's title, the "series" kind and a positive id.
        // getIntExtra defaults to 0, so a missing id fails the > 0 check.
        series.findViewById(R.id.card_series_slider).performClick();
        Intent detail = started(home, VodDetailActivity.class);
        assertEquals(title, detail.getStringExtra("extra_title"));
        assertEquals("series", detail.getStringExtra("extra_kind"));
        assertTrue(detail.getIntExtra("extra_id", 0) > 0);

        // No tab changed since page returned, so the series page view captured above is still the
        // one shown.
        series.findViewById(R.id.tile_series_todos).performClick();
        assertEquals("series", started(home, VodCatalogActivity.class).getStringExtra("extra_kind"));

        View movies = page(home, ThunderTab.FILMES, R.id.card_movie_slider);
        movies.findViewById(R.id.tile_cinema).performClick();
        Intent cinema = started(home, VodCatalogActivity.class);
        assertEquals("vod", cinema.getStringExtra("extra_kind"));
        // The cinema tile sends its category keys as an ordered array, and assertArrayEquals also
        // checks that order.
        assertArrayEquals(new String[]{"cinema", "cine"}, cinema.getStringArrayExtra("extra_category_keys"));

        // The marker passed to page is the button itself, so the click waits until the kids page
        // has built it.
        page(home, ThunderTab.KIDS, R.id.btn_desenhos).findViewById(R.id.btn_desenhos).performClick();
        Intent kids = started(home, VodCatalogActivity.class);
        assertArrayEquals(new String[]{"desenho", "desenhos", "cartoon"}, kids.getStringArrayExtra("extra_category_keys"));
        assertTrue(kids.getBooleanExtra("extra_is_kids", false));
    }
}
