package app.core

import com.renbelio.ottprous.ui.player.LivePlayerActivity

/** Focus step posted after a back press; kind 1: the live player's selected category once its channel list has closed. */
class FocusRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 1) {
            val activity = target as LivePlayerActivity
            (activity.rvCats.layoutManager?.findViewByPosition(activity.categoryIndex) ?: activity.rvCats).requestFocus()
        }
    }
}
