package app.core

import com.renbelio.ottprous.data.model.CatalogItem

import com.renbelio.ottprous.data.model.ContentType

suspend fun loadContentList(
    selectedCategory: String,
    repository: AuthApi,
    sessionId: String,
    currentProfileId: String,
    selectedMediaTypeState: ContentType
): List<CatalogItem> {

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
