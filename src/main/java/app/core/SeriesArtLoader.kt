/*
 * Replaces the holder's series list with the result of a mapping job that uses a movie API, skips
 * that job when the list is empty, then publishes the state.
 */
package app.core

import kotlinx.coroutines.coroutineScope

class SeriesArtLoader(private val holder: CategoryViewModel) {
    suspend fun load() {
        val current = holder.series
        val result = if (current.isNotEmpty()) {
            val api = RetrofitFactory.create(MovieApi::class.java, AppConstants.tmdbBaseUrl)
            coroutineScope { HomeItemMapJob(current, api)(this) }
        } else {
            current
        }
        holder.series = result
        holder.publishState()
    }
}
