/*
 * Base ConstraintLayout for a clock face. It inflates its own layout, draws a white background
 * shape with the same corner size on every corner, and reads clockSize from styled attributes.
 * Each added or removed child reposts invalidateTask to the view's handler. Removing a pending
 * copy first keeps only one run queued, so several changes in one pass trigger a single run.
 * Subclasses supply initClockFace, which runs once XML inflation has finished.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.turbodev.turboott.R;

import java.util.WeakHashMap;

public abstract class RadialViewGroup extends ConstraintLayout {

    public final ShapeBackgroundDrawable backgroundDrawable;
    public final ActionRunnable invalidateTask;
    public int clockSize;

    public RadialViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.materialClockStyle);
        LayoutInflater.from(context).inflate(R.layout.material_radial_view_group, this);
        backgroundDrawable = new ShapeBackgroundDrawable();
        // The corner size is set on all four corners of a builder made from the drawable's current
        // shape model. The rebuilt model is then installed as a whole.
        RelativeCornerSize cornerSize = new RelativeCornerSize(0.5F);
        ShapeModelBuilder builder = backgroundDrawable.drawableState.shapeModel.toBuilder();
        builder.topLeftCorner = cornerSize;
        builder.topRightCorner = cornerSize;
        builder.bottomRightCorner = cornerSize;
        builder.bottomLeftCorner = cornerSize;
        backgroundDrawable.setShapeAppearanceModel(builder.build());
        // -1 is the ARGB int 0xFFFFFFFF, opaque white.
        backgroundDrawable.setFillColor(ColorStateList.valueOf(-1));
        WeakHashMap registry = ViewCompatHelper.viewRegistry;
        setBackground(backgroundDrawable);
        int defStyleAttr = R.attr.materialClockStyle;
        TypedArray attributes = context.obtainStyledAttributes(attrs, StyleableAttrs.radialViewGroup, defStyleAttr, 0);
        // Reads index 0 of the radialViewGroup styleable. If the attribute is absent, clockSize is
        // 0 pixels.
        clockSize = attributes.getDimensionPixelSize(0, 0);
        invalidateTask = new ActionRunnable(21, this);
        // The TypedArray is released only after every value has been read, and it must not be used
        // afterwards.
        attributes.recycle();
    }

    @Override
    public final void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // -1 is View.NO_ID, so every child without an id receives a generated unique one.
        if (child.getId() == -1) {
            WeakHashMap registry = ViewCompatHelper.viewRegistry;
            child.setId(View.generateViewId());
        }
        Handler handler = getHandler();
        // getHandler returns null while the view is detached, and then nothing is posted for this
        // change.
        if (handler != null) {
            ActionRunnable task = invalidateTask;
            handler.removeCallbacks(task);
            handler.post(task);
        }
    }

    public abstract void initClockFace();

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // By this point every child from the inflated XML has been added, so the subclass can look
        // its children up.
        initClockFace();
    }

    @Override
    public final void onViewRemoved(View view) {
        super.onViewRemoved(view);
        Handler handler = getHandler();
        if (handler != null) {
            ActionRunnable task = invalidateTask;
            handler.removeCallbacks(task);
            handler.post(task);
        }
    }

    @Override
    public final void setBackgroundColor(int color) {
        // Changes only the fill of the shape drawable. The background itself is not replaced, so
        // its corner shape is kept.
        backgroundDrawable.setFillColor(ColorStateList.valueOf(color));
    }
}
