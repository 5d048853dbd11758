/*
 * A posted task that acts only when mode is 16, passing owner and arg to the preview controller.
 */
package app.core;

import com.renbelio.ottprous.retro.RetroVideoPreviewController;

/** Posted task; mode 16 runs the preview once its delay has elapsed. */
public final class IndexedRunnable implements Runnable {
    public final Object owner;
    public final int mode;
    public final Object arg;

    public IndexedRunnable(Object owner, int mode, Object arg) {
        this.owner = owner;
        this.mode = mode;
        this.arg = arg;
    }

    @Override
    public final void run() {
        // Any other mode makes run do nothing. For mode 16, owner must be a
        // RetroVideoPreviewController and arg a String, or the casts throw.
        if (this.mode == 16) {
            RetroVideoPreviewController.previewDelayElapsed((RetroVideoPreviewController) this.owner, (String) this.arg);
        }
    }
}
