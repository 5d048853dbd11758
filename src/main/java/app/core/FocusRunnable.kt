package app.core

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.renbelio.ottprous.ui.player.LivePlayerActivity
import com.turbodev.turboott.R

/**
 * Focus steps posted after layout. 1: the live player's selected category once its channel list has closed;
 * 7: the first tile of home's Explorar page, when focus is on the header's explore button or nowhere.
 */
class FocusRunnable @JvmOverloads constructor(private val target: Any, private val kind: Int, private val view: View? = null) : Runnable {
    override fun run() {
        if (kind == 1) {
            val activity = target as LivePlayerActivity
            (activity.rvCats.layoutManager?.findViewByPosition(activity.categoryIndex) ?: activity.rvCats).requestFocus()
        } else if (kind == 7) {
            val focused = (target as Activity).currentFocus
            if (focused == null || focused.id == R.id.tv_explore) firstFocusable(view)?.requestFocus()
        }
    }

    private fun firstFocusable(v: View?): View? {
        if (v == null || v.visibility != View.VISIBLE) return null
        if (v.isFocusable && v !== view) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) firstFocusable(v.getChildAt(i))?.let { return it }
        return null
    }
}
