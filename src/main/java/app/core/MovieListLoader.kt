package app.core

import kotlinx.coroutines.coroutineScope

class MovieListLoader(private val viewModel: CategoryViewModel) {
    suspend fun load() {
        val type = viewModel.vodCinema
        // An empty vodCinema skips the fetch, but state is published either way.
        if (type.isNotEmpty()) {
            val unit = RetrofitFactory.create(MovieApi::class.java, AppConstants.tmdbBaseUrl)
            val filtered = coroutineScope { HomeItemMapJob(type, unit)(this) }
            viewModel.vodCinema = filtered
        }
        viewModel.publishState()
    }
}
