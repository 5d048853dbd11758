package app.core

/** Fetches the list for a category id; any failure yields an empty list. */
class ListResponseFetcher(
    private val api: AuthApi,
    private val username: String,
    private val password: String,
) {
    @Suppress("UNCHECKED_CAST")
    suspend fun fetch(categoryId: String): List<Any> {
        // An exception, a null body or a non-List body all give an empty list. The cast does not
        // check element types.
        return try {
            val response = api.getSeries(username, password, categoryId = categoryId)
            response.body()
        } catch (th: Throwable) {
            null
        } as? List<Any> ?: listOf()
    }
}
