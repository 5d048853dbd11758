package com.renbelio.ottprous.data.model

import com.google.gson.annotations.SerializedName as ud1

/**
 * Every field defaults to null, so an absent value stays null.
 */
data class TmdbImageAsset(
    /**
     * 예: "/AbC...png" 형태의 경로.
     */
    @field:ud1("file_path") val filePath: String? = null,
    @field:ud1("iso_639_1") val language: String? = null,
    @field:ud1("vote_average") val voteAverage: Double? = null,
    @field:ud1("aspect_ratio") val aspectRatio: Double? = null
)
