/*
 * Gson maps each game entry from the snake_case JSON keys. Because every parameter has a default,
 * fields that are absent keep their defaults, such as the `snes` system and `snes9x` core.
 */
package com.renbelio.ottprous.retro

import com.google.gson.annotations.SerializedName

data class RetroApiGame(
    @SerializedName("id") val id: String = "",
    @SerializedName("title") val title: String = "",
    @SerializedName("system_id") val systemId: String? = "snes",
    @SerializedName("core_id") val coreId: String = "snes9x",
    @SerializedName("cover_url") val coverUrl: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("rom") val rom: RetroApiRom = RetroApiRom(),
)
