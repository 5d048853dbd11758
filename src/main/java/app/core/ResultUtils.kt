package app.core

import android.app.Activity
import android.content.Context
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/** Start-up steps shared by the app and its screens. */
object ResultUtils {
    /** Makes the stored server the current one before any screen asks for it. */
    @JvmStatic
    fun initialize(context: Context) {
        if (AppConfig.baseUrl.isBlank()) AppConfig.baseUrl = SessionStore(context).serverUrl
    }

    /** Full screen: the system bars stay hidden until swiped in. */
    @JvmStatic
    fun initActivity(activity: Activity) {
        val window = activity.window
        WindowCompat.getInsetsController(window, window.decorView).apply {
            systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            hide(WindowInsetsCompat.Type.systemBars())
        }
    }

    /** The key under which a server's display name is stored (dns_names). */
    @JvmStatic
    fun normalize(url: String?): String = url.orEmpty().normalizeDnsKey()
}

fun String.normalizeDnsKey(): String = ServerRepository.normalizeUrl(this).trimEnd('/').lowercase()
