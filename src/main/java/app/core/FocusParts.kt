package app.core

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.util.LruCache
import android.view.View
import android.view.ViewOutlineProvider

/** FocusHelper's cached "first child that is a focus cover" of a view (null when it has none). */
class FocusCover(@JvmField val cover: View?)

/** FocusHelper's cached original foreground of a view. */
class FocusForegroundHolder(@JvmField val foreground: Drawable?)

/** Rounded outline around the view's focus cover child. */
class FocusCoverOutlineProvider(private val cover: View, private val radiusPx: Float) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) =
        outline.setRoundRect(cover.left, cover.top, cover.right, cover.bottom, radiusPx)
}

/** Rounded outline over the whole view. */
class RoundedOutlineProvider(private val radiusPx: Float) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) = outline.setRoundRect(0, 0, view.width, view.height, radiusPx)
}

/** Recomputes the outline after each layout (kind 0: cover outline, 1: whole view). */
class FocusLayoutListener(private val kind: Int) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, l: Int, t: Int, r: Int, b: Int, ol: Int, ot: Int, or: Int, ob: Int) = v.invalidateOutline()
}

/** Foreground that draws the focus bitmap over the view's bounds while the view is focused. */
class FocusBitmapDrawable(private val bitmap: Bitmap) : Drawable() {
    @JvmField
    var focused = false
    private val paint = Paint(Paint.FILTER_BITMAP_FLAG)

    override fun draw(canvas: Canvas) {
        if (focused) canvas.drawBitmap(bitmap, null, bounds, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT

    companion object {
        /** Decoded focus bitmaps by resource id. */
        @JvmField
        val cache = LruCache<Int, Bitmap>(8)
    }
}
