/*
 * Drives the VOD player activity under Robolectric with intents shaped like the detail screen's.
 * The session prefs written before each test supply the server and credentials that make up every
 * stream URL. Tests inspect the activity's player and player view directly. They cover falling
 * back to another container when one is refused, saving and resuming the position, and episode
 * navigation. They also cover the aspect button cycle, and audio track choice depending on which
 * decoders the device reports.
 */
package com.renbelio.ottprous.ui.vod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaFormat;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;

import app.core.EpisodeEntry;
import app.core.ScreenUtils;

import com.renbelio.ottprous.Wait;
import com.turbodev.turboott.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.MediaCodecInfoBuilder.CodecCapabilitiesBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Runs against the stand-in server (tools/stub-server.sh start). */
@RunWith(RobolectricTestRunner.class)
public class VodPlayerTest {
    private static final String BASE = "http://127.0.0.1:8765/";
    private SharedPreferences prefs;

    @Before
    public void loggedIn() {
        // The player builds stream URLs from these values. With username and password "test", film
        // 202 as mkv becomes BASE + "movie/test/test/202.mkv".
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("ottpro_session", 0);
        prefs.edit().putBoolean("logged_in", true).putString("username", "test").putString("password", "test")
                .putString("server_url", BASE).apply();
        // The player keeps the decoders it found for the test before; each test sets its own.
        MediaCodecUtil.clearDecoderInfoCache();
    }

