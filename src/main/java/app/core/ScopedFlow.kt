/*
 * Collector behind a latest-only transform: each new value cancels the running child and waits for
 * it to end, then launches action.transform for that value. jobRef holds that one child from one
 * emit to the next.
 */
package app.core

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/** Cancels the previously launched child on every new value and starts a new one for it. */
internal class ScopedFlow(
    private val jobRef: Ref.ObjectRef<Job?>,
    private val scope: CoroutineScope,
    private val action: TransformLatestFlow,
    private val upstream: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        jobRef.element?.let {
            it.cancel(ChildFlowCancelledException("Child of the scoped flow was cancelled"))
            // Joining before relaunching means two transforms never run at the same time.
            it.join()
        }
        // With UNDISPATCHED, the transform begins inside this emit call and runs until its first
        // suspension.
        jobRef.element = scope.launch(start = CoroutineStart.UNDISPATCHED) {
            action.transform(upstream, value)
        }
    }
}
