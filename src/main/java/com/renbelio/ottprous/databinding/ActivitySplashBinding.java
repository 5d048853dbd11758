/*
 * Binds the splash layout to six typed children under a FrameLayout root: two ImageViews, a
 * ProgressBar and three TextViews. inflate hands the tree to bind, which finds every ID, throws on
 * the first one absent, and only then calls the private constructor.
 */
package com.renbelio.ottprous.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.turbodev.turboott.R;

/**
 * Holds only final references, and an instance exists only after bind has found all six views.
 */
public final class ActivitySplashBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivSplashWallpaper;

    @NonNull
    public final ImageView ivSplashLogo;

    @NonNull
    public final TextView tvSplashBrand;

    @NonNull
    public final TextView tvSplashPercent;

    @NonNull
    public final TextView tvSplashStatus;

    @NonNull
    public final ProgressBar pbSplash;

    /**
     * Parameter order differs from the field declarations, with the ProgressBar before the three
     * TextViews. bind's final call relies on exactly this order.
     */
    private ActivitySplashBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivSplashWallpaper,
                                  @NonNull ImageView ivSplashLogo, @NonNull ProgressBar pbSplash,
                                  @NonNull TextView tvSplashBrand, @NonNull TextView tvSplashPercent,
                                  @NonNull TextView tvSplashStatus) {
        this.rootView = rootView;
        this.ivSplashWallpaper = ivSplashWallpaper;
        this.ivSplashLogo = ivSplashLogo;
        this.pbSplash = pbSplash;
        this.tvSplashBrand = tvSplashBrand;
        this.tvSplashPercent = tvSplashPercent;
        this.tvSplashStatus = tvSplashStatus;
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the root gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that bind receives the layout's root. When attachToParent is
        // true, parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks iv_splash_logo, iv_splash_wallpaper and pb_splash, then the three tv_splash IDs, in
     * that alphabetical order. With both pb_splash and tv_splash_status missing, pb_splash is the
     * one named in the message.
     */
    @NonNull
    public static ActivitySplashBinding bind(@NonNull View view) {
        // The first missing required view is reported
        int id;
        id = R.id.iv_splash_logo;
        ImageView ivSplashLogo = (ImageView) ViewBindings.findChildViewById(id, view);
        if (ivSplashLogo != null) {
            id = R.id.iv_splash_wallpaper;
            ImageView ivSplashWallpaper = (ImageView) ViewBindings.findChildViewById(id, view);
            if (ivSplashWallpaper != null) {
                id = R.id.pb_splash;
                ProgressBar pbSplash = (ProgressBar) ViewBindings.findChildViewById(id, view);
                if (pbSplash != null) {
                    id = R.id.tv_splash_brand;
                    TextView tvSplashBrand = (TextView) ViewBindings.findChildViewById(id, view);
                    if (tvSplashBrand != null) {
                        id = R.id.tv_splash_percent;
                        TextView tvSplashPercent = (TextView) ViewBindings.findChildViewById(id, view);
                        if (tvSplashPercent != null) {
                            id = R.id.tv_splash_status;
                            TextView tvSplashStatus = (TextView) ViewBindings.findChildViewById(id, view);
                            if (tvSplashStatus != null) {
                                // The root is cast to FrameLayout only here, once all six children
                                // are found.
                                return new ActivitySplashBinding((FrameLayout) view, ivSplashWallpaper, ivSplashLogo, pbSplash, tvSplashBrand, tvSplashPercent, tvSplashStatus);
                            }
                        }
                    }
                }
            }
        }
        // id holds the last ID tried, and getResourceName turns it into its resource name for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
