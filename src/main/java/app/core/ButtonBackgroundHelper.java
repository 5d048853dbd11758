/*
 * Builds and maintains a MaterialButton's background as a RippleDrawable. Its content is an
 * InsetDrawable around a two-layer LayerDrawable, with a surface shape below a tinted background
 * shape, and its mask is a separate shape. updateBackground builds the whole stack from the public
 * fields and installs it on the button. updateColors, setShapeAppearance and the layer getters
 * then reach into that stack by fixed layer indices, so they return or change nothing until
 * updateBackground has run. updatePadding changes the top and bottom insets and shifts the
 * button's padding by the same difference.
 */
package app.core;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.turbodev.turboott.R;

import java.util.WeakHashMap;

public final class ButtonBackgroundHelper {
    public int insetBottom;
    public ColorStateList backgroundTint;
    public android.graphics.PorterDuff.Mode backgroundTintMode;
    public int cornerRadius;
    public ColorStateList rippleColor;
    public int rippleAlpha;
    public ColorStateList strokeColor;
    public int insetLeft;
    public int insetRight;
    public int strokeWidth;
    public boolean useSurfaceColor;
    public final MaterialButton button;
    public RippleDrawable rippleDrawable;
    public boolean checkable;
    public MaterialShapeDrawable rippleMask;
    public int insetTop;
    public ShapeAppearanceModel shapeAppearance;
    /**
     * While false, updatePadding rebuilds the whole background every time the insets change.
     */
    public boolean backgroundUpdated;
    public boolean pending;
    public boolean toggleOnClick;

    public ButtonBackgroundHelper(MaterialButton materialButton, ShapeAppearanceModel shapeAppearanceModel) {
        super();
        this.useSurfaceColor = false;
        this.backgroundUpdated = false;
        this.pending = false;
        this.toggleOnClick = true;
        this.button = materialButton;
        this.shapeAppearance = shapeAppearanceModel;
    }

    /**
     * The three-argument RippleDrawable constructor creates two layers, content and mask, so this
     * returns layer 1, the mask. A ripple with three or more layers yields layer 2 instead.
     * Returns null when no ripple has been built or it has only one layer.
     */
    public final Shapeable getBackgroundShapeLayer(){
        if(this.rippleDrawable == null || this.rippleDrawable.getNumberOfLayers() <= 1)
          return null;
        if(this.rippleDrawable.getNumberOfLayers() > 2)
          return (Shapeable)this.rippleDrawable.getDrawable(2);
        return (Shapeable)this.rippleDrawable.getDrawable(1);
    }

    // true returns the surface layer, false the background layer
    public final MaterialShapeDrawable getMaterialShapeDrawable(boolean surfaceLayer){
        if(this.rippleDrawable == null || this.rippleDrawable.getNumberOfLayers() <= 0)
          return null;
        // Unwraps layer 0, the InsetDrawable, to its LayerDrawable, where updateBackground put the
        // surface shape at index 0 and the background shape at index 1. The casts throw
        // ClassCastException if the ripple's first layer has any other structure.
        return (MaterialShapeDrawable)((LayerDrawable)((InsetDrawable)this.rippleDrawable.getDrawable(0)).getDrawable()).getDrawable(!surfaceLayer?1:0);
    }

    /**
     * Stores the model for later rebuilds, then pushes it into each shape layer that exists;
     * before the first updateBackground only the field changes.
     */
    public final void setShapeAppearance(ShapeAppearanceModel shapeAppearance){
        this.shapeAppearance = shapeAppearance;
        if(this.getMaterialShapeDrawable(false) != null)
          this.getMaterialShapeDrawable(false).setShapeAppearanceModel(shapeAppearance);
        if(this.getMaterialShapeDrawable(true) != null)
          this.getMaterialShapeDrawable(true).setShapeAppearanceModel(shapeAppearance);
        if(this.getBackgroundShapeLayer()==null)
          return;
        this.getBackgroundShapeLayer().setShapeAppearanceModel(shapeAppearance);
    }

    /**
     * All four padding values are read before the insets are overwritten, because the padding
     * shift is computed against the old insets. Example: top padding 20, old insetTop 6 and new
     * insetTop 10 give a new top padding of 24; start and end padding are set back unchanged.
     */
    public final void updatePadding(int newInsetTop, int newInsetBottom){
        View view = this.button;
        WeakHashMap tags = ViewTags.tags;
        int startPadding = view.getPaddingStart();
        int topPadding = view.getPaddingTop();
        int endPadding = view.getPaddingEnd();
        int bottomPadding = view.getPaddingBottom();
        int oldInsetTop = this.insetTop;
        int oldInsetBottom = this.insetBottom;
        this.insetBottom = newInsetBottom;
        this.insetTop = newInsetTop;
        // Rebuilding here bakes the new insets into a fresh InsetDrawable, since the existing one
        // keeps the inset values it was created with.
        if(!this.backgroundUpdated){
            this.updateBackground();
        }
        view.setPaddingRelative(startPadding, topPadding+newInsetTop-oldInsetTop, endPadding, bottomPadding+newInsetBottom-oldInsetBottom);
    }

