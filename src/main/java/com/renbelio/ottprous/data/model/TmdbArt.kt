/*
 * Holds poster, banner and optional logo image strings, all nullable.
 */
package com.renbelio.ottprous.data.model

data class TmdbArt(
    val poster: String?,
    val banner: String?,
    val logo: String? = null
)
