/*
 * Wraps a suspend block with its receiver and completion so that create() builds a coroutine that
 * has not started yet and is not intercepted.
 */
package app.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted

class CoroutineStarter<R, T>(
    private val block: suspend (R) -> T,
    private val receiver: R,
    private val completion: Continuation<T>
) {
    fun create(): Continuation<Unit> {
        return block.createCoroutineUnintercepted(receiver, completion)
    }
}