    private VodPlayerActivityStudioSlc play(Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VodPlayerActivityStudioSlc.class).putExtras(extras);
        return Robolectric.buildActivity(VodPlayerActivityStudioSlc.class, intent).setup().get();
    }

    private Intent film(int id, String ext) {
        // A lone film with no series extras, so its URL uses the "movie/" path.
        return new Intent().putExtra("extra_stream_id", id).putExtra("extra_ext", ext).putExtra("extra_title", "Filme");
    }

    private static String url(VodPlayerActivityStudioSlc screen) {
        return screen.player.getCurrentMediaItem().localConfiguration.uri.toString();
    }

    @Test
    public void aFilmStartsWithTheFirstCandidateAndARefusedOneMovesToTheNext() {
        VodPlayerActivityStudioSlc screen = play(film(202, "mkv"));
        assertEquals(BASE + "movie/test/test/202.mkv", url(screen));
        List<String> next = new ArrayList<>();
        // The listener is added after playback starts, so it records only the move away from the
        // first URL.
        screen.player.addListener(new Player.Listener() {
            @Override
            public void onMediaItemTransition(MediaItem item, int reason) {
                next.add(item.localConfiguration.uri.toString());
            }
        });
        assertTrue(Wait.until(() -> !next.isEmpty(), 10000));
        // Once the mkv is refused, the player moves on to the same id as mp4.
        assertEquals(BASE + "movie/test/test/202.mp4", next.get(0));
    }

    @Test
    public void stoppingSavesThePositionAndReopeningResumesWithTheToast() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VodPlayerActivityStudioSlc.class).putExtras(film(201, "mp4"));
        ActivityController<VodPlayerActivityStudioSlc> first = Robolectric.buildActivity(VodPlayerActivityStudioSlc.class, intent).setup();
        // A known duration means the media is prepared before the seek.
        assertTrue(Wait.until(() -> first.get().player.getDuration() > 0, 10000));
        first.get().player.pause();
        first.get().player.seekTo(6000);
        // Pausing and stopping the activity triggers the save; position, duration and percentage
        // are stored per film id.
        first.pause().stop();
        SharedPreferences progress = ScreenUtils.Companion.getProgressPrefs(RuntimeEnvironment.getApplication());
        assertEquals(6000, progress.getLong("vod_pos_201", 0));
        assertEquals(10240, progress.getLong("vod_dur_201", 0));
        // The percentage is rounded: 6000 * 100 / 10240 = 58.59 becomes 59, where truncating would
        // give 58.
        assertEquals(59, progress.getInt("vod_pct_201", 0));

        // Only create() runs here, so the saved 6000 ms is already applied before start or resume.
        VodPlayerActivityStudioSlc again = Robolectric.buildActivity(VodPlayerActivityStudioSlc.class, intent).create().get();
        assertEquals(6000, again.player.getCurrentPosition());
        // The 6000 ms is shown as minutes and seconds, 0:06.
        assertEquals("Continuando de 0:06...", ((TextView) again.findViewById(R.id.tv_timed_toast)).getText().toString());
    }

    @Test
    public void episodeButtonsOpenTheNeighboursAndTheAspectButtonCycles() {
        // Three episodes of season 1, each with its own extension; playback starts at index 1
        // (4012).
        ArrayList<EpisodeEntry> episodes = new ArrayList<>(Arrays.asList(new EpisodeEntry(4011, 1, 1, "Chegada", "mp4"),
                new EpisodeEntry(4012, 1, 2, "A Tempestade", "mp4"), new EpisodeEntry(4013, 1, 3, "O Segredo", "mkv")));
        VodPlayerActivityStudioSlc screen = play(new Intent().putExtra("extra_stream_id", 4012).putExtra("extra_ext", "mp4")
                .putExtra("extra_series", true).putExtra("extra_series_id", 301).putExtra("extra_episode_index", 1)
                .putExtra("extra_title", "A Tempestade").putExtra("extra_episode_list", episodes));
        assertEquals(BASE + "series/test/test/4012.mp4", url(screen));
        screen.playerView.findViewById(R.id.btn_vod_next).performClick();
        // Next moves to index 2 with that entry's own "series/" URL and mkv extension. At the last
        // entry the next button is disabled.
        assertEquals(BASE + "series/test/test/4013.mkv", url(screen));
        assertFalse(screen.playerView.findViewById(R.id.btn_vod_next).isEnabled());
        screen.playerView.findViewById(R.id.btn_vod_prev).performClick();
        // Two prev clicks walk back from index 2 to 0, and the title follows the episode.
        screen.playerView.findViewById(R.id.btn_vod_prev).performClick();
        assertEquals(BASE + "series/test/test/4011.mp4", url(screen));
        assertEquals("Chegada", ((TextView) screen.playerView.findViewById(R.id.tv_vod_title)).getText().toString());

        List<Integer> modes = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            screen.playerView.findViewById(R.id.btn_vod_aspect).performClick();
            modes.add(screen.playerView.getResizeMode());
        }
        // In Media3 resize modes the cycle runs FILL (3), ZOOM (4), FIXED_WIDTH (1), FIT (0);
        // FIXED_HEIGHT (2) does not appear in these four clicks.
        assertEquals(Arrays.asList(3, 4, 1, 0), modes);
        // The last mode chosen is the one saved under video_aspect_ratio.
        assertEquals(0, prefs.getInt("video_aspect_ratio", -1));
    }

    @Test
    public void theAudioDialogListsTheTracksAndTheChoiceIsUsedAtTheNextStart() {
        // The device can decode the stand-in's AAC tracks.
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("aac.decoder").setCapabilities(CodecCapabilitiesBuilder.newBuilder()
                .setMediaFormat(MediaFormat.createAudioFormat("audio/mp4a-latm", 8000, 1)).build()).build());
        // Input and output buffers of 64 and 4096 bytes; the codec fills each output buffer with
        // 4096 bytes.
        ShadowMediaCodec.addDecoder("aac.decoder", new ShadowMediaCodec.CodecConfig(64, 4096, (in, out) -> out.put(new byte[4096])));
        VodPlayerActivityStudioSlc screen = play(film(204, "mp4"));
        LinearLayout tracks = audioTracks(screen);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Three rows for the two reported track groups; the row at position 1 carries the "pt"
        // track.
        assertEquals(3, tracks.getChildCount());
        assertTrue(tracks.getChildAt(1).isEnabled());
        // Choosing a row closes the dialog, stores its language and applies an override for that
        // track group.
        tracks.getChildAt(1).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("pt", prefs.getString("vod_audio_language", null));
        assertEquals("pt", screen.player.getTrackSelectionParameters().overrides.values().iterator().next().mediaTrackGroup.getFormat(0).language);

        // A new player activity reads the stored language and puts it first among its preferred
        // audio languages.
        assertEquals("pt", play(film(204, "mp4")).player.getTrackSelectionParameters().preferredAudioLanguages.get(0));
    }

    @Test
    public void aTrackTheDeviceCannotDecodeCannotBeChosen() {
        // This test registers no AAC decoder, and loggedIn() clears the decoder cache, so the same
        // row is disabled.
        assertFalse(audioTracks(play(film(204, "mp4"))).getChildAt(1).isEnabled());
    }

    /** Opens the audio dialog once the film's two tracks are known and returns its track buttons. */
    private static LinearLayout audioTracks(VodPlayerActivityStudioSlc screen) {
        // Waits until both track groups of film 204 are known, so the dialog lists them when it
        // opens.
        assertTrue(Wait.until(() -> screen.player.getCurrentTracks().getGroups().size() == 2, 10000));
        screen.playerView.findViewById(R.id.btn_vod_audio).performClick();
        return ShadowDialog.getLatestDialog().findViewById(R.id.ll_audio_tracks);
    }
}
