/*
 * Static pass-throughs to newer Android framework APIs for accessibility nodes, velocity tracking,
 * fling limits and text line height; each method only forwards to the platform call.
 */
package app.core;

import android.graphics.Rect;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;

public abstract class PlatformCompat {
  public static AccessibilityNodeInfo.AccessibilityAction scrollInDirectionAction() {
    return AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_IN_DIRECTION;
  }

  /**
   * axis is a MotionEvent axis constant.
   */
  public static float getAxisVelocity(VelocityTracker tracker, int axis) {
    return tracker.getAxisVelocity(axis);
  }

  public static void getBoundsInWindow(AccessibilityNodeInfo info, Rect outBounds) {
    info.getBoundsInWindow(outBounds);
  }

  public static CharSequence getContainerTitle(AccessibilityNodeInfo info) {
    return info.getContainerTitle();
  }

  /**
   * The device, source and handedness arguments select per-input-device limits instead of the
   * single scaled default.
   */
  public static int getMaxFlingVelocity(ViewConfiguration configuration, int device,
                                        int source, int handedness) {
    return configuration.getScaledMaximumFlingVelocity(device, source, handedness);
  }

  public static int getMinFlingVelocity(ViewConfiguration configuration, int device,
                                        int source, int handedness) {
    return configuration.getScaledMinimumFlingVelocity(device, source, handedness);
  }

  public static boolean isDataSensitive(AccessibilityNodeInfo info) {
    return info.isAccessibilityDataSensitive();
  }

  /**
   * unit is a TypedValue complex unit, so lineHeight can be given in sp or dp instead of pixels.
   */
  public static void setLineHeightCompat(TextView view, int unit, float lineHeight) {
    view.setLineHeight(unit, lineHeight);
  }
}
