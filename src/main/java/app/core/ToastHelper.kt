/*
 * Lays a text view at the bottom of the activity's content frame and removes it after durationMs,
 * using one main-thread handler. Each activity shows at most one message, because show first hides
 * the previous one. The map entry links the view to its timer, and it is how both the timed
 * removal and an early hide find them.
 */
package app.core

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.renbelio.ottprous.databinding.ViewTimedToastBinding
import java.util.WeakHashMap

/** A message that stays on screen for a given time: view_timed_toast laid over the activity's content. */
object ToastHelper {
    @JvmField
    val handler = Handler(Looper.getMainLooper())

    /**
     * Maps each activity to its current view and that view's removal runnable.
     */
    private val shown = WeakHashMap<Activity, Pair<View, Runnable>>()

    @JvmStatic
    fun show(activity: Activity, message: String, durationMs: Long) {
        // The old message is removed without fading, so two messages never show together.
        hide(activity, false)
        // Without a content frame, nothing is shown.
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        val toast = ViewTimedToastBinding.inflate(activity.layoutInflater, content, false).tvTimedToast
        toast.text = message
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        // Converts 48 dp to pixels. For example, density 2.0 gives 96 px.
        params.bottomMargin = (48 * activity.resources.displayMetrics.density).toInt()
        content.addView(toast, params)
        val remove = Runnable { hide(activity, true) }
        shown[activity] = toast to remove
        // When the timer fires, it calls hide with a fade-out.
        handler.postDelayed(remove, durationMs)
    }

    /** Takes the activity's message away, fading it out when [animate]. */
    @JvmStatic
    fun hide(activity: Activity, animate: Boolean) {
        // Removes the entry first, so a second call does nothing and the timer and an explicit
        // hide never both act.
        val (view, remove) = shown.remove(activity) ?: return
        // Cancels the pending timed removal when the message is hidden early.
        handler.removeCallbacks(remove)
        // A view already detached is only forgotten.
        val parent = view.parent as? ViewGroup ?: return
        if (animate) view.animate().alpha(0f).setDuration(200L).withEndAction { parent.removeView(view) }.start()
        else parent.removeView(view)
    }
}
