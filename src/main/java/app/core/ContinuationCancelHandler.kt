/*
 * Cancels a waiting continuation when its job completes, using the cause obtained from the
 * continuation itself. For a reusable continuation it first settles that cause against the atomic
 * state of the dispatched delegate, and some outcomes return without resuming. All other paths
 * resume with the cause, and a non-reusable continuation is also dispatched as cancelled.
 */
package app.core

class ContinuationCancelHandler(val continuation: CancellableContinuation<*>) : CompletionHandler() {
    override fun invoke(cause: Throwable?) {
        val cause = continuation.getCancelCause(job)

        if (continuation.isReusable()) {
            val dispatched = continuation.delegate as DispatchedContinuation<*>

            // A claimed reusable continuation keeps the cause for later; a stored cause wins, any other state is cleared
            openOuter@while (true) {
                val currentValue = DispatchedContinuation.updater.get(dispatched)

                if (currentValue == ContinuationStates.claimed) {
                    while (true) {
                        // On success the cause replaces the claim and the method returns without
                        // resuming, so the cause waits in the state.
                        if (DispatchedContinuation.updater.compareAndSet(
                                dispatched,
                                ContinuationStates.claimed,
                                cause
                            )
                        ) {
                            return
                        }

                        // A failed CAS retries only while the state is still claimed; any other
                        // new value is re-read from the top via continue.
                        if (DispatchedContinuation.updater.get(dispatched) !== ContinuationStates.claimed) {
                            break
                        }
                    }

                    continue
                } else if (currentValue is Throwable) {
                    return
                }

                do {
                    // If this succeeds, control falls through to resumeWithCause with the state
                    // now null.
                    if (DispatchedContinuation.updater.compareAndSet(dispatched, currentValue, null)) {
                        break@openOuter
                    }
                } while (DispatchedContinuation.updater.get(dispatched) === currentValue)
            }
        }

        continuation.resumeWithCause(cause)

        // A reusable continuation reaching here had its state cleared above, so only a
        // non-reusable one gets dispatchCancel.
        if (!continuation.isReusable()) {
            continuation.dispatchCancel()
        }
    }
}
