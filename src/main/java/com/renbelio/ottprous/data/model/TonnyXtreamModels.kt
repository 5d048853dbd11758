/*
 * Turns loosely typed Xtream JSON values and DTOs into the app's LiveChannel, HomeItem,
 * CatalogItem and SeriesSeason models. Lenient number parsing feeds the archive flags. Image
 * fields pass through asImageUrl, which resolves relative paths against AppConfig.baseUrl as read
 * at call time, so relative paths resolve only once a base URL is set. firstImageUrl,
 * bannerFromJson and extractArtFromJson choose among several candidate fields by order or by URL
 * hints. Series info is regrouped into seasons sorted by number.
 */
package com.renbelio.ottprous.data.model

import app.core.AppConfig
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive

/** Convierte la respuesta laxa de Xtream (`"6"`, `""`, `0`, `null`) a un entero seguro. */
fun JsonElement?.jsonNumber(): Int = when (this) {
    null, is JsonNull -> 0
    is JsonPrimitive -> when {
        // A numeric primitive is truncated by asInt, so 6.7 becomes 6.
        isNumber -> asInt
        isBoolean -> when (asBoolean) {
            false -> 0
            true -> 1
        }
        else -> asString.trim().toIntOrNull() ?: when {
            asString.trim().equals("true", ignoreCase = true) -> 1
            else -> 0
        }
    }
    else -> 0
}

/**
 * Unlike jsonNumber there is no boolean branch, so a boolean primitive reads as the string "true",
 * which is not a long and yields 0.
 */
fun JsonElement?.jsonLong(): Long = when (this) {
    null, is JsonNull -> 0L
    is JsonPrimitive -> when {
        isNumber -> asLong
        else -> asString.trim().toLongOrNull() ?: 0L
    }
    else -> 0L
}

/**
 * Either field being positive counts, e.g. tv_archive "1" with an empty duration gives true.
 */
fun LiveStream.hasArchive(): Boolean =
    tvArchive.jsonNumber() > 0 || tvArchiveDuration.jsonNumber() > 0

/**
 * Examples: duration "7" gives 7, tv_archive 1 with duration 0 gives 1, and neither gives 0.
 */
fun LiveStream.archiveDays(): Int {
    val duration = tvArchiveDuration.jsonNumber()
    return when {
        duration > 0 -> duration
        hasArchive() -> 1
        else -> 0
    }
}

/**
 * A channel without streamId cannot be built and is dropped; num falls back to the id.
 */
fun LiveStream.toLiveChannel(): LiveChannel? {
    val safeId = streamId ?: return null
    return LiveChannel(
        id = safeId,
        num = num ?: safeId,
        name = name.orEmpty(),
        icon = streamIcon,
        categoryId = categoryId,
        archive = hasArchive(),
        archiveDays = archiveDays(),
    )
}

/**
 * A missing id becomes 0 here, while toCatalogItem drops the item. A rating that is blank or "0"
 * is treated as absent.
 */
fun VodStream.toHomeItem(): HomeItem = HomeItem(
    id = streamId ?: 0,
    title = name.orEmpty(),
    imageUrl = firstImageUrl(
        streamIcon,
        movieImage,
        coverBig,
        cover,
    ),
    type = ContentType.VOD,
    categoryId = categoryId,
    bannerUrl = bannerFromJson(backdropPath),
    rating = rating?.takeIf { it.isNotBlank() && it != "0" },
    year = yearFromText(year, releaseDate, name),
)

fun VodStream.toCatalogItem(): CatalogItem? {
    val safeId = streamId ?: return null
    // Falls back to rating5 only when it is a primitive, and also rejects "0.0" there.
    val resolvedRating = rating?.takeIf { it.isNotBlank() && it != "0" }
        ?: (rating5 as? JsonPrimitive)?.asString?.takeIf { it.isNotBlank() && it != "0" && it != "0.0" }
    // added is a numeric string; anything unparsable becomes 0.
    return CatalogItem(
        id = safeId,
        title = name.orEmpty(),
        imageUrl = firstImageUrl(
            streamIcon,
            movieImage,
            coverBig,
            cover,
        ),
        type = ContentType.VOD,
        categoryId = categoryId,
        rating = resolvedRating,
        year = yearFromText(year, releaseDate, name),
        added = added?.toLongOrNull() ?: 0L,
        extension = containerExtension,
        country = country,
        genre = genre,
    )
}

/**
 * Rating is passed through unfiltered here, unlike the catalog conversion.
 */
fun SeriesItem.toHomeItem(): HomeItem = HomeItem(
    id = seriesId ?: 0,
    title = name.orEmpty(),
    imageUrl = firstImageUrl(
        cover,
        coverBig,
        streamIcon,
    ),
    type = ContentType.SERIES,
    categoryId = categoryId,
    bannerUrl = bannerFromJson(backdropPath),
    rating = rating,
    year = yearFromText(year, releaseDate, name),
)

