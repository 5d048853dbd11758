/*
 * Supplies media objects chosen by the kind fixed at construction. Kind 0 returns
 * DataSourceBitmapLoader.b(), kind 1 returns DefaultPlaybackSessionManager.a(), and kind 2 returns
 * a new DefaultLoadControl.
 */
package app.core;

import androidx.media3.datasource.DataSourceBitmapLoader;
import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.analytics.DefaultPlaybackSessionManager;

public final class SupplierFactory implements ValueSupplier {
    public final int kind;

    public SupplierFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return DataSourceBitmapLoader.b();
            case 1:
                return DefaultPlaybackSessionManager.a();
            case 2:
                // Each call with kind 2 builds a separate DefaultLoadControl.
                return new DefaultLoadControl();
            default:
                // Any kind outside 0 to 2 fails only when get is called, not at construction.
                throw new IllegalStateException();
        }
    }
}
