/*
 * Static helper that passes hotspot coordinates straight to View.drawableHotspotChanged on the
 * given view.
 */
package app.core;

import android.view.View;

public abstract class ViewHotspots {
    public static void notifyHotspotChanged(View view, float f, float f2) {
        view.drawableHotspotChanged(f, f2);
    }
}
