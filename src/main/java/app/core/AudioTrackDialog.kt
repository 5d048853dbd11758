/*
 * Builds and shows a full-screen translucent dialog that lists the player's current audio tracks
 * below an automatic option. show gathers every track of every audio group and creates one button
 * per track through addButton. Clicking a track button replaces the player's audio override with
 * that track, records the choice in SessionStore and dismisses the dialog. The automatic button
 * clears all audio overrides and blanks the stored key and name. Once the dialog is shown, focus
 * goes to the marked button, or to the automatic button if no track is marked.
 */
package app.core

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.MimeTypes
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionOverride
import com.turbodev.turboott.R
import java.util.Locale

/**
 * Seletor de faixa de áudio in-app para VOD.
 *
 * Card translúcido (`dialog_audio_tracks.xml`) com um botão "Automático"
 * + um botão por faixa de áudio do arquivo.
 */
object AudioTrackDialog {

    @JvmStatic
    fun show(
        context: Context,
        player: Player,
        session: SessionStore,
    ) {
        // The translucent full-screen theme and the transparent window background let the card
        // from the inflated layout float over the playing video.
        val dialog = Dialog(
            context,
            android.R.style.Theme_Translucent_NoTitleBar_Fullscreen,
        )
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        dialog.window?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
        }

        val view = LayoutInflater.from(context).inflate(R.layout.dialog_audio_tracks, null)
        dialog.setContentView(view)

        val llAudioTracks = view.findViewById<LinearLayout>(R.id.ll_audio_tracks)
        val tvAudioHint = view.findViewById<TextView>(R.id.tv_audio_hint)

        // Tracks from all groups are flattened into one list, so two groups with 2 and 1 tracks
        // give rows 1, 2 and 3 with trackIndex values 0, 1 and 0.
        val audioGroups = player.currentTracks.groups.filter { it.type == C.TRACK_TYPE_AUDIO }
        val tracks = audioGroups.flatMap { group ->
            (0 until group.length).map { trackIndex ->
                AudioTrackOption(
                    group = group,
                    trackIndex = trackIndex,
                    format = group.getTrackFormat(trackIndex),
                    isSelected = group.isTrackSelected(trackIndex),
                    isSupported = group.isTrackSupported(trackIndex),
                )
            }
        }
        val overrides = player.trackSelectionParameters.overrides
        // Any audio override counts as a manual choice. Without one, only the automatic button
        // gets the marker, even if the player reports a track as selected.
        val hasAudioOverride = overrides.keys.any { it.type == C.TRACK_TYPE_AUDIO }

        // Zero or one track uses the singular hint, and two or more tracks use the plural hint.
        tvAudioHint.text = context.getString(
            if (tracks.size > 1) R.string.vod_audio_hint_many else R.string.vod_audio_hint_one,
            tracks.size,
        )

        val density = context.resources.displayMetrics.density
        // Holds the button that carries the selection marker, so it can receive the initial focus.
        var firstChoice: TextView? = null

        // Botão "Automático": remove override de áudio.
        val autoSelected = !hasAudioOverride
        val autoLabel = (if (autoSelected) "\u2713  " else "     ") + context.getString(R.string.vod_audio_auto)
        val autoBtn = addButton(
            context = context,
            layout = llAudioTracks,
            density = density,
            label = autoLabel,
            isEnabled = true,
        ) {
            // Clearing only audio overrides lets the player fall back to its default audio choice
            // and leaves other track types untouched.
            player.trackSelectionParameters = player.trackSelectionParameters
                .buildUpon()
                .clearOverridesOfType(C.TRACK_TYPE_AUDIO)
                .build()
            // Empty strings are stored when no track was chosen by hand.
            session.lastAudioKey = ""
            session.lastAudioName = ""
            dialog.dismiss()
        }
        if (autoSelected) firstChoice = autoBtn

