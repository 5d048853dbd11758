/*
 * Lets the user choose between a mobile and a TV layout mode, in landscape only. onCreate looks up
 * the two option views, the confirm button and the two check icons. It styles the button with a
 * left-to-right gradient built from the two lazily held colors. It picks the starting mode: TV
 * when the device lacks a touchscreen, unless a saved choice flagged by device_type_selected
 * overrides it. Focus and click handlers receive this activity. updateModeSelection redraws both
 * options from isTvMode, so it must run only after all five views are assigned.
 */
package com.renbelio.ottprous.ui.splash;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import app.core.ClickHandler;
import app.core.ColorResolver;
import app.core.FocusChangeHandler;
import app.core.ResultUtils;
import app.core.SessionStore;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.turbodev.turboott.R;

public final class DeviceTypeActivityRenbeLio extends AppCompatActivity {

    /**
     * Created in onCreate, and read there for the saved device-type flag and the saved mode.
     */
    public SessionStore session;
    public View modeMobile;
    public View modeTv;
    public Button btnConfirm;
    public View ivMobileCheck;
    public View ivTvCheck;

    /**
     * The current choice; true selects the TV option. The initial true is always replaced in
     * onCreate before anything is drawn.
     */
    public boolean isTvMode = true;

    /**
     * Both colors are wrapped in a Lazy and read through the getters below, which unbox the
     * held value from Number to int.
     */
    public final Lazy gradientEnd = LazyKt.lazy(new ColorResolver(this, 0));

    public final Lazy gradientStart = LazyKt.lazy(new ColorResolver(this, 1));

    public final int getGradientEnd() {
        return ((Number) this.gradientEnd.getValue()).intValue();
    }

    public final int getGradientStart() {
        return ((Number) this.gradientStart.getValue()).intValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_device_type);

        // Must exist before the saved-choice check further down, which reads its prefs.
        session = new SessionStore(this);

        modeMobile = findViewById(R.id.ll_mode_mobile);
        modeTv = findViewById(R.id.ll_mode_tv);
        btnConfirm = findViewById(R.id.btn_confirm_device);
        ivMobileCheck = findViewById(R.id.iv_mobile_check);
        ivTvCheck = findViewById(R.id.iv_tv_check);


        // A null here means the layout lacks btn_confirm_device; the throw null stops the method
        // even if the helper returns.
        Button btn = this.btnConfirm;
        if (btn == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnConfirm");
            throw null;
        }

        int endColor = getGradientEnd();
        int startColor = getGradientStart();

        float density = btn.getContext().getResources().getDisplayMetrics().density;

        // The start color is on the left and the end color on the right. The 18 is in dp and
        // scaled to pixels as a float, so on density 2.0 the radius is 36 px.
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{startColor, endColor});
        drawable.setCornerRadius(18 * density);

        btn.setBackground(drawable);
        btn.setOnFocusChangeListener(new FocusChangeHandler(this, 0));

        // A device without the touchscreen feature starts in TV mode, and one with it starts in
        // mobile mode.
        boolean detectedTv = !getPackageManager().hasSystemFeature("android.hardware.touchscreen");

        // Check if device type is already selected
        if (session.prefs.getBoolean("device_type_selected", false)) {
            // Use saved preference
            detectedTv = session.isTvMode();
        }

        isTvMode = detectedTv;

        modeMobile.setOnFocusChangeListener(new FocusChangeHandler(this, 1));

        modeTv.setOnFocusChangeListener(new FocusChangeHandler(this, 2));

        modeMobile.setOnClickListener(new ClickHandler(this, 0));

        modeTv.setOnClickListener(new ClickHandler(this, 1));


        btnConfirm.setOnClickListener(new ClickHandler(this, 2));

        // Drawn only once isTvMode is final, then focus is placed on the chosen option.
        updateModeSelection();
        if (isTvMode) {
            modeTv.requestFocus();
        } else {
            modeMobile.requestFocus();
        }
    }

    /**
     * Look of the option that is not chosen: a solid fill with 12 dp corners and a 1 dp border,
     * with both sizes truncated to whole pixels by dpToPx.
     */
    public final GradientDrawable createDefaultBackground() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(0xFF1E2838);
        gradientDrawable.setCornerRadius(dpToPx(12));
        gradientDrawable.setStroke(dpToPx(1), 0x33FFFFFF);
        return gradientDrawable;
    }

    /**
     * Radius and stroke are given in dp and converted by dpToPx; the stroke is always white,
     * whatever the fill colors.
     */
    public final GradientDrawable createGradientBackground(int startColor, int endColor, int cornerRadius, int strokeWidth) {
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{startColor, endColor});
        gradientDrawable.setCornerRadius(dpToPx(cornerRadius));
        gradientDrawable.setStroke(dpToPx(strokeWidth), Color.WHITE);
        return gradientDrawable;
    }

    /**
     * Marks exactly one option as selected, giving it the 18 dp gradient and the other option the
     * default background, and shows only that option's check icon. Each view is null-checked and
     * fails through RuntimeChecks if onCreate did not assign it.
     */
    public final void updateModeSelection() {


        View mobileView = this.modeMobile;
        boolean showMobileCheck = false;
        if (mobileView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("modeMobile");
            throw null;
        }
        mobileView.setSelected(!isTvMode);

        View tvView = this.modeTv;
        if (tvView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("modeTv");
            throw null;
        }
        tvView.setSelected(isTvMode);

        // Both branches build the same gradient and differ only in which view receives it and
        // which one is reset.
        if (isTvMode) {


            if (tvView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("modeTv");
                throw null;
            }

            int endColor = getGradientEnd();
            int startColor = getGradientStart();

            float cornerRadius = 18;

            float density = tvView.getContext().getResources().getDisplayMetrics().density;
            GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{startColor, endColor});
            drawable.setCornerRadius(cornerRadius * density);
            tvView.setBackground(drawable);
            View otherView = this.modeMobile;
            if (otherView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("modeMobile");
                throw null;
            }
            otherView.setBackground(createDefaultBackground()); // reset to default style
        } else {


            if (mobileView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("modeMobile");
                throw null;
            }

            int endColor = getGradientEnd();
            int startColor = getGradientStart();

            float cornerRadius = 18;
            float density = mobileView.getContext().getResources().getDisplayMetrics().density;
            GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{startColor, endColor});
            drawable.setCornerRadius(cornerRadius * density);
            mobileView.setBackground(drawable);
            View otherView = this.modeTv;
            if (otherView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("modeTv");
                throw null;
            }
            otherView.setBackground(createDefaultBackground()); // reset to default style
        }

        View mobileCheck = this.ivMobileCheck;
        if (mobileCheck == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ivMobileCheck");
            throw null;
        }
        // The mobile check is visible only when isTvMode is false. GONE also removes the icon from
        // layout, unlike INVISIBLE.
        if (!isTvMode) {
            showMobileCheck = true;
        }
        mobileCheck.setVisibility(showMobileCheck ? View.VISIBLE : View.GONE);

        View tvCheck = this.ivTvCheck;
        if (tvCheck == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ivTvCheck");
            throw null;
        }
        tvCheck.setVisibility(isTvMode ? View.VISIBLE : View.GONE);
    }

    /**
     * Truncates rather than rounds: 1 dp on density 2.75 gives 2 px, and 0 dp always gives 0.
     */
    public final int dpToPx(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density);
    }
}
