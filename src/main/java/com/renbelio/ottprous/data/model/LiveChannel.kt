/*
 * Holds a live channel's display data and derives a quality badge by scanning its upper-cased
 * name.
 */
package com.renbelio.ottprous.data.model

import java.util.Locale
import java.util.regex.Pattern

data class LiveChannel(
    val id: Int,
    val num: Int,
    val name: String,
    val icon: String? = null,
    val categoryId: String? = null,
    val archive: Boolean = false,
    val archiveDays: Int = 0
) {
    fun qualityLabel(): String? {
        val upperName = name.uppercase(Locale.ROOT)
        return when {
            upperName.contains("4K") || upperName.contains("UHD") -> "4K"
            upperName.contains("2K") -> "2K"
            upperName.contains("FHD") || upperName.contains("FULL HD") || upperName.contains("1080") -> "FHD"
            // Checks run in order, so 'SPORT FHD' gives FHD and 'GLOBO HD' gives HD, and HD must
            // stand alone: 'HDTV' does not match.
            Pattern.compile("(^|[^A-Z0-9])HD([^A-Z0-9]|$)").matcher(upperName).find() -> "HD"
            upperName.contains(" SD") || upperName.endsWith("SD") || upperName.contains("SD ") -> "SD"
            else -> null
        }
    }
}
