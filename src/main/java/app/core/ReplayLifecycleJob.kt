/*
 * Maps the count to replay commands: a positive count starts sharing, and zero or less stops it.
 */
package app.core

class ReplayLifecycleJob(
    private val owner: ReplayOwner
) {
    suspend operator fun invoke(scope: ReplayScope, count: Int) {
        if (count > 0) {
            scope.emit(ReplayCommand.START)
        } else {
            ColorSpaceConverter.delay(0L)
            scope.emit(ReplayCommand.STOP)
            // The reset is emitted only after this delay returns, which follows the stop.
            ColorSpaceConverter.delay(java.lang.Long.MAX_VALUE)
            scope.emit(ReplayCommand.STOP_AND_RESET_REPLAY_CACHE)
        }
    }
}
