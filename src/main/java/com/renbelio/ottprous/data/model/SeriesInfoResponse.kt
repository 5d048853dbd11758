/*
 * Gson models for get_series_info. info maps to SeriesInfo, while episodes stays a raw JsonObject
 * for the caller to walk season by season.
 */
package com.renbelio.ottprous.data.model

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/** get_series_info: the series' info and its episodes keyed by season. */
data class SeriesInfoResponse(
    val info: SeriesInfo? = null,
    val episodes: JsonObject? = null
)

/**
 * releaseDate and releasedate are separate fields, and each is filled only when the JSON uses that
 * exact key.
 */
data class SeriesInfo(
    val name: String? = null,
    val cover: String? = null,
    val plot: String? = null,
    val cast: String? = null,
    val director: String? = null,
    val country: String? = null,
    val rating: String? = null,
    val releaseDate: String? = null,
    val releasedate: String? = null,
    @SerializedName("episode_run_time") val episodeRunTime: String? = null
)
