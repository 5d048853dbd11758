package com.renbelio.ottprous.data.model

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/** The info block of one episode in get_series_info. */
data class SeriesEpisodeInfo(
    @SerializedName("movie_image") val movieImage: String? = null,
    @SerializedName("cover_big") val coverBig: String? = null,
    val cover: String? = null,
    val duration: String? = null,
    @SerializedName("duration_secs") val durationSecs: JsonElement? = null
)
