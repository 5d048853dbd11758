package app.core

import app.core.AuthApi as SeriesApi
import com.renbelio.ottprous.data.model.CatalogItem as GenericContentItem

import com.renbelio.ottprous.data.model.ContentType

suspend fun loadContentList(
    selectedCategory: String,
    repository: SeriesApi,
    sessionId: String,
    currentProfileId: String,
    selectedMediaTypeState: ContentType
): List<GenericContentItem> {

    // "all" selects the whole catalog; any other value is passed on as a category key.
    return if (selectedCategory == "all") {
        HomeRepository.fetchCatalog(repository, sessionId, currentProfileId, selectedMediaTypeState)
    } else {
        HomeRepository.fetchItemsForCategory(
            repository,
            sessionId,
            currentProfileId,
            selectedMediaTypeState,
            selectedCategory
        )
    }
}
