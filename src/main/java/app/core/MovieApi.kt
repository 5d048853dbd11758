package app.core

import com.renbelio.ottprous.data.model.TmdbSearchResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/** TMDB search, for posters and backdrops of the catalog's titles. */
interface MovieApi {
    @GET("3/search/movie")
    suspend fun searchMovies(@Query("query") query: String, @Query("year") year: Int?): Response<TmdbSearchResponse>

    @GET("3/search/tv")
    suspend fun searchSeries(@Query("query") query: String, @Query("first_air_date_year") year: Int?): Response<TmdbSearchResponse>
}
