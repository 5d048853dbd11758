package com.renbelio.ottprous.data.model

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

data class EpgListing(
    val id: String? = null,
    val title: String? = null,
    val description: String? = null,
    val start: String? = null,
    val end: String? = null,
    val stop: String? = null,
    @SerializedName("start_timestamp") val startTimestamp: JsonElement? = null,
    @SerializedName("stop_timestamp") val stopTimestamp: JsonElement? = null,
    @SerializedName("has_archive") val hasArchive: JsonElement? = null
) {
    // fin del programa: end, o stop si end no viene
    fun endRaw(): String? = end ?: stop

    /** Epoch SEGUNDOS de inicio del programa, o 0 si no viene. */
    fun startSec(): Long {
        val v = startTimestamp.jsonLong()
        return when {
            // Values above 10^12 are read as milliseconds, so 1,700,000,000,000 becomes
            // 1,700,000,000 seconds.
            v > 1_000_000_000_000L -> v / 1000L // venía en milisegundos
            // Zero or negative values return 0, which callers read as no time given.
            v > 0L -> v
            else -> 0L
        }
    }

    /** Epoch SEGUNDOS de fin del programa, o 0 si no viene. */
    fun stopSec(): Long {
        val v = stopTimestamp.jsonLong()
        return when {
            // Uses the same millisecond and zero rules as startSec.
            v > 1_000_000_000_000L -> v / 1000L
            v > 0L -> v
            else -> 0L
        }
    }
}
