/*
 * Wraps the results array of a search reply, empty by default.
 */
package com.renbelio.ottprous.data.model

data class TmdbSearchResponse(
    val results: List<TmdbMovie> = emptyList()
)
