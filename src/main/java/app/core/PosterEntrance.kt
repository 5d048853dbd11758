package app.core

import android.view.View

/** Entrance animation of a poster: fades and grows in when it is first shown. */
object PosterEntrance {
    @JvmStatic
    fun applyPhoenixEntrance(view: View) {
        view.alpha = 0f
        view.scaleX = 0.92f
        view.scaleY = 0.92f
        view.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(250L).start()
    }
}
