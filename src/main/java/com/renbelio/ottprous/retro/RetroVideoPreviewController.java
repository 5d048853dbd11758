/*
 * Shows a muted, looping video preview in place of a poster image once a selection has stayed put
 * for a delay. select cancels any pending start, stops playback, shows the poster and, for a
 * non-blank URL, posts a delayed task on the main looper. When that task fires, play runs only if
 * the URL is still the one requested. The ExoPlayer is built lazily on the first play and then
 * reused, and its listener swaps poster for video on the first rendered frame and back again on
 * error. release clears every piece of state and drops the player, so a later play builds a new
 * one.
 */
package com.renbelio.ottprous.retro;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.core.IndexedRunnable;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

public final class RetroVideoPreviewController {
    @Deprecated
    public static final String TAG = "RetroVideoPreview";
    private static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    private final Context appContext;
    private final long delayMs;
    private final Handler handler;
    private Runnable pending;
    private ExoPlayer player;
    private final PlayerView playerView;
    private final ImageView posterView;
    /**
     * Latest URL passed to select, or null after a blank selection or release.
     * playIfStillRequested, onRenderedFirstFrame and resume all check it, so work left over from
     * an old request does nothing.
     */
    private String requestedUrl;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }

    public RetroVideoPreviewController(Context context, PlayerView playerView, ImageView posterView, long delayMs) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(playerView, "playerView");
        Intrinsics.checkNotNullParameter(posterView, "posterView");
        this.playerView = playerView;
        this.posterView = posterView;
        this.delayMs = delayMs;
        this.appContext = context.getApplicationContext();
        // Bound to the main looper, so the delayed preview task runs on the UI thread, where it
        // may change view visibility.
        this.handler = new Handler(Looper.getMainLooper());
        // The view only displays frames. It has no controls and starts GONE until the first
        // frame renders.
        playerView.setUseController(false);
        playerView.setVisibility(View.GONE);
        playerView.setKeepScreenOn(false);
    }

    // Bit 8 of the mask selects the default delay
    public RetroVideoPreviewController(Context context, PlayerView playerView, ImageView imageView, long delayMs, int defaultsMask, DefaultConstructorMarker marker) {
        // Example: with bit 8 set, the delayMs argument is ignored and the preview waits 850 ms.
        this(context, playerView, imageView, (defaultsMask & 8) != 0 ? 850 : delayMs);
    }

    public final void select(String videoUrl) {
        // Cancels the task from the previous select first, so a run of quick selections starts at
        // most the last one.
        Runnable runnable = this.pending;
        if (runnable != null) {
            this.handler.removeCallbacks(runnable);
        }
        this.pending = null;
        ExoPlayer exoPlayer = this.player;
        if (exoPlayer != null) {
            // stop halts playback but keeps the player instance for reuse; only release frees it.
            exoPlayer.stop();
        }
        this.playerView.setVisibility(View.GONE);
        this.posterView.setVisibility(View.VISIBLE);
        // A blank URL counts as no video: the poster stays visible and no task is posted.
        if (videoUrl == null || StringsKt.isBlank(videoUrl)) {
            videoUrl = null;
        }
        this.requestedUrl = videoUrl;
        if (videoUrl != null) {
            Runnable task = new IndexedRunnable(this, 16, videoUrl);
            this.handler.postDelayed(task, this.delayMs);
            this.pending = task;
        }
    }

    // Runs when the delayed preview task posted by select fires
    public static void previewDelayElapsed(RetroVideoPreviewController controller, String url) {
        playIfStillRequested(controller, url);
    }

    private static final void playIfStillRequested(RetroVideoPreviewController controller, String url) {
        // Drops a task that outlived its request, for example after release set requestedUrl to
        // null or a newer select changed it.
        if (Intrinsics.areEqual(controller.requestedUrl, url)) {
            controller.play(url);
        }
    }

    private final void play(String videoUrl) {
        ExoPlayer player = this.player;
        if (player == null) {
            // Buffer durations are a 2000 ms minimum, an 8000 ms maximum, 600 ms before playback
            // starts and 1000 ms after a rebuffer.
            player = new ExoPlayer.Builder(this.appContext).setLoadControl(new DefaultLoadControl.Builder().setBufferDurationsMs(2000, 8000, 600, 1000).build()).build();
            player.setVolume(0.0f);
            // Volume 0 and REPEAT_MODE_ONE make the preview loop silently until select or release
            // stops it.
            player.setRepeatMode(Player.REPEAT_MODE_ONE);
            player.addListener(new Player.Listener() {
                @Override
                public void onPlayerError(PlaybackException error) {
                    error.getErrorCodeName();
                    error.getCause();
                    // On error the video view hides and the poster returns. The player itself is
                    // kept for the next play.
                    playerView.setVisibility(View.GONE);
                    posterView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onRenderedFirstFrame() {
                    // Leaves the poster in place if select(null) or release cleared the request
                    // after playback began.
                    if (requestedUrl != null) {
                        playerView.setVisibility(View.VISIBLE);
                        // The poster becomes INVISIBLE rather than GONE, so it keeps its
                        // layout space.
                        posterView.setVisibility(View.INVISIBLE);
                    }
                }
            });
            this.playerView.setPlayer(player);
            this.player = player;
        }
        // Each call replaces the media item on the same player, and the MIME type is always set to
        // MP4 whatever the URL.
        player.setMediaItem(new MediaItem.Builder().setUri(videoUrl).setMimeType("video/mp4").build());
        player.prepare();
        player.setPlayWhenReady(true);
    }

    public final void pause() {
        Player player = this.player;
        if (player != null) {
            player.pause();
        }
    }

    public final void resume() {
        // Only resumes while a preview URL is requested, so nothing restarts after select(null) or
        // release.
        if (this.requestedUrl != null) {
            Player player = this.player;
            if (player != null) {
                player.play();
            }
        }
    }

    public final void release() {
        Runnable runnable = this.pending;
        if (runnable != null) {
            this.handler.removeCallbacks(runnable);
        }
        this.pending = null;
        this.requestedUrl = null;
        // Detaches the view from the player before releasing the player.
        this.playerView.setPlayer(null);
        ExoPlayer exoPlayer = this.player;
        if (exoPlayer != null) {
            exoPlayer.release();
        }
        // Cleared so the next play builds a fresh player and wires its listener again.
        this.player = null;
    }
}
