package com.renbelio.ottprous.data.model

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/** A movie of get_vod_streams, also the movie_data block of get_vod_info. */
data class VodStream(
    val name: String? = null,
    @SerializedName("stream_id") val streamId: Int? = null,
    @SerializedName("stream_icon") val streamIcon: String? = null,
    @SerializedName("movie_image") val movieImage: String? = null,
    @SerializedName("cover_big") val coverBig: String? = null,
    val cover: String? = null,
    @SerializedName("category_id") val categoryId: String? = null,
    @SerializedName("backdrop_path") val backdropPath: JsonElement? = null,
    val rating: String? = null,
    @SerializedName("rating_5based") val rating5: JsonElement? = null,
    val year: String? = null,
    @SerializedName("releaseDate", alternate = ["releasedate"]) val releaseDate: String? = null,
    val added: String? = null,
    @SerializedName("container_extension") val containerExtension: String? = null,
    val country: String? = null,
    val genre: String? = null,
    val plot: String? = null,
    val director: String? = null
)
