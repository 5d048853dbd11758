package com.renbelio.ottprous.data.model

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so any subset may be absent. releaseDate and releaseDateAlt read
 * two key spellings, releasedate and release_date; backdrop fields are JsonElement, not String.
 */
data class VodInfoDetails(
    @field:SerializedName("movie_image") val movieImage: String? = null,
    @field:SerializedName("cover_big") val coverBig: String? = null,
    @field:SerializedName("stream_icon") val streamIcon: String? = null,
    @field:SerializedName("cover") val cover: String? = null,
    @field:SerializedName("backdrop_path") val backdropPath: JsonElement? = null,
    @field:SerializedName("backdrop") val backdrop: JsonElement? = null,
    val name: String? = null,
    val plot: String? = null,
    val director: String? = null,
    val cast: String? = null,
    val genre: String? = null,
    val duration: String? = null,
    @field:SerializedName("duration_secs") val durationSecs: String? = null,
    val country: String? = null,
    val rating: String? = null,
    @field:SerializedName("releasedate") val releaseDate: String? = null,
    @field:SerializedName("release_date") val releaseDateAlt: String? = null,
    @field:SerializedName("youtube_trailer") val youtubeTrailer: String? = null
)
