package app.core;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;

import com.renbelio.ottprous.ui.vod.VodPlayerActivityStudioSlc;
import com.turbodev.turboott.R;

/** VOD player events: a source that fails moves to the next candidate, the end saves and opens the next episode. */
public final class PlayerEventListener implements Player.Listener {
    public final VodPlayerActivityStudioSlc activity;

    public PlayerEventListener(VodPlayerActivityStudioSlc activity) {
        this.activity = activity;
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        // Network, HTTP and container errors belong to the URL; decoder and renderer errors do not.
        if (error.errorCode < PlaybackException.ERROR_CODE_DECODER_INIT_FAILED) {
            activity.advanceSource();
        } else {
            activity.showRetryError(R.string.vod_err_failed, R.string.vod_err_failed);
        }
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        if (state != Player.STATE_ENDED) return;
        activity.savePlaybackPosition(true);
        if (activity.isSeries && activity.episodeIndex + 1 < activity.episodes.size()) {
            activity.loadEpisode(activity.episodeIndex + 1);
        }
    }
}
