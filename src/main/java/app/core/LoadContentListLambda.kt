/*
 * Chooses the catalog source for a category: the literal "all" loads the whole catalog of the
 * given type, and any other value loads only that category's items with the same credentials.
 */
package app.core

import com.renbelio.ottprous.data.model.CatalogItem

import com.renbelio.ottprous.data.model.ContentType

suspend fun loadContentList(
    selectedCategory: String,
    api: AuthApi,
    loginUser: String,
    loginPassword: String,
    catalogType: ContentType
): List<CatalogItem> {

    return if (selectedCategory == "all") {
        HomeRepository.fetchCatalog(api, loginUser, loginPassword, catalogType)
    } else {
        HomeRepository.fetchItemsForCategory(
            api,
            loginUser,
            loginPassword,
            catalogType,
            selectedCategory
        )
    }
}