fun SeriesItem.toCatalogItem(): CatalogItem? {
    // lastModified stands in for the added timestamp below.
    val safeId = seriesId ?: return null
    return CatalogItem(
        id = safeId,
        title = name.orEmpty(),
        imageUrl = firstImageUrl(
            cover,
            coverBig,
            streamIcon,
        ),
        type = ContentType.SERIES,
        categoryId = categoryId,
        rating = rating?.takeIf { it.isNotBlank() && it != "0" },
        year = yearFromText(year, releaseDate, name),
        added = lastModified?.toLongOrNull() ?: 0L,
        genre = genre,
    )
}

fun yearFromText(vararg raw: String?): String? {
    // Joins all inputs in order and returns the first 19xx/20xx run. An explicit year field
    // therefore wins, and a title like "Film (2019)" still yields "2019".
    val match = Regex("(19|20)\\d{2}").find(raw.joinToString(" ") { it.orEmpty() })
    return match?.value
}

/** Primera imagen de caja (póster) válida entre varios campos Xtream. */
fun firstImageUrl(vararg candidates: String?): String? =
    candidates.firstNotNullOfOrNull { asImageUrl(it) }

/** Normaliza la ruta devuelta por Xtream: resuelve relativas y descarta basura. */
fun asImageUrl(raw: String?): String? {
    if (raw == null) return null
    // Strips surrounding quotes that some servers leave inside the string value.
    val cleaned = raw.trim().trim('"')
    if (cleaned.isBlank() || cleaned.equals("null", ignoreCase = true) ||
        cleaned.equals("n/a", ignoreCase = true)
    ) return null

    val url = cleaned.replace(" ", "%20").let {
        if (it.contains("//") && it.startsWith("//")) "http:$it" else it
    }
    val base = AppConfig.baseUrl.trimEnd('/')
    val resolved = when {
        url.startsWith("/") -> if (base.isBlank()) url else "$base$url"
        !url.contains("://") && base.isNotBlank() -> "$base/${url.trimStart('/')}"
        else -> url
    }
    // When the result still isn't an http(s) URL, for example a relative path with no base URL
    // set, it is junk and null is returned.
    return resolved.takeIf { it.startsWith("http", ignoreCase = true) }
}

/**
 * The JvmName keeps this extension from clashing on the JVM with the top-level
 * asImageUrl(String?), since both would compile to the same static signature.
 */
@JvmName("asImageUrlOf")
fun String?.asImageUrl(): String? = asImageUrl(this)

/** Filtro vertical vs horizontal para banners Xtream `backdrop_path` (TMDB w780 vs w1280). */
fun isLandscapeBanner(url: String?, poster: String?): Boolean {
    // A backdrop identical to the poster is not treated as a separate banner.
    if (url.isNullOrBlank() || url == poster) return false
    val normalized = url.lowercase()
    if (normalized.contains("image.tmdb.org")) {
        if (normalized.contains("w1280") || normalized.contains("w780") ||
            normalized.contains("/original/")
        ) return true
    }
    val landscapeHints = listOf("w1280", "w1920", "/original/", "backdrop", "fanart", "banner")
    val portraitHints = listOf("/w185/", "/w342/", "/w500/", "poster")
    if (landscapeHints.any { normalized.contains(it) }) return true
    return portraitHints.none { normalized.contains(it) }
}

/** Prioriza rutas BANNER / w1280 sobre pósters pequeños en `backdrop_path`. */
fun bannerFromJson(value: JsonElement?, fallback: String? = null): String? {
    val candidates = buildList<String> {
        fun addCandidate(raw: String?) {
            if (raw.isNullOrBlank()) return
            val trimmed = raw.trim().trim('"')
            if (trimmed.isBlank()) return
            // A string that itself holds JSON array text is parsed and each element is added
            // recursively.
            if (trimmed.startsWith("[")) {
                val parsed = runCatching { JsonParser.parseString(trimmed) as? JsonArray }.getOrNull()
                parsed?.forEach { addCandidate((it as? JsonPrimitive)?.asString) }
                return
            }
            // Only absolute or protocol-relative strings are accepted here, so bare relative paths
            // never become banners.
            if (!trimmed.startsWith("http", ignoreCase = true) && !trimmed.startsWith("//")) return
            asImageUrl(trimmed)?.let { add(it) }
        }

        when (val root = value) {
            null, is JsonNull -> Unit
            is JsonArray -> root.forEach { entry ->
                when (entry) {
                    is JsonPrimitive -> addCandidate(entry.asString)
                    is JsonObject -> addCandidate((entry["url"] as? JsonPrimitive)?.asString)
                    else -> Unit
                }
            }
            is JsonPrimitive -> addCandidate(root.asString)
            is JsonObject -> addCandidate((root["url"] as? JsonPrimitive)?.asString)
            else -> Unit
        }
        // The fallback joins last and still competes on score.
        addCandidate(fallback)
    }
    if (candidates.isEmpty()) return null

    // Scores by size hints, and maxBy keeps the first of tied scores, so source order breaks ties.
    // For example, [".../w780/a.jpg", ".../w1280/b.jpg"] picks b (4 beats 2).
    return candidates.distinct().maxBy { url ->
        val normalized = url.lowercase()
        when {
            normalized.contains("w1280") || normalized.contains("w1920") ||
                normalized.contains("/original/") -> 4
            normalized.contains("backdrop") -> 3
            normalized.contains("w780") -> 2
            else -> 1
        }
    }
}

