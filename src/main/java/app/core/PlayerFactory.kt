/*
 * Static helpers that Java code can call. Three string helpers encode values or trim a base URL
 * for building request addresses. createPlayer builds an ExoPlayer with custom buffering, media
 * audio attributes and preferred audio languages. Nothing here keeps state, and each call returns
 * a new player that the caller owns.
 */
package app.core

import android.content.Context
import android.net.Uri
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import java.net.URLEncoder

/** Helpers for building stream and API URLs. */
object PlayerFactory {
    /**
     * Null becomes an empty string. This is form encoding, so a space turns into '+' rather than
     * %20.
     */
    @JvmStatic
    fun urlEncode(value: String?): String = URLEncoder.encode(value.orEmpty(), "UTF-8")

    /**
     * Removes every trailing slash from the normalized URL, so the result can be joined to a path
     * that starts with '/'.
     */
    @JvmStatic
    fun normalizeBaseUrl(url: String?): String = ServerRepository.normalizeUrl(url.orEmpty()).trimEnd('/')

    /**
     * Trims before encoding. Uri.encode turns a space into %20, unlike urlEncode.
     */
    @JvmStatic
    fun sanitize(value: String?): String = Uri.encode(value.orEmpty().trim())

    @JvmStatic
    fun createPlayer(
        context: Context,
        bufferMs: Int,
        startMs: Int,
        rebufferMs: Int,
        handleAudioFocus: Boolean,
        audioLanguages: List<String>,
    ): ExoPlayer {
        // bufferMs is both the minimum and the maximum buffer. startMs is what must be buffered
        // before playback starts, and rebufferMs is what must be buffered after a stall. Both must
        // not exceed bufferMs.
        val loadControl = DefaultLoadControl.Builder()
            .setBufferDurationsMs(bufferMs, bufferMs, startMs, rebufferMs)
            .build()
        // Every media item is built as a progressive stream. handleAudioFocus decides whether the
        // player reacts to audio focus changes.
        val player = ExoPlayer.Builder(context)
            .setLoadControl(loadControl)
            .setMediaSourceFactory(ProgressiveMediaSource.Factory(DefaultDataSource.Factory(context)))
            .setAudioAttributes(
                AudioAttributes.Builder().setUsage(C.USAGE_MEDIA).setContentType(C.AUDIO_CONTENT_TYPE_MOVIE).build(),
                handleAudioFocus,
            )
            .build()
        // Blank codes are dropped. An empty list sets no preferred language.
        player.trackSelectionParameters = player.trackSelectionParameters.buildUpon()
            .setPreferredAudioLanguages(*audioLanguages.filter { it.isNotBlank() }.toTypedArray())
            .build()
        return player
    }
}
