/*
 * Gson maps a response's JSON success, message and games fields onto this class; any absent field
 * stays false or null.
 */
package com.renbelio.ottprous.retro

import com.google.gson.annotations.SerializedName

data class RetroGamesEnvelope(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("message") val message: String? = null,
    @SerializedName("games") val games: List<RetroApiGame>? = null
)
