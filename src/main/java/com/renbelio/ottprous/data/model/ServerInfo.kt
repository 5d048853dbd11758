/*
 * Holds server connection details parsed by Gson. Ports stay strings, and unannotated fields match
 * JSON keys spelled exactly like the property names.
 */
package com.renbelio.ottprous.data.model

import com.google.gson.annotations.SerializedName

data class ServerInfo(
    val url: String?,
    val port: String?,
    @field:SerializedName("https_port") val httpsPort: String?,
    @field:SerializedName("server_protocol") val serverProtocol: String?,
    @field:SerializedName("rtmp_port") val rtmpPort: String?,
    val timezone: String?,
    @field:SerializedName("timestamp_now") val timestampNow: Long? = null,
    val timestamp: Long? = null
)
