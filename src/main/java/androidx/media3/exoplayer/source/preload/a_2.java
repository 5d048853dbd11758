package androidx.media3.exoplayer.source.preload;

import app.core.FilterPredicate;

public final class a_2 implements FilterPredicate {
    public final int j;

    public a_2(int i) {
        this.j = i;
    }

    @Override // app.core.FilterPredicate
    public final boolean apply(Object obj) {
        int i = this.j;
        DefaultPreloadManager.Status status = (DefaultPreloadManager.Status) obj;
        switch (i) {
            case 0:
                return DefaultPreloadManager.SourcePreloadControl.b(status);
            default:
                return DefaultPreloadManager.SourcePreloadControl.c(status);
        }
    }
}
