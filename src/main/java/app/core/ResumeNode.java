/*
 * Performs a two-step compare-and-set handoff on a ResumableFuture. tryPrepare checks that a job
 * is still in the expected state. completeWith then swaps this node out of the future's field for
 * either the sink or the pending node.
 */
package app.core;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class ResumeNode extends ResumeNodeBase {
    public final ExpectedState expectedState;
    public final Job job;
    public PendingNode pending;
    public final JobNodeBase sink;

    public ResumeNode(JobNodeBase sink, Job job, ExpectedState expectedState) {
        this.job = job;
        this.expectedState = expectedState;
        this.sink = sink;
    }

    @Override
    public final OpMarker tryPrepare(Object anchor) {
        // Returning null lets the operation proceed; any other state yields the BLOCKED marker.
        if (this.job.getState() == this.expectedState) {
            return null;
        }
        return CloseUtils.BLOCKED;
    }

    @Override
    public final void completeWith(Object anchor, Object proposed) {
        ResumableFuture node = (ResumableFuture) anchor;
        // A null proposal means preparation succeeded and the sink takes this node's place;
        // otherwise pending is installed, and nothing happens if pending is null.
        boolean completed = proposed == null;
        JobNodeBase jobNodeBase = this.sink;
        Object obj = completed ? jobNodeBase : this.pending;
        if (obj != null) {
            AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = ResumableFuture.updater;
            // Retries only while the field still holds this node; if another thread replaced it
            // first, the call returns.
            while (!atomicReferenceFieldUpdater.compareAndSet(node, this, obj)) {
                if (atomicReferenceFieldUpdater.get(node) != this) {
                    return;
                }
            }
            if (completed) {
                PendingNode pendingNode = this.pending;
                // pending must already be set on success, or requireNonNull throws before the sink
                // is resumed.
                Objects.requireNonNull(pendingNode);
                jobNodeBase.resume(pendingNode);
            }
        }
    }
}
