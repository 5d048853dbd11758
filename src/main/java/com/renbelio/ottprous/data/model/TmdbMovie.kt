/*
 * Models one search result that may carry either movie keys (title, original_title) or series keys
 * (name, original_name).
 */
package com.renbelio.ottprous.data.model

import com.google.gson.annotations.SerializedName

data class TmdbMovie(
    val id: Int = 0,

    // 제목 (title 또는 name)
    val title: String? = null,
    val name: String? = null,

    // 원제(original_title / original_name)
    @field:SerializedName("original_title") val originalTitle: String? = null,
    @field:SerializedName("original_name") val originalName: String? = null,
    @field:SerializedName("original_language") val originalLanguage: String? = null,

    // "/abc.jpg" 형태의 경로
    @field:SerializedName("poster_path") val posterPath: String? = null,
    @field:SerializedName("backdrop_path") val backdropPath: String? = null,

    // 없을 수 있음
    val popularity: Double? = null
) {
    /**
     * Falls back from originalTitle to originalName, then to an empty string, never null.
     */
    val displayOriginalTitle: String
        get() = originalTitle ?: originalName ?: ""

    /**
     * Same order for title then name; title null with name set gives name.
     */
    val displayTitle: String
        get() = title ?: name ?: ""
}
