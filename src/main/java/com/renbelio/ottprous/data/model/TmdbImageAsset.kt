/*
 * Holds one image entry that Gson fills from snake_case JSON keys; every field is nullable, so an
 * absent key leaves null.
 */
package com.renbelio.ottprous.data.model

import com.google.gson.annotations.SerializedName

data class TmdbImageAsset(
    /**
     * 예: "/AbC...png" 형태의 경로.
     */
    @field:SerializedName("file_path") val filePath: String? = null,
    @field:SerializedName("iso_639_1") val language: String? = null,
    @field:SerializedName("vote_average") val voteAverage: Double? = null,
    @field:SerializedName("aspect_ratio") val aspectRatio: Double? = null
)
