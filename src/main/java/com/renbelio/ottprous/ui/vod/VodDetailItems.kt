package com.renbelio.ottprous.ui.vod

import com.renbelio.ottprous.data.model.CatalogItem
import com.renbelio.ottprous.data.model.ContentType
import com.renbelio.ottprous.data.model.SeriesSeason

/** Label of a season chip and of the episode list header. */
val SeriesSeason.seasonName: String get() = "Temporada $number"

/** The season's picture: the first episode cover it has. */
fun SeriesSeason.imagePath(): String? = episodes.firstNotNullOfOrNull { it.coverUrl() }

fun CatalogItem.isSeriesKind(): Boolean = type == ContentType.SERIES
fun CatalogItem.displayTitle(): String = title
fun CatalogItem.imagePath(): String? = imageUrl
fun CatalogItem.yearOrDate(): String? = year
fun CatalogItem.categoryId(): String? = categoryId
