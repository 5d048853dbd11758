/*
 * Tests the startup chain. The splash activity checks the stored server and login, then starts
 * either the loader or the login screen; the loader fills the catalog database and the home
 * repository, then starts home. Setup writes a logged-in session and clears the repository cache,
 * and each test changes one preference to steer the path. next waits for and consumes a started
 * intent and returns its class name; rows counts the rows of a CatalogDatabase table.
 */
package com.renbelio.ottprous.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.widget.TextView;

import app.core.CatalogDatabase;
import app.core.HomeRepository;

import com.renbelio.ottprous.Wait;
import com.renbelio.ottprous.ui.home.HomeActivityTonnySlc;
import com.renbelio.ottprous.ui.loader.RenbeLioLoaderActivity;
import com.renbelio.ottprous.ui.login.RenbeLioLoginActivity;
import com.turbodev.turboott.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Runs against the stand-in server (tools/stub-server.sh start). */
@RunWith(RobolectricTestRunner.class)
public class SplashAndLoaderTest {
    private SharedPreferences prefs;

    @Before
    public void loggedIn() {
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("ottpro_session", 0);
        prefs.edit().putBoolean("logged_in", true).putString("username", "test").putString("password", "test")
                .putString("server_url", "http://127.0.0.1:8765/").apply();
        HomeRepository.INSTANCE.clearCache();
    }

    private String next(Activity screen, long millis) {
        // The timeout is passed in because the splash and loader paths need different waits.
        assertTrue(Wait.until(() -> shadowOf(screen).peekNextStartedActivity() != null, millis));
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    private long rows(String table) {
        return DatabaseUtils.queryNumEntries(CatalogDatabase.getInstance(RuntimeEnvironment.getApplication()).getReadableDatabase(), table);
    }

    @Test
    public void deadServerFailsOverToTheBackupAndGoesOnToTheLoader() {
        // With the stored server on port 9, the splash must still reach the loader and leave
        // server_url pointing at the 8765 server. So it must switch to another server address by
        // itself.
        prefs.edit().putString("server_url", "http://127.0.0.1:9/").apply();
        StudioLiveSlcSplashActivity splash = Robolectric.buildActivity(StudioLiveSlcSplashActivity.class).setup().get();
        assertEquals(RenbeLioLoaderActivity.class.getName(), next(splash, 30000));
        assertEquals("http://127.0.0.1:8765/", prefs.getString("server_url", ""));
    }

    @Test
    public void noServerAcceptingTheLoginEndsOnTheLoginScreen() {
        // Credentials the server refuses must send the splash to the login screen with the
        // unavailable-server toast.
        prefs.edit().putString("username", "banned").putString("password", "banned").apply();
        StudioLiveSlcSplashActivity splash = Robolectric.buildActivity(StudioLiveSlcSplashActivity.class).setup().get();
        assertEquals(RenbeLioLoginActivity.class.getName(), next(splash, 30000));
        assertEquals(splash.getString(R.string.dns_server_unavailable), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loaderFillsTheDatabaseAndRepositoryThenOpensHome() {
        RenbeLioLoaderActivity loader = Robolectric.buildActivity(RenbeLioLoaderActivity.class).setup().get();
        assertEquals(HomeActivityTonnySlc.class.getName(), next(loader, 60000));
        // Progress must read "100%" once home is started.
        assertEquals("100%", ((TextView) loader.findViewById(R.id.tv_splash_percent)).getText().toString());
        // The database and the repository must both hold 12 channels, so every stored channel also
        // reaches the repository.
        assertEquals(12, rows("channels"));
        assertTrue(rows("vods") > 0 && rows("series") > 0 && rows("categories") > 0);
        assertEquals(12, HomeRepository.liveChannels.size());
    }

    @Test
    public void loaderFailureOpensTheOfflineHomeOnlyWithLocalContent() {
        // A malformed server URL must make the loader fail and show a status that starts with
        // "Erro de conexão".
        prefs.edit().putString("server_url", "::bad::").apply();
        RenbeLioLoaderActivity empty = Robolectric.buildActivity(RenbeLioLoaderActivity.class).setup().get();
        TextView status = empty.findViewById(R.id.tv_splash_status);
        assertTrue(Wait.until(() -> status.getText().toString().startsWith("Erro de conexão"), 20000));

        // One channel row is written directly. The second loader, on the same bad URL, must then
        // open home from this local content.
        CatalogDatabase.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase()
                .execSQL("INSERT INTO channels (id, name) VALUES (?, ?)", new Object[]{1, "Canal Local"});
        RenbeLioLoaderActivity offline = Robolectric.buildActivity(RenbeLioLoaderActivity.class).setup().get();
        assertEquals(HomeActivityTonnySlc.class.getName(), next(offline, 20000));
    }
}