        tracks.forEachIndexed { index, audioTrack ->
            val trackNumber = index + 1
            val fmt = audioTrack.format

            // ── Linha 1: idioma ──
            val languageLine = fmt.language
                ?.trim()
                ?.lowercase(Locale.ROOT)
                ?.substringBefore('-')
                ?.substringBefore('_')
                ?.takeIf { it.isNotBlank() && it !in listOf("und", "mul", "zxx", "mis") }
                ?.let { code ->
                    val ptBr = Locale("pt", "BR")
                    // By this point the code is normalized, so "en-US" becomes "en", and the
                    // undetermined codes in the list are dropped. getDisplayLanguage returns the
                    // code itself when it has no name for it, so an unknown "xx" is shown as "XX".
                    val rawName = Locale(code).getDisplayLanguage(ptBr)
                    if (rawName.isBlank() || rawName.equals(code, ignoreCase = true)) {
                        code.uppercase(Locale.ROOT)
                    } else {
                        rawName.replaceFirstChar { it.titlecase(ptBr) }
                    }
                }

            // ── Linha 2: label da faixa ──
            val trackLabel = fmt.label?.trim()?.takeIf { it.isNotBlank() }

            // Com label e idioma (e o label não contém o idioma), mostre "Label (Idioma)".
            // Senão mostre o label ou, na falta dele, o idioma.
            // Se nenhum dos dois está presente, mostre "Faixa N".
            val primaryLine = when {
                // A label of "Commentary" with the language "Inglês" gives "Commentary (Inglês)".
                // A label that already contains the language name is shown alone.
                trackLabel != null && languageLine != null && !trackLabel.contains(languageLine, ignoreCase = true) -> {
                    "$trackLabel ($languageLine)"
                }
                trackLabel != null -> trackLabel
                languageLine != null -> languageLine
                else -> context.getString(R.string.vod_audio_track_n, trackNumber)
            }

            // ── Linha 3: canais + codec ──
            val channelInfo = when {
                // NO_VALUE or a non-positive count leaves the channel part out of the line.
                fmt.channelCount != Format.NO_VALUE && fmt.channelCount > 0 -> {
                    when (fmt.channelCount) {
                        1 -> context.getString(R.string.vod_audio_mono)
                        2 -> context.getString(R.string.vod_audio_stereo)
                        6 -> "5.1"
                        8 -> "7.1"
                        else -> context.getString(R.string.vod_audio_channels, fmt.channelCount)
                    }
                }
                else -> null
            }

            // MIME types that are not listed fall back to their subtype in upper case, so
            // "audio/alac" is shown as "ALAC".
            val codecLabel = fmt.sampleMimeType?.let { mime ->
                when (mime) {
                    // Dolby
                    MimeTypes.AUDIO_AC3 -> "Dolby Digital"
                    MimeTypes.AUDIO_E_AC3, "audio/eac3-joc" -> "Dolby Digital Plus"
                    MimeTypes.AUDIO_AC4 -> "Dolby AC-4"
                    MimeTypes.AUDIO_TRUEHD -> "Dolby TrueHD"
                    // DTS
                    MimeTypes.AUDIO_DTS, MimeTypes.AUDIO_DTS_HD,
                    MimeTypes.AUDIO_DTS_EXPRESS, "audio/vnd.dts.uhd;profile=p2" -> "DTS"
                    // AAC / MP3
                    MimeTypes.AUDIO_AAC -> "AAC"
                    MimeTypes.AUDIO_MPEG, MimeTypes.AUDIO_MPEG_L2 -> "MP3"
                    // Outros
                    MimeTypes.AUDIO_VORBIS -> "Vorbis"
                    MimeTypes.AUDIO_FLAC -> "FLAC"
                    MimeTypes.AUDIO_RAW -> "PCM"
                    MimeTypes.AUDIO_OPUS -> "Opus"
                    else -> mime.substringAfter('/').uppercase(Locale.ROOT)
                }
            }

            // Junta as linhas não-nulas com separador "Idioma · Canais · Codec"
            val line2Parts = listOfNotNull(primaryLine, channelInfo, codecLabel)
            // Null parts are skipped and primaryLine is never null, so a row reads like "Inglês  ·
            // 5.1  ·  AAC" or just "Faixa 2".
            val lineInfo = line2Parts.joinToString("  ·  ")

            // ── Sinal de compatibilidade ──
            val supportNote = if (audioTrack.isSupported) "" else "\n${context.getString(R.string.vod_audio_unsupported)}"

            // ── Marca selecionada ──
            val markerSelected = audioTrack.isSelected
            // A track is marked only when a manual audio override exists and the player reports
            // this track as selected. This mirrors the automatic button's rule.
            val label = (if (hasAudioOverride && markerSelected) "\u2713  " else "     ") + "$lineInfo$supportNote"

            // Unsupported tracks still get a row, but addButton disables and dims it, so it cannot
            // be picked.
            val btn = addButton(
                context = context,
                layout = llAudioTracks,
                density = density,
                label = label,
                isEnabled = audioTrack.isSupported,
            ) {
                // Any earlier audio override is removed first, so exactly one override remains. It
                // pins this track's index within its own group.
                player.trackSelectionParameters = player.trackSelectionParameters
                    .buildUpon()
                    .clearOverridesOfType(C.TRACK_TYPE_AUDIO)
                    .addOverride(
                        TrackSelectionOverride(
                            audioTrack.group.mediaTrackGroup,
                            listOf(audioTrack.trackIndex),
                        ),
                    )
                    .build()
                // The raw language code is stored, which is empty when the format has none,
                // together with the displayed primary line.
                session.lastAudioKey = fmt.language.orEmpty()
                session.lastAudioName = primaryLine
                // Persiste o índice da faixa escolhida.
                session.lastAudioPosition = audioTrack.trackIndex
                dialog.dismiss()
            }

            if (hasAudioOverride && markerSelected) {
                firstChoice = btn
            }
        }

