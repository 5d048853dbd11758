/*
 * Walks a view tree for window-insets animations. A view tagged with an InsetsCallbackTag owns an
 * InsetsHolder. dispatchInsets stores the insets on each holder it finds, and the first holder on
 * each branch also records its starting screen Y. During the animation, updateTranslation sets
 * each holder's view to translationY = start Y minus current screen Y, which cancels its on-screen
 * movement, and dispatchProgress hands fractions to holders. resetTranslationY clears the offset
 * afterwards. Apart from dispatchInsets, these walks stop at the first holder on a branch and do
 * not visit its children. dispatchApplyInsets leaves tagged views to their own listener.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

import com.turbodev.turboott.R;

import java.util.List;

public final class WindowInsetsAnimator extends BaseInsetsAnimation {
    /**
     * The curve's second control point has y = 1.1, so its value can rise slightly above 1 before
     * ending at 1.
     */
    public static final PathInterpolator PATH_INTERPOLATOR = new PathInterpolator(0.0f, 1.1f, 0.0f, 1.0f);
    public static final InsetsEasing CALLBACK = new InsetsEasing();
    public static final DecelerateInterpolator DECELERATE = new DecelerateInterpolator();

    public WindowInsetsAnimator(int animation, Interpolator interpolator, long duration) {
        super(animation, interpolator, duration);
    }

    public static void resetTranslationY(View view) {
        InsetsHolder insetsCallback = getInsetsCallback(view);
        if (insetsCallback != null) {
            ((View) insetsCallback.view).setTranslationY(0.0f);
        } else if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                resetTranslationY(viewGroup.getChildAt(i));
            }
        }
    }

    public static void dispatchInsets(View view, WindowInsets windowInsets, boolean isRoot) {
        InsetsHolder insetsCallback = getInsetsCallback(view);
        if (insetsCallback != null) {
            insetsCallback.lastInsets = windowInsets;
            // isRoot false means no ancestor holder has recorded a start position yet. This holder
            // records one and sets the flag, so holders below it only store the insets.
            if (!isRoot) {
                ((View) insetsCallback.view).getLocationOnScreen((int[]) insetsCallback.location);
                isRoot = true;
                // Index 1 of the location array is the screen Y coordinate.
                insetsCallback.startY = ((int[]) insetsCallback.location)[1];
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                dispatchInsets(viewGroup.getChildAt(i), windowInsets, isRoot);
            }
        }
    }

    public static void dispatchProgress(View view, AnimationStep fractionState, List runningAnims) {
        InsetsHolder insetsCallback = getInsetsCallback(view);
        // Untagged views pass the call down to their children. A tagged view handles it itself and
        // its children are not visited.
        if (insetsCallback == null) {
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    dispatchProgress(viewGroup.getChildAt(i), fractionState, runningAnims);
                }
                return;
            }
            return;
        }
        insetsCallback.applyProgress(fractionState, runningAnims);
    }

    public static void updateTranslation(View view, TranslationTarget target) {
        InsetsHolder insetsCallback = getInsetsCallback(view);
        if (insetsCallback != null) {
            ((View) insetsCallback.view).getLocationOnScreen((int[]) insetsCallback.location);
            // Example: the view started at screen Y 800 and now sits at 500, so translationY
            // becomes 300, which draws it back at 800.
            insetsCallback.translationY = insetsCallback.startY - ((int[]) insetsCallback.location)[1];
            ((View) insetsCallback.view).setTranslationY(insetsCallback.translationY);
        } else if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                updateTranslation(viewGroup.getChildAt(i), target);
            }
        }
    }

    public static WindowInsets dispatchApplyInsets(View view, WindowInsets windowInsets) {
        // Views carrying the apply-window-listener tag get the insets back unchanged. Other views
        // return the result of their own onApplyWindowInsets.
        return view.getTag(R.id.tag_on_apply_window_listener) != null ? windowInsets : view.onApplyWindowInsets(windowInsets);
    }

    public static InsetsHolder getInsetsCallback(View view) {
        Object tag = view.getTag(R.id.tag_window_insets_animation_callback);
        // Returns null when the tag is missing or is not an InsetsCallbackTag.
        if (tag instanceof InsetsCallbackTag) {
            return ((InsetsCallbackTag) tag).holder;
        }
        return null;
    }
}
