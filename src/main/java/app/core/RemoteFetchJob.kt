/*
 * Refreshes the catalog with the request's credentials and swallows failures from the refresh call
 * only.
 */
package app.core


private suspend fun refreshCatalogSilently(request: CategoryViewModel) {
    val api = RetrofitFactory.create(AuthApi::class.java, AppConfig.baseUrl)
    runCatching {
        HomeRepository.refreshCatalog(api, request.username, request.password)
    }
    // Falha silenciosa.
}
