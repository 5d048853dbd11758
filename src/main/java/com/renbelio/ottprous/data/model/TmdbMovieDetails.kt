/*
 * Holds detail fields for one movie, with images left null unless the response includes an images
 * object.
 */
package com.renbelio.ottprous.data.model

import com.google.gson.annotations.SerializedName

data class TmdbMovieDetails(
    val id: Int = 0,
    val title: String? = null,

    @field:SerializedName("poster_path") val posterPath: String? = null,
    @field:SerializedName("backdrop_path") val backdropPath: String? = null,

    val images: TmdbImages? = null
)
