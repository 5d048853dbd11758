/*
 * Returns whatever awaiting the wrapped pending task yields.
 */
package app.core

class SuspendRunner(private val source: PendingTask) {
    suspend fun run(): Any? {
        return source.await()
    }
}