        view.findViewById<TextView>(R.id.btn_audio_close).setOnClickListener { dialog.dismiss() }

        // Runs once the dialog is showing. It lets the content draw behind the system bars and
        // hides them, and a swipe reveals them only briefly.
        dialog.setOnShowListener { 
            WindowCompat.setDecorFitsSystemWindows(dialog.window!!, false)
            WindowInsetsControllerCompat(dialog.window!!, dialog.window!!.decorView).let { controller ->
                controller.hide(WindowInsetsCompat.Type.systemBars())
                controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        }
        DialogShowHelper.show(dialog)

        val focusTarget = firstChoice ?: autoBtn
        // The focus request is posted to the view's queue, so it runs after the current pass, when
        // the dialog's buttons are attached.
        focusTarget.post {
            focusTarget.requestFocus()
        }
    }

    /**
     * Creates a focusable TextView styled as a button, appends it to the layout and returns it so
     * the caller can give it focus. Dimensions are given in dp and multiplied by density, so a
     * density of 2.0 gives a 44 dp minimum height of 88 px and 32 px of horizontal padding.
     */
    @JvmStatic
    fun addButton(
        context: Context,
        layout: LinearLayout,
        density: Float,
        label: String,
        isEnabled: Boolean,
        onClick: () -> Unit,
    ): TextView {
        val btn = TextView(context).apply {
            text = label
            setTextColor(Color.WHITE)
            textSize = 14f
            gravity = Gravity.CENTER_VERTICAL
            minHeight = (44 * density).toInt()
            setPadding(
                (16 * density).toInt(),
                (8 * density).toInt(),
                (16 * density).toInt(),
                (8 * density).toInt(),
            )
            setBackgroundResource(R.drawable.selector_thunder_modal_btn)
            isFocusable = true
            isClickable = true
            this.isEnabled = isEnabled
            // Disabled buttons are drawn at 55% opacity so they stand apart from selectable ones.
            alpha = if (isEnabled) 1f else 0.55f
            setOnClickListener { onClick() }
        }
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        // Only buttons after the first get a top gap, so the list starts flush with the top of the
        // layout.
        if (layout.childCount > 0) {
            params.topMargin = (10 * density).toInt()
        }
        layout.addView(btn, params)
        return btn
    }

}
