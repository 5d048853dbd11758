/*
 * Retrofit interface in which every method is a suspending GET to the same relative path.
 * Credentials go as username and password query parameters, and most methods add an action
 * parameter naming the list to return. Results come wrapped in Response, so an HTTP error status
 * arrives as an unsuccessful Response rather than an exception; I/O failures still throw.
 */
package app.core

import com.renbelio.ottprous.data.model.LiveStream
import com.renbelio.ottprous.data.model.LoginResponse
import com.renbelio.ottprous.data.model.SeriesInfoResponse
import com.renbelio.ottprous.data.model.SeriesItem
import com.renbelio.ottprous.data.model.ShortEpgResponse
import com.renbelio.ottprous.data.model.VodInfoResponse
import com.renbelio.ottprous.data.model.VodStream
import com.renbelio.ottprous.data.model.XtreamCategory
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/** The Xtream panel's player_api.php; the action query picks the list. */
interface AuthApi {
    /**
     * The only method here that sends no action parameter.
     */
    @GET("player_api.php")
    suspend fun login(
        @Query("username") username: String,
        @Query("password") password: String,
    ): Response<LoginResponse>

    /**
     * The action default lets callers leave it out. Any other value would still be parsed as a
     * category list.
     */
    @GET("player_api.php")
    suspend fun getLiveCategories(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("action") action: String = "get_live_categories",
    ): Response<List<XtreamCategory>>

    @GET("player_api.php")
    suspend fun getLiveStreams(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("action") action: String = "get_live_streams",
    ): Response<List<LiveStream>>

    @GET("player_api.php")
    suspend fun getVodCategories(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("action") action: String = "get_vod_categories",
    ): Response<List<XtreamCategory>>

    /**
     * categoryId defaults to null, and Retrofit leaves null query values out of the URL, so the
     * default call requests every VOD stream.
     */
    @GET("player_api.php")
    suspend fun getVodStreams(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("action") action: String = "get_vod_streams",
        @Query("category_id") categoryId: String? = null,
    ): Response<List<VodStream>>

    @GET("player_api.php")
    suspend fun getSeriesCategories(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("action") action: String = "get_series_categories",
    ): Response<List<XtreamCategory>>

    /**
     * As with VOD streams, a null categoryId is omitted from the query, so every series is
     * requested.
     */
    @GET("player_api.php")
    suspend fun getSeries(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("action") action: String = "get_series",
        @Query("category_id") categoryId: String? = null,
    ): Response<List<SeriesItem>>

    /**
     * vodId is sent as decimal text in vod_id. getSeriesInfo does the same with series_id.
     */
    @GET("player_api.php")
    suspend fun getVodInfo(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("vod_id") vodId: Int,
        @Query("action") action: String = "get_vod_info",
    ): Response<VodInfoResponse>

    @GET("player_api.php")
    suspend fun getSeriesInfo(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("series_id") seriesId: Int,
        @Query("action") action: String = "get_series_info",
    ): Response<SeriesInfoResponse>

    /**
     * limit is passed through as given. getShortEpg and getSimpleEpgTable both parse into
     * ShortEpgResponse.
     */
    @GET("player_api.php")
    suspend fun getShortEpg(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("stream_id") streamId: Int,
        @Query("limit") limit: Int,
        @Query("action") action: String = "get_short_epg",
    ): Response<ShortEpgResponse>

    /**
     * Uses the same response type as getShortEpg but sends no limit.
     */
    @GET("player_api.php")
    suspend fun getSimpleEpgTable(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("stream_id") streamId: Int,
        @Query("action") action: String = "get_simple_data_table",
    ): Response<ShortEpgResponse>
}
