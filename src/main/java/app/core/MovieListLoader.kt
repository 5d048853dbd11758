/*
 * Replaces the view model's cinema list with the result of HomeItemMapJob, run within a
 * coroutineScope against the movie API, then publishes state even when the list was empty.
 */
package app.core

import kotlinx.coroutines.coroutineScope

class MovieListLoader(private val viewModel: CategoryViewModel) {
    suspend fun load() {
        val cinemaItems = viewModel.vodCinema
        if (cinemaItems.isNotEmpty()) {
            val api = RetrofitFactory.create(MovieApi::class.java, AppConstants.tmdbBaseUrl)
            val filtered = coroutineScope { HomeItemMapJob(cinemaItems, api)(this) }
            viewModel.vodCinema = filtered
        }
        viewModel.publishState()
    }
}
