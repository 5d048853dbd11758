package app.core

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar

/** Shows how far a title was watched: the bar from 1 %, the play badge while it is unfinished. */
object PosterBadgeBinder {
    @JvmStatic
    fun bind(progress: ProgressBar, play: ImageView, percent: Int) {
        progress.progress = percent.coerceIn(0, 100)
        progress.visibility = if (percent > 0) View.VISIBLE else View.GONE
        play.visibility = if (percent in 1..99) View.VISIBLE else View.GONE
    }
}
