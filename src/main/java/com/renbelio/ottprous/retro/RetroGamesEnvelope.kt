package com.renbelio.ottprous.retro

import com.google.gson.annotations.SerializedName as ud1

/**
 * Every field has a default, so an empty envelope reads as unsuccessful with null games.
 */
data class RetroGamesEnvelope(
    @ud1("success") val success: Boolean = false,
    @ud1("message") val message: String? = null,
    @ud1("games") val games: List<RetroApiGame>? = null
)
