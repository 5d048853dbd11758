package app.core;

import com.renbelio.ottprous.ui.vod.VodPlayerActivityStudioSlc;

/** Delayed VOD player restarts: kind 0 starts the candidate list again, kind 1 retries the current candidate. */
public final class DelayedTask implements Runnable {
    public final VodPlayerActivityStudioSlc activity;
    public final int kind;

    public DelayedTask(VodPlayerActivityStudioSlc activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        VodPlayerActivityStudioSlc a = activity;
        if (kind == 0) {
            a.playUrl(a.urls.get(0), a.resumePosition);
        } else if (a.urlIndex < a.urls.size()) {
            a.playUrl(a.urls.get(a.urlIndex), a.player.getCurrentPosition());
        }
    }
}
