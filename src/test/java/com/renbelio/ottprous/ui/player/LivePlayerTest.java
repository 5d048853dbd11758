/*
 * Tests the live player activity opened as home opens it: with a category key, a one-element keys
 * array and a strict flag. Helpers read the playing URI from the PlayerView's player, send key
 * presses straight to onKeyDown, and wait first for playback and then for the programme list.
 * Views.logMark and Views.requested check which URLs reached the server after a mark. The tests
 * cover the channel list and numeric zapping, an archive programme's timeshift request, the
 * back-key order, and a strict category with no match.
 */
package com.renbelio.ottprous.ui.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;


import com.renbelio.ottprous.Views;
import com.renbelio.ottprous.Wait;
import com.turbodev.turboott.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Runs against the stand-in server (tools/stub-server.sh start). */
@RunWith(RobolectricTestRunner.class)
public class LivePlayerTest {
    @Before
    public void loggedIn() {
        Views.loggedIn();
        // App code reads the Robolectric clock: bring it to the wall clock the stand-in's EPG uses.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(System.currentTimeMillis()));
    }

    /** Plays, then lets the EPG loader's short delay pass and waits for the programme list. */
    private static RecyclerView playingWithEpg(LivePlayerActivity screen) {
        // playing returns "" until the player has a media item, so this waits for playback to
        // begin.
        assertTrue(Wait.until(() -> !playing(screen).isEmpty(), 20000));
        RecyclerView epg = screen.findViewById(R.id.rv_epg);
        // Each poll idles 200 ms of simulated time so the delayed EPG load can run. Polling
        // continues for up to 10 s of real time.
        assertTrue(Wait.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return epg.getAdapter().getItemCount() > 0;
        }, 10000));
        return epg;
    }

    /** As home's openLiveCategory sends it. */
    private LivePlayerActivity openCategory(String key, boolean strict) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LivePlayerActivity.class).putExtra("extra_category", key)
                .putExtra("extra_category_keys", new String[]{key}).putExtra("extra_strict_category", strict);
        return Robolectric.buildActivity(LivePlayerActivity.class, intent).setup().get();
    }

    private static String playing(LivePlayerActivity screen) {
        Player player = ((PlayerView) screen.findViewById(R.id.player_view)).getPlayer();
        // The player may not be attached yet; the null check returns "" instead of throwing.
        MediaItem item = player == null ? null : player.getCurrentMediaItem();
        return item == null ? "" : item.localConfiguration.uri.toString();
    }

    private static void key(LivePlayerActivity screen, int code) {
        // Sends only the key-down event, and bypasses normal key dispatch.
        screen.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
    }

    @Test
    public void categoryFromHomeListsItsChannelsPlaysTheFirstShowsEpgAndZapsByNumber() {
        // The mark is taken before opening, so only requests from this screen count.
        long mark = Views.logMark();
        LivePlayerActivity screen = openCategory("esportes", true);
        playingWithEpg(screen);
        assertFalse(screen.tvInfoNow.getText().toString().isEmpty());
        // The first channel plays from the server address plus /live/<user>/<password>/<id>.ts,
        // with "test" as both user and password.
        assertEquals("http://127.0.0.1:8765/live/test/test/101.ts", playing(screen));
        assertTrue(Wait.until(() -> Views.requested(mark, "/live/test/test/101.ts") != null, 10000));
        assertEquals("ESPORTES", screen.tvCatHeader.getText().toString());
        assertEquals(3, screen.rvCh.getAdapter().getItemCount());

        // Pressing 1 twice types "11". The 2 s idle lets the pending number commit, and number 11
        // then plays stream 111, not a stream with the typed id.
        key(screen, KeyEvent.KEYCODE_1);
        key(screen, KeyEvent.KEYCODE_1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("http://127.0.0.1:8765/live/test/test/111.ts", playing(screen));
    }

    @Test
    public void archiveProgrammeRequestsTheTimeshiftUrlAndBackStepsOut() {
        LivePlayerActivity screen = openCategory("esportes", true);
        RecyclerView epg = playingWithEpg(screen);
        // The mark is taken after the EPG loaded, so only the archive request counts.
        long mark = Views.logMark();
        // Expects the first programme in the EPG list to be an archived one, which plays from the
        // timeshift path.
        Views.child(epg, 0).performClick();
        assertTrue(playing(screen), playing(screen).startsWith("http://127.0.0.1:8765/timeshift/test/test/"));
        assertTrue(Wait.until(() -> Views.requested(mark, "/timeshift/test/test/") != null, 10000));
        // The server's log line must hold a quote followed by 200, the status that follows the
        // quoted request line.
        assertTrue(Views.requested(mark, "/timeshift/test/test/").contains("\" 200"));

        // Each back press undoes one layer in turn: the typed digit, then the channel list, then
        // the overlay. Only the fourth press finishes the activity.
        key(screen, KeyEvent.KEYCODE_5);
        screen.getOnBackPressedDispatcher().onBackPressed();
        assertEquals("", screen.numberInput);
        screen.findViewById(R.id.player_view).performClick();
        screen.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(screen.channelListOpen);
        assertTrue(screen.overlayVisible);
        screen.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(screen.overlayVisible);
        assertFalse(screen.isFinishing());
        screen.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void strictCategoryWithNoMatchShowsTheMessageAndCloses() {
        // A key that matches no channel, combined with the strict flag, must show the not-found
        // message without closing at once.
        LivePlayerActivity screen = openCategory("xyzwq", true);
        String msg = screen.getString(R.string.thunder_streaming_not_found);
        assertTrue(Wait.until(() -> Views.withText(screen.getWindow().getDecorView(), msg) != null, 20000));
        assertFalse(screen.isFinishing());
        // The activity closes only after a delay, which 5 s of simulated time covers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(screen.isFinishing());
    }
}
