/*
 * Abstract base for an animated, scalable view helper. Subclasses build show, hide and elevation
 * AnimatorSets and react to attach, detach, drawable-state and elevation changes. The shared
 * fields hold the current scale, visibility, running animator and the two motion specs. The static
 * block fixes theme attribute IDs for motion duration and easing that subclasses can resolve.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.graphics.Matrix;

import com.turbodev.turboott.R;

import java.util.ArrayList;

public abstract class AnimatorBase {

  /**
   * Holds a theme attribute resource ID, not a duration in milliseconds; the same holds for the
   * other three constants.
   */
  public static final int durationLong;

  public static final int easingEmphasized;

  public static final int durationMedium;

  public static final int easingEmphasizedAccelerate;

  public ShapeModel shapeModel;
  public boolean visible;
  public float currentScale;
  public float startScale;
  public float endScale;
  public Animator currentAnimator;
  public MotionSpec showMotionSpec;
  public MotionSpec hideMotionSpec;
  public float startX;
  public float startY;
  public int width;
  public int height;
  public ArrayList activeAnimators;
  public ArrayList pendingAnimators;
  public ArrayList pendingListeners;
  public AnimatorCallbacks config;

  static {
    InterpolatorCurve listener = Interpolators.standard;
    durationLong = R.attr.motionDurationLong2;
    easingEmphasized = R.attr.motionEasingEmphasizedInterpolator;
    durationMedium = R.attr.motionDurationMedium1;
    easingEmphasizedAccelerate = R.attr.motionEasingEmphasizedAccelerateInterpolator;
  }

  public abstract void scaleMatrix(float scale, Matrix matrix);

  public abstract AnimatorSet createAnimator(MotionSpec spec, float opacity, float scale, float iconScale);

  /**
   * durationAttr and easingAttr take theme attribute IDs, such as the constants declared above,
   * rather than raw durations or interpolators.
   */
  public abstract AnimatorSet createElevationAnimator(float opacity, float scale, float iconScale,
                                                      int durationAttr, int easingAttr);

  public abstract float getElevation();

  public abstract void onAttached();

  public abstract void onDetached();

  public abstract void onDrawableStateChanged(int[] state);

  public abstract void onElevationsChanged(float elevation, float hoveredTranslationZ,
                                           float pressedTranslationZ);

  public abstract void onCompatShadowChanged();

  public abstract void updatePadding();
}
