/*
 * Runnable that hands a stored exception to a Media3 audio renderer event dispatcher: mode 0
 * passes both to the dispatcher's static method g, and any other mode to j. All three fields are
 * final, so the task is fixed when it is built and can be run later on another thread.
 */
package app.core;

import androidx.media3.exoplayer.audio.AudioRendererEventListener;

public final class EventDispatchTask implements Runnable {
    public final int mode;
    public final AudioRendererEventListener.EventDispatcher dispatcher;
    public final Exception exception;

    public EventDispatchTask(AudioRendererEventListener.EventDispatcher eventDispatcher, Exception exc, int i) {
        this.mode = i;
        this.dispatcher = eventDispatcher;
        this.exception = exc;
    }

    @Override
    public final void run() {
        int i = this.mode;
        Exception exc = this.exception;
        AudioRendererEventListener.EventDispatcher eventDispatcher = this.dispatcher;
        switch (i) {
            case 0:
                AudioRendererEventListener.EventDispatcher.g(eventDispatcher, exc);
                return;
            default:
                AudioRendererEventListener.EventDispatcher.j(eventDispatcher, exc);
                return;
        }
    }
}
