package com.renbelio.ottprous.ui.vod

import com.renbelio.ottprous.data.model.SeriesSeason

/** Label of a season chip and of the episode list header. */
val SeriesSeason.seasonName: String get() = "Temporada $number"

/** The season's picture: the first episode cover it has. */
fun SeriesSeason.imagePath(): String? = episodes.firstNotNullOfOrNull { it.coverUrl() }
