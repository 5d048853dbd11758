/*
 * Holds one series entry as read from JSON by Gson, each field bound to the snake_case or
 * camelCase key named in its annotation. Every field is nullable, so entries with missing or null
 * keys still parse.
 */
package com.renbelio.ottprous.data.model

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * Gson can't find a no-argument constructor here because name, seriesId and cover have no
 * defaults, so the Kotlin defaults are not applied and absent keys leave fields null. backdropPath
 * is a JsonElement, so it accepts any JSON shape.
 */
data class SeriesItem(
    @field:SerializedName("num") val num: Int? = null,
    @field:SerializedName("name") val name: String?,
    @field:SerializedName("series_id") val seriesId: Int?,
    @field:SerializedName("cover") val cover: String?,
    @field:SerializedName("cover_big") val coverBig: String? = null,
    @field:SerializedName("stream_icon") val streamIcon: String? = null,
    @field:SerializedName("backdrop_path") val backdropPath: JsonElement? = null,
    @field:SerializedName("plot") val plot: String? = null,
    @field:SerializedName("cast") val cast: String? = null,
    @field:SerializedName("rating") val rating: String? = null,
    @field:SerializedName("category_id") val categoryId: String? = null,
    @field:SerializedName("genre") val genre: String? = null,
    @field:SerializedName("director") val director: String? = null,
    @field:SerializedName("releaseDate") val releaseDate: String? = null,
    @field:SerializedName("year") val year: String? = null,
    @field:SerializedName("last_modified") val lastModified: String? = null
)
