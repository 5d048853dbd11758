/*
 * Runnable posted to the live player. The kind picks one step, and every kind other than 5 and 6
 * finishes the activity.
 */
package app.core

import com.renbelio.ottprous.ui.player.LivePlayerActivity

/** Live player steps posted by LiveCategoriesLoader: 5 focuses the category, 6 the playing channel, 7 and 8 close the screen. */
class ChannelTask(private val activity: LivePlayerActivity, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // findViewByPosition returns null for a row that is not laid out, so focus falls back
            // to the list itself.
            5 -> (activity.rvCats.layoutManager?.findViewByPosition(activity.categoryIndex) ?: activity.rvCats).requestFocus()
            6 -> {
                activity.rvCats.scrollToPosition(activity.categoryIndex)
                // If the current channel is not found, the result is -1, which is clamped to 0 so
                // the first row is used.
                val pos = activity.visibleChannels.indexOfFirst { it.id == activity.currentChannel?.id }.coerceAtLeast(0)
                activity.rvCh.scrollToPosition(pos)
                // Focus is posted after the scroll so that the target row is laid out before it is
                // looked up.
                activity.rvCh.post { (activity.rvCh.layoutManager?.findViewByPosition(pos) ?: activity.rvCh).requestFocus() }
            }
            else -> activity.finish()
        }
    }
}
