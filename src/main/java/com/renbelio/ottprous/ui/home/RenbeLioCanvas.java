package com.renbelio.ottprous.ui.home;

import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Lays its children out at a fixed design height and scales them so they fill the real height.
 */
public final class RenbeLioCanvas extends FrameLayout {

    /**
     * Design height in dp; getDesignHeight turns it into pixels for the current density.
     */
    public final float designHeightDp;

    public int designWidth;

    public RenbeLioCanvas(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        this.designHeightDp = 462.0F;
        // Starting width used until the first onMeasure with a non-zero size replaces it.
        this.designWidth = MathKt.roundToInt(820.0F * this.getResources().getDisplayMetrics().density);
    }

    private final int getDesignHeight() {
        float density = this.getResources().getDisplayMetrics().density;
        return MathKt.roundToInt(this.designHeightDp * density);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        // Skipped while the view has no height, so children are not scaled down to zero.
        if (this.getHeight() > 0) {
            float scale = (float) this.getHeight() / (float) this.getDesignHeight();
            int i = 0;

            for (int childCount = this.getChildCount(); i < childCount; ++i) {
                View child = this.getChildAt(i);
                // Children keep their design-size bounds; only the scale below makes them fit the
                // real height.
                child.layout(0, 0, this.designWidth, this.getDesignHeight());
                // Pivot at the top-left so scaling grows from the origin and needs no translation.
                child.setPivotX(0.0F);
                child.setPivotY(0.0F);
                child.setScaleX(scale);
                child.setScaleY(scale);
                child.setTranslationX(0.0F);
                child.setTranslationY(0.0F);
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // A zero width or height keeps the previous designWidth instead of dividing by zero.
        if (height > 0 && width > 0) {
            // Width in design units that fills the view once scaled to the real height.
            float targetWidth = (float) width / ((float) height / (float) this.getDesignHeight());
            this.designWidth = MathKt.roundToInt(targetWidth);
        }

        this.setMeasuredDimension(width, height);
        // EXACTLY forces every child to the design size.
        int adjustedSpecWidth = MeasureSpec.makeMeasureSpec(this.designWidth, MeasureSpec.EXACTLY);
        int adjustedSpecHeight = MeasureSpec.makeMeasureSpec(this.getDesignHeight(), MeasureSpec.EXACTLY);
        int i = 0;

        for (int childCount = this.getChildCount(); i < childCount; ++i) {
            View child = this.getChildAt(i);
            child.measure(adjustedSpecWidth, adjustedSpecHeight);
        }

    }
}
