/*
 * Animator listener that drives an end icon view from a Float animated value. Mode 0 sets the
 * view's alpha, and any other mode sets its X and Y scale.
 */
package app.core;

import android.animation.ValueAnimator;
import android.view.View;

public final class ViewAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final AnimatedEndIconDelegate target;

    public ViewAnimatorUpdateListener(AnimatedEndIconDelegate animationListener, int mode) {
        this.mode = mode;
        this.target = animationListener;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (mode) {
            case 0:
                EndIconDelegateBase endIconDelegateBase = this.target;
                // Calling getClass() throws NullPointerException when the target is null, before
                // the view is touched.
                endIconDelegateBase.getClass();
                // The animated value must be a Float, otherwise the cast throws.
                endIconDelegateBase.endIconView.setAlpha(((Float) valueAnimator.getAnimatedValue()).floatValue());
                return;
            default:
                EndIconDelegateBase endIconDelegateBase2 = this.target;
                endIconDelegateBase2.getClass();
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                View view = endIconDelegateBase2.endIconView;
                // The same value is used for both axes, so the icon scales uniformly.
                view.setScaleX(floatValue);
                view.setScaleY(floatValue);
                return;
        }
    }
}
