package androidx.media3.exoplayer.source.preload;

import androidx.media3.exoplayer.source.MediaPeriod;

public final class c implements Runnable {
    public final int j;
    public final PreloadMediaSource.PreloadMediaPeriodCallback k;
    public final MediaPeriod l;

    public c(PreloadMediaSource.PreloadMediaPeriodCallback preloadMediaPeriodCallback, MediaPeriod mediaPeriod, int i) {
        this.j = i;
        this.k = preloadMediaPeriodCallback;
        this.l = mediaPeriod;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.j) {
            case 0:
                PreloadMediaSource.PreloadMediaPeriodCallback.b(this.k, this.l);
                return;
            default:
                PreloadMediaSource.PreloadMediaPeriodCallback.a(this.k, this.l);
                return;
        }
    }
}
