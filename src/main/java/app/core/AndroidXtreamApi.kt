/*
 * Thin forwarders that pass username and password to AuthApi and return its Retrofit Response
 * unchanged. Each call keeps the interface's default action. For VOD and series lists no category
 * is sent, so the whole list comes back.
 */
package app.core

/** Whole-list fetches of the loader screen over [AuthApi]. */
object AndroidXtreamApi {
    suspend fun fetchLiveStreams(api: AuthApi, user: String, pass: String) = api.getLiveStreams(user, pass)

    suspend fun fetchLiveCategories(api: AuthApi, user: String, pass: String) = api.getLiveCategories(user, pass)

    suspend fun fetchVodCategories(api: AuthApi, user: String, pass: String) = api.getVodCategories(user, pass)

    suspend fun fetchSeriesCategories(api: AuthApi, user: String, pass: String) = api.getSeriesCategories(user, pass)

    suspend fun fetchVodStreams(api: AuthApi, user: String, pass: String) = api.getVodStreams(user, pass)

    suspend fun fetchSeriesStreams(api: AuthApi, user: String, pass: String) = api.getSeries(user, pass)
}
