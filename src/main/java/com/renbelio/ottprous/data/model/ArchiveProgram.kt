package com.renbelio.ottprous.data.model

/**
 * Un programa pasado de un canal con catch-up (timeshift).
 *
 * [startToken]      = el tiempo de INICIO en el formato que pide la URL.
 * [startSec]/[stopSec]  = epoch segundos.
 * [durationMin]     = duración calculada de stop-start, al menos 1 minuto.
 */
data class ArchiveProgram(
    val title: String,
    val startSec: Long,
    val stopSec: Long,
    val startToken: String
) {
    /**
     * Integer division truncates, then floors at 1: 150 s gives 2, and a stop at or before start
     * gives 1.
     */
    val durationMin: Int
        get() = (((stopSec - startSec) / 60L).toInt()).coerceAtLeast(1)
}
