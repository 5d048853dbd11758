package app.core

/** Coroutine that runs the view model's fetch once. */
class MatchesLoadJob(private val source: CategoryViewModel) {
    /**
     * There is no retry or catch here, so errors from fetchMatches reach the caller.
     */
    suspend operator fun invoke() {
        source.fetchMatches()
    }
}