/** Recorre el JSON y devuelve (fondo apaisado, póster). */
fun extractArtFromJson(root: JsonElement?): Pair<String?, String?> {
    val landscape = mutableListOf<String>()
    val portrait = mutableListOf<String>()
    fun consider(key: String, url: String) {
        val normalizedKey = key.lowercase()
        val normalizedUrl = url.lowercase()
        // Either the JSON key path or the URL can mark an image as landscape.
        val isLandscape = normalizedKey.contains("backdrop") || normalizedKey.contains("fanart") ||
            normalizedKey.contains("banner") || normalizedUrl.contains("w1280") ||
            normalizedUrl.contains("w1920") || normalizedUrl.contains("/original/")
        if (isLandscape) landscape.add(url) else portrait.add(url)
    }
    fun walk(path: String, value: JsonElement?) {
        when (value) {
            null, is JsonNull -> Unit
            is JsonPrimitive -> asImageUrl(value.asString)?.let { consider(path, it) }
            is JsonArray -> value.forEach { walk(path, it) }
            is JsonObject -> value.entrySet().forEach { (k, v) ->
                val keyLower = k.lowercase()
                // Descends only into keys that sound like images, or into nested containers. The
                // path accumulates keys, e.g. ".info.backdrop_path".
                if (keyLower.contains("image") || keyLower.contains("cover") ||
                    keyLower.contains("icon") || keyLower.contains("poster") ||
                    keyLower.contains("backdrop") || keyLower.contains("thumb") ||
                    keyLower.contains("fanart") || keyLower.contains("banner") ||
                    v is JsonObject || v is JsonArray
                ) walk("$path.$k", v)
            }
        }
    }
    walk("", root)
    // The first slot falls back to a portrait when no landscape image exists; the second is
    // portrait only and may be null.
    return Pair(
        landscape.firstOrNull() ?: portrait.firstOrNull(),
        portrait.firstOrNull(),
    )
}

/** Extrae una URL de imagen de un valor JSON (cadena, array u objeto con `url`/`src`/`image`). */
fun JsonElement?.jsonToImageUrl(): String? = when (this) {
    // For objects, "url" is tried before "src" and then "image".
    null, is JsonNull -> null
    is JsonPrimitive -> asImageUrl(asString)
    is JsonArray -> firstNotNullOfOrNull { it.jsonToImageUrl() }
    is JsonObject -> get("url").jsonToImageUrl()
        ?: get("src").jsonToImageUrl()
        ?: get("image").jsonToImageUrl()
    else -> null
}

/**
 * Only the listed fields carry over; the banner and other HomeItem fields are left to constructor
 * defaults.
 */
fun CatalogItem.toHomeItem(): HomeItem = HomeItem(
    id = id,
    title = title,
    imageUrl = imageUrl,
    type = type,
    categoryId = categoryId,
    rating = rating,
    year = year,
)

/**
 * CatalogItem fields not listed, such as added or genre, are left to constructor defaults.
 */
fun HomeItem.toCatalogItem(): CatalogItem = CatalogItem(
    id = id,
    title = title,
    imageUrl = imageUrl,
    type = type,
    categoryId = categoryId,
    rating = rating,
    year = year,
)

/**
 * Episodes is an object keyed by season, each value an array of episodes.
 */
fun SeriesInfoResponse.seasons(): List<SeriesSeason> {
    val bySeason = episodes ?: return emptyList()
    val converter = Gson()
    return bySeason.entrySet().mapNotNull { (seasonKey, seasonValue) ->
        val seasonNumber = seasonKey.toIntOrNull()
            ?: Regex("\\d+").find(seasonKey)?.value?.toIntOrNull()
            ?: 1
        // Episodes that Gson cannot decode are dropped. A missing season is filled from the key,
        // and order follows episodeNum with null treated as 0.
        val episodes = (seasonValue as? JsonArray)
            ?.mapNotNull { runCatching { converter.fromJson(it, SeriesEpisode::class.java) }.getOrNull() }
            ?.map { ep -> ep.copy(season = ep.season ?: seasonNumber) }
            ?.sortedBy { it.episodeNum ?: 0 }
            .orEmpty()
        // Empty seasons are omitted. Keys like "1" and "s1" can both map to season 1 and are kept
        // as separate entries.
        if (episodes.isEmpty()) null else SeriesSeason(seasonNumber, episodes)
    }.sortedBy { it.number }
}

/**
 * Episodes come out in season order, then episode order.
 */
fun SeriesInfoResponse.flatEpisodes(): List<SeriesEpisode> =
    seasons().flatMap { it.episodes }
