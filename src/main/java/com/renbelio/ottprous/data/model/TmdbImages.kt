/*
 * Groups backdrop, poster and logo image lists, each empty by default.
 */
package com.renbelio.ottprous.data.model

data class TmdbImages(
    val backdrops: List<TmdbImageAsset> = emptyList(),
    val posters: List<TmdbImageAsset> = emptyList(),
    val logos: List<TmdbImageAsset> = emptyList()
)
