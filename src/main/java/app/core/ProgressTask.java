package app.core;

import com.renbelio.ottprous.ui.vod.VodPlayerActivityStudioSlc;

/** Saves the VOD player's progress every 10 s while the activity lives. */
public final class ProgressTask implements Runnable {
    public final int kind;
    public final VodPlayerActivityStudioSlc activity;

    public ProgressTask(int kind, VodPlayerActivityStudioSlc activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.savePlaybackPosition(false);
        activity.handler.postDelayed(this, 10000L);
    }
}
