/*
 * Adapts FilterPredicate to two static status tests on DefaultPreloadManager.SourcePreloadControl.
 * Kind 0 uses b, and any other kind uses c.
 */
package androidx.media3.exoplayer.source.preload;

import app.core.FilterPredicate;

public final class PreloadStatusFilter implements FilterPredicate {
    public final int kind;

    public PreloadStatusFilter(int kind) {
        this.kind = kind;
    }

    @Override // app.core.FilterPredicate
    public final boolean apply(Object obj) {
        // The cast runs before the switch, so an input that is not a Status throws
        // ClassCastException whatever the kind.
        DefaultPreloadManager.Status status = (DefaultPreloadManager.Status) obj;
        switch (this.kind) {
            case 0:
                return DefaultPreloadManager.SourcePreloadControl.b(status);
            default:
                return DefaultPreloadManager.SourcePreloadControl.c(status);
        }
    }
}
