/*
 * Click handler that holds the VOD player activity and a kind fixed at creation. Kinds outside 0
 * to 4 do nothing.
 */
package app.core;

import android.view.View;

import androidx.media3.common.C;
import androidx.media3.ui.AspectRatioFrameLayout;

import com.renbelio.ottprous.ui.vod.VodPlayerActivityStudioSlc;

/** VOD player buttons: 0 settings and 1 audio open the audio dialog, 2 aspect, 3 next and 4 previous episode. */
public final class ClickListener implements View.OnClickListener {
    public final VodPlayerActivityStudioSlc activity;
    public final int kind;

    public ClickListener(VodPlayerActivityStudioSlc activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        VodPlayerActivityStudioSlc a = activity;
        switch (kind) {
            case 0:
            case 1:
                AudioTrackDialog.show(a, a.player, a.session);
                return;
            case 2: {
                // Cycles video_aspect_ratio 0..3: fit, fill, zoom, fixed width.
                int ratio = (a.session.prefs.getInt("video_aspect_ratio", 0) + 1) % 4;
                // The next index is saved before it is applied. For example, a stored 3 becomes (3
                // + 1) % 4 = 0, which returns to fit.
                a.session.prefs.edit().putInt("video_aspect_ratio", ratio).apply();
                // The array order must match the stored index, because the index picks the resize
                // mode directly.
                int resizeMode = new int[]{AspectRatioFrameLayout.RESIZE_MODE_FIT, AspectRatioFrameLayout.RESIZE_MODE_FILL, AspectRatioFrameLayout.RESIZE_MODE_ZOOM, AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH}[ratio];
                a.playerView.setResizeMode(resizeMode);
                // Only zoom crops the video. Every other mode scales to fit.
                a.player.setVideoScalingMode(resizeMode != AspectRatioFrameLayout.RESIZE_MODE_ZOOM ? C.VIDEO_SCALING_MODE_SCALE_TO_FIT : C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
                return;
            }
            case 3:
            case 4:
                // Saves the current episode's position before the player moves to another episode.
                a.savePlaybackPosition(false);
                // Kind 3 asks for index + 1 and kind 4 for index - 1. The range is left to
                // loadEpisode, which at the ends receives -1 or one past the last index.
                a.loadEpisode(kind == 3 ? a.episodeIndex + 1 : a.episodeIndex - 1);
                return;
        }
    }
}
