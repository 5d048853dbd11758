package app.core

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.renbelio.ottprous.data.model.HomeItem
import com.renbelio.ottprous.ui.home.HomeActivityTonnySlc

/** Tab click (kind 5): selects the tab in the home view model. */
class ItemClickListener(private val activity: HomeActivityTonnySlc, private val kind: Int, private val tab: ThunderTab) : View.OnClickListener {
    override fun onClick(v: View?) = activity.homeViewModel.selectTab(tab)
}

/**
 * Focus changes. 3: a tab of the strip (target the home) selects its tab when focused; 7: a view set
 * up by FocusHelper.applyFocusEffect (target its callback or null); 8: a view whose foreground is a
 * FocusBitmapDrawable (target that drawable).
 */
class FocusChangeListener(private val kind: Int, private val target: Any?) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        when (kind) {
            3 -> if (hasFocus) (target as HomeActivityTonnySlc).homeViewModel.selectTab(v.tag as ThunderTab)
            7 -> {
                FocusHelper.setHighlighted(v, hasFocus)
                @Suppress("UNCHECKED_CAST")
                (target as ((Boolean) -> Any?)?)?.invoke(hasFocus)
            }
            else -> {
                val drawable = target as FocusBitmapDrawable
                if (drawable.focused != hasFocus) {
                    drawable.focused = hasFocus
                    drawable.invalidateSelf()
                }
            }
        }
    }
}

/** Opens a home item (0 film slider, 1 poster card, 2 series slider). */
class HomeItemClickListener(private val activity: HomeActivityTonnySlc, private val item: HomeItem, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) = activity.openItem(item)
}

/** Poster focus callback: the seasons badge, when the card has one, steps aside while the card is focused (0 item, 1 empty slot). */
class BadgeFocusListener(private val badge: ImageView?, private val show: Boolean, private val kind: Int) : (Boolean) -> Unit {
    override fun invoke(focused: Boolean) {
        badge?.visibility = if (show && !focused) View.VISIBLE else View.GONE
    }
}

/** End of a slider's slide-out: binds the next item (0 film, 1 series) and slides the content back in. */
class SliderSwapAction(
    private val activity: HomeActivityTonnySlc,
    private val item: HomeItem,
    private val backdropView: ImageView?,
    private val posterView: ImageView?,
    private val titleView: TextView?,
    private val metaView: TextView?,
    private val plotView: TextView?,
    private val starsView: TextView?,
    private val badgeView: TextView?,
    private val statusView: TextView?,
    private val content: View,
    private val kind: Int,
) : Runnable {
    override fun run() {
        if (kind == 0) {
            activity.bindMovieSlide(item, backdropView, posterView, titleView, metaView, plotView, starsView, badgeView, statusView)
        } else {
            activity.bindSeriesSlide(item, backdropView, posterView, titleView, metaView, plotView, starsView, badgeView, statusView)
        }
        content.translationX = -120.0f
        content.animate().translationX(0.0f).alpha(1.0f).setDuration(220L).start()
    }
}

/** Posted focus request for a card (kind 0). */
class FocusRequestRunnable(private val view: View, private val kind: Int) : Runnable {
    override fun run() {
        view.requestFocus()
    }
}

/** Watch progress on a poster: the bar and "NN%" show only when something was watched. */
object ProgressBinder {
    @JvmStatic
    fun bind(progressBar: ProgressBar?, percentView: TextView?, percent: Int) {
        val visibility = if (percent > 0) View.VISIBLE else View.GONE
        progressBar?.progress = percent.coerceAtMost(100)
        progressBar?.visibility = visibility
        percentView?.text = "$percent%"
        percentView?.visibility = visibility
    }
}
