package app.core

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/** Kind 1: a full-screen dialog keeps the system bars hidden, like the screen under it. */
class DialogShowListener(private val dialog: Dialog, private val activity: Activity, private val kind: Int) : DialogInterface.OnShowListener {
    override fun onShow(d: DialogInterface) {
        val window = dialog.window ?: return
        if (kind == 1) WindowCompat.getInsetsController(window, window.decorView).apply {
            systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            hide(WindowInsetsCompat.Type.systemBars())
        }
    }
}

/** A dialog button in the brand colours: the accent-to-primary gradient when focused; kind 0 (confirm) keeps a primary outline otherwise. */
class FocusColorListener(private val view: View, private val primary: Int, private val accent: Int, private val kind: Int) : View.OnFocusChangeListener {
    init {
        paint(view.hasFocus())
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) = paint(hasFocus)

    private fun paint(focused: Boolean) {
        val d = view.resources.displayMetrics.density
        view.background = GradientDrawable().apply {
            cornerRadius = 14f * d
            if (focused) {
                orientation = GradientDrawable.Orientation.LEFT_RIGHT
                colors = intArrayOf(accent, primary)
            } else {
                setColor(0x33FFFFFF)
                if (kind == 0) setStroke((1.5f * d).toInt(), primary)
            }
        }
    }
}

/** Kind 1: gives the view the focus once the dialog holding it is on screen. */
class PostRunnable(private val view: View, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 1) view.requestFocus()
    }
}
