/*
 * Collects the owner's runner into a ScopedFlow that holds a fresh ValueRef, created on each
 * invocation.
 */
package app.core

import kotlinx.coroutines.CoroutineScope

class StateCollectJob(
    private val owner: ViewModelOwner,
    private val collector: ReplayScope
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val trigger = ValueRef()
        owner.runner.collect(ScopedFlow(trigger, scope, owner, collector))
    }
}
