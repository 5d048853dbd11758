package com.renbelio.ottprous.data.model

import com.google.gson.annotations.SerializedName as ud1

/**
 * Ports and protocol are kept as strings. Only the two timestamps are numeric, and both are
 * optional.
 */
data class ServerInfo(
    val url: String?,
    val port: String?,
    @field:ud1("https_port") val httpsPort: String?,
    @field:ud1("server_protocol") val serverProtocol: String?,
    @field:ud1("rtmp_port") val rtmpPort: String?,
    val timezone: String?,
    @field:ud1("timestamp_now") val timestampNow: Long? = null,
    val timestamp: Long? = null
)
