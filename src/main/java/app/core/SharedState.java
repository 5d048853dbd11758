/*
 * Holds one CanvasWrapper that starts with StateDefaults.canvas as its canvas.
 */
package app.core;

public final class SharedState {
    public final CanvasWrapper stateHolder;

    public SharedState() {
        CanvasWrapper wrapper = new CanvasWrapper();
        wrapper.canvas = StateDefaults.canvas;
        this.stateHolder = wrapper;
    }
}
