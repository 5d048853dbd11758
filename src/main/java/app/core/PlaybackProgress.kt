package app.core

/** Saved playback position of a film or an episode. */
data class PlaybackProgress(@JvmField val positionMs: Long = 0L, @JvmField val durationMs: Long = 0L, @JvmField val percent: Int = 0)
