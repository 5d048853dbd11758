package com.renbelio.ottprous.data.model

import com.google.gson.annotations.SerializedName as ud1

/**
 * images itself may be null, though its lists default to empty.
 */
data class TmdbMovieDetails(
    val id: Int = 0,
    val title: String? = null,

    @field:ud1("poster_path") val posterPath: String? = null,
    @field:ud1("backdrop_path") val backdropPath: String? = null,

    val images: TmdbImages? = null
)
