package app.core

/** Saved playback position of a film or an episode. */
data class PlaybackProgress(val positionMs: Long = 0L, val durationMs: Long = 0L, val percent: Int = 0)
