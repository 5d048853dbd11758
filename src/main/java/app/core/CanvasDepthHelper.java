/*
 * Turns Z (depth) support on or off for an Android Canvas through one shared instance that holds
 * no state.
 */
package app.core;

import android.graphics.Canvas;

public final class CanvasDepthHelper {
    public static final CanvasDepthHelper INSTANCE = new CanvasDepthHelper();

    public final void setZEnabled(Canvas canvas, boolean enabled) {
        if (enabled) {
            canvas.enableZ();
        } else {
            canvas.disableZ();
        }
    }
}
