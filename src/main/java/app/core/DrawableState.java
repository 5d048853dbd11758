/*
 * Holds the drawing settings that ShapeStateDrawable instances are built from through the
 * ConstantState mechanism: shape, fill and stroke colors, tint, padding, scale, alpha, elevation,
 * shadow and paint style. One constructor starts from a shape with defaults. The other copies
 * another state field by field, so a drawable can change its settings without touching the state
 * it came from.
 */
package app.core;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class DrawableState extends Drawable.ConstantState {

    public ElevationOverlay elevationOverlay;
    public ShapeModel shapeModel;
    public ColorStateList fillColor;
    public ColorStateList strokeColor;
    public ColorStateList tintList;
    public PorterDuff.Mode tintMode;
    public Rect padding;
    public float scale;
    public float interpolation;
    public float strokeWidth;
    public int alpha;
    public float elevation;
    public float translationZ;
    public int shadowOffset;
    public int shadowRadius;
    public Paint.Style paintStyle;

    /**
     * Defaults are SRC_IN tint mode, unit scale and interpolation, opaque alpha 255, no elevation
     * or shadow, and FILL_AND_STROKE painting. strokeWidth keeps Java's default of 0.
     */
    public DrawableState(ShapeModel shapeModel) {
        this.fillColor = null;
        this.strokeColor = null;
        this.tintList = null;
        this.tintMode = PorterDuff.Mode.SRC_IN;
        this.padding = null;
        this.scale = 1.0f;
        this.interpolation = 1.0f;
        this.alpha = 255;
        this.elevation = 0.0f;
        this.translationZ = 0.0f;
        this.shadowOffset = 0;
        this.shadowRadius = 0;
        this.paintStyle = Paint.Style.FILL_AND_STROKE;
        this.shapeModel = shapeModel;
        this.elevationOverlay = null;
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final int getChangingConfigurations() {
        return 0;
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public Drawable newDrawable() {
        // The new drawable gets this very state object, not a copy, and is marked dirty.
        ShapeStateDrawable drawable = new ShapeStateDrawable(this);
        drawable.dirty = true;
        return drawable;
    }

    public DrawableState(DrawableState drawableState) {
        this.fillColor = null;
        this.strokeColor = null;
        this.tintList = null;
        this.tintMode = PorterDuff.Mode.SRC_IN;
        this.padding = null;
        this.scale = 1.0f;
        this.interpolation = 1.0f;
        this.alpha = 255;
        this.elevation = 0.0f;
        this.translationZ = 0.0f;
        this.shadowOffset = 0;
        this.shadowRadius = 0;
        this.paintStyle = Paint.Style.FILL_AND_STROKE;
        // Shape, overlay and color lists are shared by reference. Every default above is
        // overwritten except padding, which stays null when the source has none.
        this.shapeModel = drawableState.shapeModel;
        this.elevationOverlay = drawableState.elevationOverlay;
        this.strokeWidth = drawableState.strokeWidth;
        this.fillColor = drawableState.fillColor;
        this.strokeColor = drawableState.strokeColor;
        this.tintMode = drawableState.tintMode;
        this.tintList = drawableState.tintList;
        this.alpha = drawableState.alpha;
        this.scale = drawableState.scale;
        this.shadowRadius = drawableState.shadowRadius;
        this.interpolation = drawableState.interpolation;
        this.elevation = drawableState.elevation;
        this.translationZ = drawableState.translationZ;
        this.shadowOffset = drawableState.shadowOffset;
        this.paintStyle = drawableState.paintStyle;
        if (drawableState.padding != null) {
            // Padding gets its own Rect, so later edits to one state's padding don't show in the
            // other.
            this.padding = new Rect(drawableState.padding);
        }
    }
}
