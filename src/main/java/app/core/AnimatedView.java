/*
 * Declares the operations a drawable view layer exposes for animation: reading its bounds, alpha
 * and elevation, moving its position, setting clipping, outline and shadow colors, resetting
 * scale, translation, rotation, pivot and camera distance, and recording or drawing its content.
 * Callers work only through this interface, so each implementation decides how these map onto the
 * rendering underneath.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Outline;

public interface AnimatedView {
    void setElevation(float elevation);

    int getLeft();

    boolean getClipToBounds();

    void offsetLeftAndRight(int offset);

    void setClipToBounds(boolean clipToBounds);

    void setOutline(Outline outline);

    void offsetTopAndBottom(int offset);

    boolean getClipToOutline();

    void getMatrix(Matrix matrix);

    float getElevation();

    float getAlpha();

    void resetScaleX();

    void resetScaleY();

    void resetTranslationX();

    void resetTranslationY();

    void resetRotationX();

    void resetRotationY();

    void resetRotationZ();

    int getHeight();

    int getWidth();

    void resetCameraDistance();

    void resetPivotX();

    void setAlpha(float alpha);

    boolean hasDisplayList();

    void resetPivotY();

    void setAmbientShadowColor(int color);

    int getTop();

    boolean hasOverlappingRendering();

    void resetShadowColors();

    void drawInto(Canvas canvas);

    int getRight();

    int getBottom();

    void setTranslationZ(float translationZ);

    void setClipToOutline(boolean clipToOutline);

    /**
     * Sets all four edges in one call instead of separate offsets; the boolean result comes from
     * the implementation.
     */
    boolean setPosition(int left, int top, int right, int bottom);

    void resetCompositing();

    void discardDisplayList();

    void setSpotShadowColor(int color);

    /**
     * The canvas holder, clip path and draw block are all supplied together by the caller for one
     * recording.
     */
    void record(CanvasHolder canvasHolder, ClipPath clipPath, DrawBlock drawBlock);
}
