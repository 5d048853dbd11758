/*
 * Defines a base node bound to a CompressRequest whose dispose detaches it from that request's
 * state without locks. If the node is the request's whole state, the state is reset to
 * EMPTY_ACTIVE. If the state holds a list, this node's next link is swapped for a Removed marker.
 * Compare-and-set loops retry when the state or link changes meanwhile.
 */
package app.core

/**
 * Base class for the nodes that a [CompressRequest] keeps in its state.
 */
abstract class JobNodeBase : ResumableFuture(), DisposableHandle, ChildHandle, ExpectedState {
    /**
     * Must be assigned before dispose, parent or toString is used, or reading it throws.
     */
    lateinit var job: CompressRequest

    override val isActive: Boolean get() = true

    override fun dispose() {
        val parentJob = job
        while (true) {
            val state = parentJob.state
            if (state !is JobNodeBase) {
                if (state is ExpectedState && state.list != null) {
                    // unlink this node from the list it is in
                    while (true) {
                        val next = rawNext()
                        // A Removed successor or a self-link counts as already unlinked, so
                        // nothing more is done.
                        if (next is Removed || next === this) {
                            return
                        }
                        val nextNode = next as ResumableFuture
                        // The Removed wrapper is cached on the successor and created once, so
                        // later unlinks reuse the same object.
                        var removed = ResumableFuture.removedRefUpdater.get(nextNode) as Removed?
                        if (removed == null) {
                            removed = Removed(nextNode)
                            ResumableFuture.removedRefUpdater.set(nextNode, removed)
                        }
                        do {
                            // On success the successor gets correctPrev; if the link changed
                            // instead, the outer loop reads it again.
                            if (ResumableFuture.nextUpdater.compareAndSet(this, next, removed)) {
                                nextNode.correctPrev()
                                return
                            }
                        } while (ResumableFuture.nextUpdater.get(this) === next)
                    }
                }
                return
            }
            // Another node is the state, so this node is not part of it.
            if (state !== this) {
                return
            }
            // this node is the job's whole state: reset it to the empty active state
            do {
                // If the state changed before the swap, the outer loop reads it again and picks
                // the matching branch.
                if (CompressRequest.stateUpdater.compareAndSet(parentJob, state, EMPTY_ACTIVE)) {
                    return
                }
            } while (CompressRequest.stateUpdater.get(parentJob) === state)
        }
    }

    override val list: PendingNode? get() = null

    override val parent: ParentJob get() = job

    override fun toString(): String = "${javaClass.simpleName}@${LifecycleScopeKt.hexAddress(this)}[job@${LifecycleScopeKt.hexAddress(job)}]"
}
