package com.renbelio.ottprous.data.model

import com.google.gson.JsonElement as jh0
import com.google.gson.annotations.SerializedName as ud1

/**
 * Every field is nullable. Only name, seriesId and cover have no default, so they must be passed
 * whenever this is built in Kotlin.
 */
data class SeriesItem(
    @field:ud1("num") val num: Int? = null,
    @field:ud1("name") val name: String?,
    @field:ud1("series_id") val seriesId: Int?,
    @field:ud1("cover") val cover: String?,
    @field:ud1("cover_big") val coverBig: String? = null,
    @field:ud1("stream_icon") val streamIcon: String? = null,
    @field:ud1("backdrop_path") val backdropPath: jh0? = null,
    @field:ud1("plot") val plot: String? = null,
    @field:ud1("cast") val cast: String? = null,
    @field:ud1("rating") val rating: String? = null,
    @field:ud1("category_id") val categoryId: String? = null,
    @field:ud1("genre") val genre: String? = null,
    @field:ud1("director") val director: String? = null,
    @field:ud1("releaseDate") val releaseDate: String? = null,
    @field:ud1("year") val year: String? = null,
    @field:ud1("last_modified") val lastModified: String? = null
)
