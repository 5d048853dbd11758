/*
 * Plays a movie or series episode in a full-screen landscape player, picking the stream URL from a
 * list of candidate addresses built from the session credentials. onCreate reads the intent extras
 * and saved progress, builds the candidates, creates the player and wires the control buttons,
 * then starts the first URL and schedules progressRunnable. advanceSource walks the candidates and
 * starts a new pass over the list before handing off to FallbackCoroutine. Episode switching goes
 * through loadEpisode, which resets the shared URL and counter state. Position and progress are
 * written to preferences on pause, stop and destroy.
 */
package com.renbelio.ottprous.ui.vod;

import app.core.AppConfig;
import app.core.ScreenUtils;
import app.core.ClickListener;
import app.core.DelayedTask;
import app.core.EpisodeEntry;
import app.core.FallbackCoroutine;
import app.core.PlaybackProgress;
import app.core.PlayerEventListener;
import app.core.PlayerFactory;
import app.core.ProgressTask;
import app.core.SessionStore;
import app.core.ToastHelper;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.PlayerView;

import com.turbodev.turboott.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class VodPlayerActivityStudioSlc extends AppCompatActivity {
    /**
     * Assigned in onCreate only after the blocked-panel check passes, so it is still null if the
     * activity finishes early.
     */
    public PlayerView playerView;
    /**
     * Stays null when onCreate returns on the blocked path, which is why the lifecycle methods and
     * savePlaybackPosition check it before use.
     */
    public ExoPlayer player;
    public SessionStore session;
    /**
     * Ordered candidate stream URLs from buildUrls; urlIndex points into this list and an empty
     * list means nothing can be played.
     */
    public List<String> urls = Collections.emptyList();
    public int urlIndex = 0;
    /**
     * Counts full passes restarted by advanceSource after every URL failed; after two restarts the
     * coroutine fallback runs instead.
     */
    public int retryCount = 0; // Contador de tentativas
    /**
     * Read by showRetryError to cap the number of delayed retries at two before the final message
     * is shown.
     */
    public int errorCount = 0; // Contador de erros
    public int streamId;
    public String extension = "mp4";
    /**
     * Start offset in milliseconds reused by every source switch in advanceSource, so a fallback
     * URL resumes at the same point.
     */
    public long resumePosition = 0;

    public boolean isSeries = false;
    public int seriesId = 0;
    public int episodeIndex = 0;
    public String title = "";
    public String seriesTitle = "";
    /**
     * Filled only from an ArrayList intent extra; stays empty for movies or when the extra is
     * missing.
     */
    public List<EpisodeEntry> episodes = Collections.emptyList();

    /**
     * Bound to the main looper so progressRunnable runs on the UI thread, where the player may be
     * touched.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The first two calls raise errorCount, show resId for 5 s and post DelayedTask(this, 1) after
     * 5 s. From the third call on, errorCount is 2, so only finalResId is shown for 10 s and
     * nothing more is posted.
     */
    public final void showRetryError(int resId, int finalResId) {
        if (errorCount >= 2) {
            ToastHelper.show(this, getString(finalResId), 10000L);
        } else {
            errorCount++;
            ToastHelper.show(this, getString(resId), 5000L);
            playerView.postDelayed(new DelayedTask(this, 1), 5000L);
        }
    }

    public TextView audioButton;

    /**
     * getOrNull returns null for an index outside the list, so an out-of-range request leaves the
     * current episode playing.
     */
    public final void loadEpisode(int index) {
        EpisodeEntry ep = CollectionsKt.getOrNull(episodes, index);
        if (ep == null) return;
        episodeIndex = index;

        streamId = ep.streamId;
        extension = ep.extension;
        title = ep.title;
        // A new episode always starts from zero; the saved progress lookup in onCreate is not
        // repeated here.
        resumePosition = 0;

        updateTitles();

        // The category is always series here because only series have an episode list.
        urls = buildUrls(session, streamId, extension, true);
        urlIndex = 0;
        // Both counters are reset so the new episode gets the full set of retries and error
        // messages.
        retryCount = 0;
        errorCount = 0;
        updateNavButtons();

        ToastHelper.show(this, "Iniciando episódio: " + title, 4000L);

        if (!urls.isEmpty()) {
            // No playback starts when the credentials or the stream id make the list empty.
            playUrl(urls.get(0), 0);
        }
    }

    public final void playUrl(String url, long startPosition) {
        // Source changes can arrive from delayed tasks after the activity is closing; skipping
        // them avoids touching a player that onDestroy releases.
        if (isFinishing() || isDestroyed()) return;

        player.setMediaItem(MediaItem.fromUri(url));
        player.prepare();
        // The seek is issued after prepare on the new media item; a zero offset skips it and
        // starts at the beginning.
        if (startPosition > 0) player.seekTo(startPosition);
        player.setPlayWhenReady(true);
    }

    public final ProgressTask progressRunnable = new ProgressTask(16, this);

    /**
     * Returns an empty list when the base URL, user, password or a positive stream id is missing;
     * otherwise seven URLs in the order they should be tried. AppConfig.baseUrl takes precedence
     * over the server URL stored in the session.
     */
    public static List<String> buildUrls(SessionStore session, int streamId, String extension, boolean isSeries) {
        String configuredUrl = AppConfig.baseUrl;
        String base = PlayerFactory.normalizeBaseUrl(TextUtils.isEmpty(configuredUrl) ? session.getServerUrl() : configuredUrl);
        String user = session.getUsername();
        String pass = session.getPassword();
        if (TextUtils.isEmpty(base) || streamId <= 0 || TextUtils.isEmpty(user) || TextUtils.isEmpty(pass)) {
            return Collections.emptyList();
        }
        String category = isSeries ? "series" : "movie";
        // Keeps only the part after the last dot: "video.mkv" becomes "mkv", and "mkv" with no dot
        // is returned unchanged.
        String ext = StringsKt.substringAfterLast(extension, '.', extension);
        String u = PlayerFactory.sanitize(user);
        String p = PlayerFactory.sanitize(pass);

        // The first five entries use the sanitized user and password; the last two repeat the
        // declared and mp4 forms with the raw values.
        return new ArrayList<>(Arrays.asList(new String[]{
                // 1. Padrão com extensão correta (ex: .avi, .mkv, .mp4)
                new StringBuilder().append(base).append("/").append(category).append("/").append(u).append("/")
                        .append(p).append("/").append(streamId).append(".").append(ext).toString(),

                // 2. Fallbacks com sanitização
                base + "/" + category + "/" + u + "/" + p + "/" + streamId + ".mp4",
                base + "/" + category + "/" + u + "/" + p + "/" + streamId + ".mkv",

                // 3. HLS/TS
                base + "/" + category + "/" + u + "/" + p + "/" + streamId + ".m3u8",
                base + "/" + category + "/" + u + "/" + p + "/" + streamId + ".ts",

                // 4. Fallbacks sem sanitização (original)
                new StringBuilder().append(base).append("/").append(category).append("/").append(user).append("/")
                        .append(pass).append("/").append(streamId).append(".").append(ext).toString(),
                base + "/" + category + "/" + user + "/" + pass + "/" + streamId + ".mp4"
        }));
    }

    /**
     * The orientation is requested before super.onCreate so the activity is laid out in landscape
     * from the start.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Force landscape
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        
        super.onCreate(savedInstanceState);

        final SharedPreferences prefs = getSharedPreferences("ottpro_session", MODE_PRIVATE);
        // A blocked panel closes the activity before any view, session or player is created.
        final boolean isBlocked = prefs.getBoolean("panel_blocked", false);

        if (isBlocked) {
            Toast.makeText(this, R.string.access_blocked_panel, Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        setContentView(R.layout.activity_vod_player);

        // Hide the system bars
        Window window = getWindow();
        new WindowInsetsControllerCompat(window, window.getDecorView()).hide(WindowInsetsCompat.Type.systemBars());

        SessionStore session = new SessionStore(this);
        this.session = session;

        streamId = getIntent().getIntExtra("extra_stream_id", 0);
        String extensionParam = getIntent().getStringExtra("extra_ext");
        // A null or empty extension falls back to "mp4".
        this.extension = extensionParam != null ? TextUtils.isEmpty(extensionParam) ? "mp4" : extensionParam : "mp4";
        this.isSeries = getIntent().getBooleanExtra("extra_series", false);
        this.seriesId = getIntent().getIntExtra("extra_series_id", 0);
        this.episodeIndex = getIntent().getIntExtra("extra_episode_index", 0);
        this.title = getIntent().getStringExtra("extra_title") != null ? getIntent().getStringExtra("extra_title") : "";
        this.seriesTitle = getIntent().getStringExtra("extra_series_title") != null ? getIntent().getStringExtra("extra_series_title") : "";

        Serializable serializableEpisodes;
        Object extraList;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            serializableEpisodes = getIntent().getSerializableExtra("extra_episode_list", Serializable.class);
            // Only an ArrayList is accepted; any other serializable value leaves the episode list
            // empty.
            extraList = serializableEpisodes instanceof ArrayList ? serializableEpisodes : null;
        } else {
            serializableEpisodes = getIntent().getSerializableExtra("extra_episode_list");
            extraList = serializableEpisodes instanceof java.util.ArrayList ? serializableEpisodes : null;
        }
        // Unchecked cast: the element type is not verified, so the list is trusted to hold
        // EpisodeEntry items.
        this.episodes = extraList != null ? (List<EpisodeEntry>) extraList : Collections.emptyList();

        PlaybackProgress saved = isSeries ? ScreenUtils.Companion.loadEpisodeProgress(this, streamId) : ScreenUtils.Companion.loadMovieProgress(this, streamId);
        // Resumes only past 5 s and below 100 percent. For example, 125000 ms gives 125 s and the
        // toast shows "2:05".
        if (saved.positionMs > 5000 && saved.percent < 100) {
            resumePosition = saved.positionMs;
            long seconds = resumePosition / 1000;
            String timeStr = String.format(Locale.getDefault(), "%d:%02d", seconds / 60, seconds % 60);
            ToastHelper.show(this, "Continuando de " + timeStr + "...", 5000L);
        }

        urls = buildUrls(session, streamId, extension, isSeries);
        playerView = findViewById(R.id.player_view);

        updateTitles();

        String savedAudioLang = session.prefs.getString("vod_audio_language", "");

        // Audio tracks are preferred first in the language saved by the user, then in the device
        // language.
        player = PlayerFactory.createPlayer(this, 60000, 2000, 4000, true,
                Arrays.asList(new String[]{savedAudioLang != null ? savedAudioLang : "", Locale.getDefault().getLanguage()}));

        playerView.setPlayer(player);
        
        // Setup Audio Button
        TextView audioBtn = playerView.findViewById(R.id.btn_vod_audio);
        // Each control is optional in the layout, so every lookup is null-checked before a
        // listener is attached.
        if (audioBtn != null) {
            audioButton = audioBtn;
            int primaryBg = ScreenUtils.Companion.loadPrimaryColor(session);
            int accentPressed = ScreenUtils.Companion.loadAccentColor(session);
            final float radiusInDp = 19.0f;
            audioBtn.setBackground(
                ScreenUtils.Companion.createSelectorDrawable(audioBtn, primaryBg, accentPressed, false, radiusInDp)
            );
            audioBtn.setOnClickListener(new ClickListener(this, 1));
        }

        View prevBtn = playerView.findViewById(R.id.btn_vod_prev);
        // Navigation is wired only when both buttons exist, matching the early return in
        // updateNavButtons.
        if (prevBtn != null) {
            View nextBtn = playerView.findViewById(R.id.btn_vod_next);
            if (nextBtn != null) {
                nextBtn.setOnClickListener(new ClickListener(this, 3));
                prevBtn.setOnClickListener(new ClickListener(this, 4));
                updateNavButtons();
            }
        }
        
        View aspectBtn = playerView.findViewById(R.id.btn_vod_aspect);
        if (aspectBtn != null) {
            aspectBtn.setOnClickListener(new ClickListener(this, 2));
        }

        View nativeSettingsBtn = playerView.findViewById(R.id.exo_settings);
        if (nativeSettingsBtn != null) {
            nativeSettingsBtn.setOnClickListener(new ClickListener(this, 0));
        }

        // Stored aspect ratio -> resize mode
        int aspectRatio = session.prefs.getInt("video_aspect_ratio", 0);
        // Stored values 1, 2 and 3 select fill, zoom and fixed width; any other value, including
        // the default 0, selects fit.
        int resizeMode;
        if (aspectRatio == 1) {
            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL;
        } else if (aspectRatio == 2) {
            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM;
        } else if (aspectRatio == 3) {
            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH;
        } else {
            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT;
        }
        playerView.setResizeMode(resizeMode);
        playerView.requestLayout();
        playerView.invalidate();
        // Apply SurfaceView-level Crop zoom hint only when ZOOM is selected.
        player.setVideoScalingMode(resizeMode != AspectRatioFrameLayout.RESIZE_MODE_ZOOM ? C.VIDEO_SCALING_MODE_SCALE_TO_FIT : C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);

        player.addListener(new PlayerEventListener(this));

        // Without candidates the progress task is never scheduled and the player stays idle.
        if (urls.isEmpty()) {
            ToastHelper.show(this, getString(R.string.vod_err_failed), 8000L);
            return;
        }

        playUrl(urls.get(0), resumePosition);
        // The first progress tick runs one second after playback is requested.
        handler.postDelayed(progressRunnable, 1000);
    }

    @Override public final void onPause() { super.onPause(); savePlaybackPosition(false); }
    @Override public final void onStop() { super.onStop(); savePlaybackPosition(false); if (player != null) player.pause(); }
    /**
     * Callbacks are removed before the player is released so no pending progress tick reaches a
     * released player.
     */
    @Override public final void onDestroy() { handler.removeCallbacks(progressRunnable); savePlaybackPosition(false); if (player != null) player.release(); super.onDestroy(); }

    /**
     * Moves to the next candidate and keeps resumePosition. With seven URLs, after the last one
     * fails the index returns to 0 and DelayedTask(this, 0) is posted after 2 s. This restart
     * happens at most twice, and the next exhaustion launches FallbackCoroutine in the lifecycle
     * scope.
     */
    public final void advanceSource() {
        urlIndex++;
        if (urlIndex < urls.size()) {
            playUrl(urls.get(urlIndex), resumePosition);
        } else if (retryCount < 2) {
            retryCount++;
            urlIndex = 0;
            playerView.postDelayed(new DelayedTask(this, 0), 2000);
        } else {
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new FallbackCoroutine(this)
            );
        }
    }

    /**
     * Movies hide both buttons. For series, a button that cannot move is disabled, unfocusable and
     * dimmed to 0.3 alpha. For example, with 5 episodes at index 4, previous is enabled and next
     * is not, because 5 < 5 is false.
     */
    public final void updateNavButtons() {
        View prevBtn = playerView.findViewById(R.id.btn_vod_prev);
        View nextBtn = playerView.findViewById(R.id.btn_vod_next);
        if (prevBtn == null || nextBtn == null) return;
        boolean hasNext = isSeries && !episodes.isEmpty() && episodeIndex + 1 < episodes.size();
        boolean hasPrev = isSeries && !episodes.isEmpty() && episodeIndex > 0;
        if (!isSeries) {
            prevBtn.setVisibility(View.GONE);
            nextBtn.setVisibility(View.GONE);
            return;
        }
        prevBtn.setVisibility(View.VISIBLE);
        prevBtn.setEnabled(hasPrev);
        prevBtn.setFocusable(hasPrev);
        prevBtn.setAlpha(hasPrev ? 1.0f : 0.3f);

        nextBtn.setVisibility(View.VISIBLE);
        nextBtn.setEnabled(hasNext);
        nextBtn.setFocusable(hasNext);
        nextBtn.setAlpha(hasNext ? 1.0f : 0.3f);
    }

    /**
     * For series with a series title, the series name is the main line and the episode title is
     * the subtitle, which is hidden when empty. Other cases show only the title.
     */
    public final void updateTitles() {
        TextView mainTitle = playerView.findViewById(R.id.tv_vod_title);
        TextView subTitle = playerView.findViewById(R.id.tv_vod_subtitle);
        if (isSeries) {
            if (!TextUtils.isEmpty(seriesTitle)) {
                if (mainTitle != null) mainTitle.setText(seriesTitle);
                if (subTitle != null) {
                    subTitle.setText(title);
                    subTitle.setVisibility(!TextUtils.isEmpty(title) ? View.VISIBLE : View.GONE);
                }
            } else {
                if (mainTitle != null) mainTitle.setText(title);
                if (subTitle != null) subTitle.setVisibility(View.GONE);
            }
        } else {
            if (mainTitle != null) mainTitle.setText(title);
            if (subTitle != null) subTitle.setVisibility(View.GONE);
        }
    }

    /**
     * With markedCompleted the saved position equals the duration, so the entry counts as
     * finished. Otherwise an unknown or non-positive duration skips the save, since no meaningful
     * percentage can be computed.
     */
    public final void savePlaybackPosition(boolean markedCompleted) {
        var player = this.player;
        if (player == null) return;

        long duration = player.getDuration();
        long position = markedCompleted ? duration : player.getCurrentPosition();

        if (duration <= 0 && !markedCompleted) return;

        if (isSeries) {
            // Progress is keyed by stream id, so a missing or zero id saves nothing.
            if (streamId <= 0) return;

            int percent = ScreenUtils.Companion.calculateProgressPercent(position, duration, markedCompleted);
            SharedPreferences prefs = ScreenUtils.Companion.getProgressPrefs(this);
            SharedPreferences.Editor editor = prefs.edit()
                    .putLong("ep_pos_" + streamId, position)
                    .putLong("ep_dur_" + streamId, duration)
                    .putInt("ep_pct_" + streamId, percent);

            if (seriesId > 0) {
                String key = "series_episodes_" + seriesId;
                // The set returned by getStringSet must not be modified, so it is copied before
                // the new stream id is added.
                var saved = prefs.getStringSet(key, null);
                Set<String> set = saved != null ? new LinkedHashSet<>(saved) : new LinkedHashSet<>();
                set.add(String.valueOf(streamId));
                // Records which episodes of the series have stored progress; adding an id already
                // present leaves the set unchanged.
                editor.putStringSet(key, set);
            }
            // apply writes asynchronously, so lifecycle callbacks do not block on disk.
            editor.apply();
        } else {
            int movieId = streamId;
            if (movieId <= 0) return;

            int percent = ScreenUtils.Companion.calculateProgressPercent(position, duration, markedCompleted);
            // Movie entries also get a save timestamp; the episode keys written above have none.
            ScreenUtils.Companion.getProgressPrefs(this).edit()
                    .putLong("vod_pos_" + movieId, position)
                    .putLong("vod_dur_" + movieId, duration)
                    .putInt("vod_pct_" + movieId, percent)
                    .putLong("vod_ts_" + movieId, System.currentTimeMillis())
                    .apply();
        }
    }
}
