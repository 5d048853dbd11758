package com.renbelio.ottprous.data.model

import com.google.gson.JsonElement as FlexibleValue
import com.google.gson.annotations.SerializedName as JsonName

/**
 * Every field defaults to null, so any subset may be absent. releaseDate and releaseDateAlt read
 * two key spellings, releasedate and release_date; backdrop fields are FlexibleValue, not String.
 */
data class VodInfoDetails(
    @field:JsonName("movie_image") val movieImage: String? = null,
    @field:JsonName("cover_big") val coverBig: String? = null,
    @field:JsonName("stream_icon") val streamIcon: String? = null,
    @field:JsonName("cover") val cover: String? = null,
    @field:JsonName("backdrop_path") val backdropPath: FlexibleValue? = null,
    @field:JsonName("backdrop") val backdrop: FlexibleValue? = null,
    val name: String? = null,
    val plot: String? = null,
    val director: String? = null,
    val cast: String? = null,
    val genre: String? = null,
    val duration: String? = null,
    @field:JsonName("duration_secs") val durationSecs: String? = null,
    val country: String? = null,
    val rating: String? = null,
    @field:JsonName("releasedate") val releaseDate: String? = null,
    @field:JsonName("release_date") val releaseDateAlt: String? = null,
    @field:JsonName("youtube_trailer") val youtubeTrailer: String? = null
)
