/*
 * Gives the ROM details found under each game's `rom` key. When fields are absent, they default to
 * an empty string or zero.
 */
package com.renbelio.ottprous.retro

import com.google.gson.annotations.SerializedName

data class RetroApiRom(
    @SerializedName("url") val url: String = "",
    @SerializedName("file_name") val fileName: String? = null,
    @SerializedName("sha256") val sha256: String = "",
    @SerializedName("size_bytes") val sizeBytes: Long = 0L,
)
