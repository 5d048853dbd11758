package app.core

import java.io.Serializable

/** One playable episode in the list handed to the VOD player for previous / next. */
class EpisodeEntry(
    @JvmField val streamId: Int,
    @JvmField val season: Int,
    @JvmField val episodeNum: Int,
    @JvmField val title: String,
    @JvmField val extension: String,
) : Serializable
