package app.core

import androidx.media3.common.Format
import androidx.media3.common.Tracks

/** One audio track of the player, as the audio dialog lists it. */
data class AudioTrackOption(
    val group: Tracks.Group,
    val trackIndex: Int,
    val format: Format,
    val isSelected: Boolean,
    val isSupported: Boolean,
)
