/*
 * Reports itself cancelled exactly when its stored value is a CancelledState marker.
 */
package app.core;

public abstract class CancellableFuture extends BaseFuture implements CancellableMarker {
    @Override
    public final boolean isCancelled() {
        return this.value instanceof CancelledState;
    }
}
