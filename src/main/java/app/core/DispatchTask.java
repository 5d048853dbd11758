/*
 * Wraps a call to one of two static helpers on the video renderer event dispatcher as a Runnable,
 * carrying an int count and a long elapsed time so the call can be posted and run later. The
 * constructor used fixes which helper runs.
 */
package app.core;

import androidx.media3.exoplayer.video.VideoRendererEventListener;

public final class DispatchTask implements Runnable {
    public final int kind;
    public final VideoRendererEventListener.EventDispatcher dispatcher;
    public final int count;
    public final long elapsedMs;

    public DispatchTask(VideoRendererEventListener.EventDispatcher dispatcher, int count, long elapsedMs) {
        this.kind = 0;
        this.dispatcher = dispatcher;
        this.count = count;
        this.elapsedMs = elapsedMs;
    }

    /**
     * Takes the same types as the other constructor but with long before int; this argument order
     * alone selects kind 1, so swapping arguments at a call site changes which helper runs.
     */
    public DispatchTask(VideoRendererEventListener.EventDispatcher dispatcher, long elapsedMs, int count) {
        this.kind = 1;
        this.dispatcher = dispatcher;
        this.elapsedMs = elapsedMs;
        this.count = count;
    }

    @Override
    public final void run() {
        // Kind 0 calls c and every other kind falls to g, both with the same dispatcher, count and
        // elapsed time.
        switch(this.kind) {
            case 0: {
                VideoRendererEventListener.EventDispatcher.c(this.dispatcher, this.count, this.elapsedMs);
                return;
            }
            default: {
                VideoRendererEventListener.EventDispatcher.g(this.dispatcher, this.count, this.elapsedMs);
            }
        }
    }
}
