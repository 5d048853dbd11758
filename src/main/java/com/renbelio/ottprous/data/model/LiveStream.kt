/*
 * Maps one live stream record from JSON through Gson field names. The archive flag and archive
 * duration stay raw JsonElement, so any JSON type parses, and callers convert them before use.
 */
package com.renbelio.ottprous.data.model

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

data class LiveStream(
    @SerializedName("num") val num: Int? = null,
    @SerializedName("name") val name: String?,
    @SerializedName("stream_type") val streamType: String? = null,
    @SerializedName("stream_id") val streamId: Int?,
    @SerializedName("stream_icon") val streamIcon: String?,
    @SerializedName("epg_channel_id") val epgChannelId: String? = null,
    @SerializedName("category_id") val categoryId: String? = null,
    @SerializedName("tv_archive") val tvArchive: JsonElement? = null,
    @SerializedName("tv_archive_duration") val tvArchiveDuration: JsonElement? = null
)