    public final void updateBackground(){
        // Creates three new MaterialShapeDrawables from the current shapeAppearance and replaces
        // any previous ripple stack, so changes made directly to the old layers are lost.
        MaterialShapeDrawable materialShapeDrawable = new MaterialShapeDrawable(this.shapeAppearance);
        MaterialButton button = this.button;
        materialShapeDrawable.initializeElevationOverlay(button.getContext());
        materialShapeDrawable.setTintList(this.backgroundTint);
        PorterDuff.Mode tintMode = this.backgroundTintMode;
        // A null backgroundTintMode leaves the drawable's default tint mode in place.
        if(tintMode != null){
            materialShapeDrawable.setTintMode(tintMode);
        }
        float cornerRadius = this.cornerRadius;
        ColorStateList rippleColor = this.rippleColor;
        // The corner radius is written straight into the drawable state, so invalidateSelf is
        // called by hand. rippleColor is then assigned as the strokeTint, and onStateChange runs
        // only when the reference differs, so even an equal but distinct ColorStateList triggers
        // it.
        materialShapeDrawable.drawableState.cornerRadius = cornerRadius;
        materialShapeDrawable.invalidateSelf();
        DrawableState state = materialShapeDrawable.drawableState;
        if(state.strokeTint != rippleColor){
            state.strokeTint = rippleColor;
            materialShapeDrawable.onStateChange(materialShapeDrawable.getState());
        }

        MaterialShapeDrawable surfaceDrawable = new MaterialShapeDrawable(this.shapeAppearance);
        // Tint 0 is fully transparent ARGB. The surface layer's strokeTint also stays 0 unless
        // useSurfaceColor is set.
        surfaceDrawable.setTint(0);
        cornerRadius = this.cornerRadius;
        int color = 0;
        if(this.useSurfaceColor){
            color = Intrinsics.C(R.attr.colorSurface, button);
        }
        surfaceDrawable.drawableState.cornerRadius = cornerRadius;
        surfaceDrawable.invalidateSelf();
        ColorStateList surfaceColor = ColorStateList.valueOf(color);
        DrawableState surfaceState = surfaceDrawable.drawableState;
        if(surfaceState.strokeTint != surfaceColor){
            surfaceState.strokeTint = surfaceColor;
            surfaceDrawable.onStateChange(surfaceDrawable.getState());
        }

        this.rippleMask = new MaterialShapeDrawable(this.shapeAppearance);
        // Tint -1 is opaque white in ARGB, so the mask covers the whole shape.
        this.rippleMask.setTint(-1);
        // The ripple's color list is derived from strokeColor, not from rippleColor.
        ColorStateList colorStateList = JsonParser.toRippleColor(this.strokeColor);
        // Order matters: index 0 is the surface drawn underneath and index 1 is the background on
        // top, which are the indices getMaterialShapeDrawable relies on.
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{surfaceDrawable, materialShapeDrawable});
        int insetLeft = this.insetLeft;
        int insetTop = this.insetTop;
        int insetRight = this.insetRight;
        int insetBottom = this.insetBottom;
        InsetDrawable insetDrawable = new InsetDrawable(layerDrawable, insetLeft, insetTop, insetRight, insetBottom);
        MaterialShapeDrawable rippleMask = this.rippleMask;
        this.rippleDrawable = new RippleDrawable(colorStateList, insetDrawable, rippleMask);
        RippleDrawable rippleDrawable = this.rippleDrawable;
        button.setInternalBackground(rippleDrawable);
        // Fetched again through the new ripple so the step runs on the layer actually installed.
        // Copying the button's drawable state brings the fresh layer in line with the button's
        // current state.
        materialShapeDrawable =  this.getMaterialShapeDrawable(false);
        if(materialShapeDrawable != null){
            materialShapeDrawable.j(this.rippleAlpha);
            materialShapeDrawable.setState(button.getDrawableState());
        }
    }

    /**
     * Reapplies corner radius and stroke tints to the existing layers without rebuilding them. It
     * does nothing before updateBackground, and the surface layer is updated only when the
     * background layer exists.
     */
    public final void updateColors(){
        int color = 0;
        MaterialShapeDrawable background = this.getMaterialShapeDrawable(false);
        MaterialShapeDrawable surface = this.getMaterialShapeDrawable(true);
        if(background != null){
            float radius = (float)this.cornerRadius;
            ColorStateList tint = this.rippleColor;
            background.drawableState.cornerRadius = radius;
            background.invalidateSelf();
            DrawableState state = background.drawableState;
            if(state.strokeTint != tint){
                state.strokeTint = tint;
                background.onStateChange(background.getState());
            }

            if(surface != null){
                radius = (float)this.cornerRadius;
                // color stays 0, which is transparent, unless useSurfaceColor is set.
                if(this.useSurfaceColor){
                    color = Intrinsics.C(R.attr.colorSurface, (View)this.button);
                }

                surface.drawableState.cornerRadius = radius;
                surface.invalidateSelf();
                tint = ColorStateList.valueOf(color);
                DrawableState surfaceState = surface.drawableState;
                if(surfaceState.strokeTint != tint){
                    surfaceState.strokeTint = tint;
                    surface.onStateChange(surface.getState());
                }
            }
        }
    }
}
