/*
 * Models one series episode from JSON and derives its playable id, cover image, display title and
 * duration text, tolerating missing or loosely typed fields.
 */
package com.renbelio.ottprous.data.model

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.annotations.SerializedName

data class SeriesEpisode(
    val id: JsonElement? = null,
    @SerializedName("episode_num") val episodeNum: Int? = null,
    val title: String? = null,
    @SerializedName("container_extension") val containerExtension: String? = null,
    val season: Int? = null,
    val info: SeriesEpisodeInfo? = null,
    val cover: String? = null,
    @SerializedName("movie_image") val movieImage: String? = null
) {
    fun streamId(): Int? {
        val number = id.jsonNumber()
        // Only a positive numeric reading of id is returned directly.
        if (number > 0) return number
        // Fall back to parsing a string primitive id
        return (id as? JsonPrimitive)?.asString?.toIntOrNull()
    }

    fun coverUrl(): String? =
        firstImageUrl(info?.movieImage, info?.coverBig, info?.cover, movieImage, cover)

    fun displayTitle(): String {
        val ep = episodeNum ?: 0
        val rawTitle = title?.trim().orEmpty()
        // Generic titles are replaced: blank, 'Episode 3' or 'S01E03' become 'Episódio 03', and a
        // missing episodeNum gives 'Episódio 00'.
        return if (rawTitle.isBlank() || rawTitle.equals("Episode $ep", ignoreCase = true) || Regex("S\\d+E\\d+", RegexOption.IGNORE_CASE).matches(rawTitle)) {
            "Episódio ${ep.toString().padStart(2, '0')}"
        } else {
            rawTitle
        }
    }

    fun durationLabel(): String? {
        val direct = info?.duration?.trim().orEmpty()
        if (direct.isNotBlank() && direct != "0" && direct != "00:00") return direct
        val secs = info?.durationSecs.jsonNumber()
        if (secs <= 0) return null
        // Example: 3725 seconds gives 62:05, and minutes are not split into hours.
        val mins = secs / 60
        val rest = secs % 60
        return "%d:%02d".format(mins, rest)
    }
}
