/*
 * Groups a season number with its episodes; both fields are non-null.
 */
package com.renbelio.ottprous.data.model

data class SeriesSeason(
    val number: Int,
    val episodes: List<SeriesEpisode>
)
