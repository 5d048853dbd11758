/*
 * Pairs a movie's detail block with its stream record; either may be null.
 */
package com.renbelio.ottprous.data.model

import com.google.gson.annotations.SerializedName

data class VodInfoResponse(
    val info: VodInfoDetails? = null,
    @field:SerializedName("movie_data") val movieData: VodStream? = null
)
