/*
 * Packs a preload period callback and its media period into a Runnable, so that a static callback
 * entry point can run later, for example when posted to a handler. The kind picks which entry
 * point runs.
 */
package androidx.media3.exoplayer.source.preload;

import androidx.media3.exoplayer.source.MediaPeriod;

public final class PreloadPeriodCallbackRunnable implements Runnable {
    public final int kind;
    public final PreloadMediaSource.PreloadMediaPeriodCallback callback;
    public final MediaPeriod mediaPeriod;

    public PreloadPeriodCallbackRunnable(PreloadMediaSource.PreloadMediaPeriodCallback callback, MediaPeriod mediaPeriod, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.mediaPeriod = mediaPeriod;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Kind 0 calls b, and every other kind calls a. Both receive the stored callback and media
        // period unchanged.
        switch (this.kind) {
            case 0:
                PreloadMediaSource.PreloadMediaPeriodCallback.b(this.callback, this.mediaPeriod);
                return;
            default:
                PreloadMediaSource.PreloadMediaPeriodCallback.a(this.callback, this.mediaPeriod);
                return;
        }
    }
}
