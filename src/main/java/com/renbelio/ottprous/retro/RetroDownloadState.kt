/*
 * Models a download as one of four states: idle, in progress with byte counts, ready at a file
 * path, or failed with a message.
 */
package com.renbelio.ottprous.retro

sealed interface RetroDownloadState {
    data object Idle : RetroDownloadState
    data class Downloading(val downloadedBytes: Long, val totalBytes: Long) : RetroDownloadState
    data class Ready(val filePath: String) : RetroDownloadState
    data class Failed(val message: String) : RetroDownloadState
}
