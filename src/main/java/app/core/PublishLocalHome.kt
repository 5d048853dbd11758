package app.core

import com.turbodev.turboott.R
import kotlinx.coroutines.CoroutineScope

/** Publishes the lists HomeContentLoader read from the local database. */
class PublishLocalHome(private val state: CategoryViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = state.publishState()
}

/** No catalog anywhere: the home shows that the server has no content. */
class HandleEmptyCatalog(private val state: CategoryViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.uiState.value = ErrorMessage(state.getApplication<android.app.Application>().getString(R.string.thunder_no_server_resource))
    }
}
