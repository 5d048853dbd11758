/*
 * Fallback coroutine for the VOD player. It builds a path key from the sanitized credentials and
 * the stream, asks FallbackServerFinder against the current base URL, and on success rebuilds the
 * candidate URLs and replays from the saved resume position.
 */
package app.core

import com.renbelio.ottprous.ui.vod.VodPlayerActivityStudioSlc
import com.turbodev.turboott.R
import kotlinx.coroutines.CoroutineScope

/** After every candidate failed: looks for another server of the panel config that serves the stream and plays from it. */
class FallbackCoroutine(private val activity: VodPlayerActivityStudioSlc) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val a = activity
        // substringAfterLast('.') keeps the text after the last dot, so both "mp4" and ".mp4" end
        // the key as 42.mp4 for stream 42.
        val key = PlayerFactory.sanitize(a.session.username) + "/" + PlayerFactory.sanitize(a.session.password) + "/" + a.streamId + "." + a.extension.substringAfterLast('.')
        val server = FallbackServerFinder(a, AppConfig.baseUrl, key, if (a.isSeries) "series" else "movie").load()
        // A finishing activity also stops here. In both cases the failure toast shows for 8000 ms.
        if (server == null || a.isFinishing) {
            ToastHelper.show(a, a.getString(R.string.vod_err_failed), 8000L)
            return
        }
        // Candidates are rebuilt from the session and the index is reset so playback restarts at
        // the first one. An empty list plays nothing.
        a.urls = VodPlayerActivityStudioSlc.buildUrls(a.session, a.streamId, a.extension, a.isSeries)
        a.urlIndex = 0
        if (a.urls.isNotEmpty()) a.playUrl(a.urls[0], a.resumePosition)
    }
}
