/*
 * View binding for the device-type layout. Its root FrameLayout holds two mode panels, each with
 * an icon and a check image, plus a confirm button. inflate inflates the layout and always hands
 * the result to bind. bind looks up each child by ID and returns a binding that holds all of them,
 * or throws an exception naming the first ID it could not find. Screens can then use the views
 * through fields instead of repeated findViewById calls.
 */
package com.renbelio.ottprous.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.turbodev.turboott.R;

public final class ActivityDeviceTypeBinding {
    public final Button btnConfirmDevice;
    public final ImageView ivMobileCheck;
    public final ImageView ivMobileIcon;
    public final ImageView ivTvCheck;
    public final ImageView ivTvIcon;
    public final FrameLayout llModeMobile;
    public final FrameLayout llModeTv;
    /**
     * Kept private and exposed only through getRoot and getRootLayout.
     */
    private final FrameLayout rootView;

    private ActivityDeviceTypeBinding(FrameLayout frameLayout, Button button, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, FrameLayout frameLayout2, FrameLayout frameLayout3) {
        this.rootView = frameLayout;
        this.btnConfirmDevice = button;
        this.ivMobileCheck = imageView;
        this.ivMobileIcon = imageView2;
        this.ivTvCheck = imageView3;
        this.ivTvIcon = imageView4;
        this.llModeMobile = frameLayout2;
        this.llModeTv = frameLayout3;
    }

    /**
     * Returns the same FrameLayout as getRootLayout, typed as View.
     */
    public View getRoot() {
        return getRootLayout();
    }

    public FrameLayout getRootLayout() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so the root gets no parent layout params and is not attached.
     */
    public static ActivityDeviceTypeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null because addView is called on it.
     * Inflating with attachToRoot false and adding the view manually makes inflate return the
     * layout root itself rather than the parent, which is what bind needs.
     */
    public static ActivityDeviceTypeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.activity_device_type, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * i always holds the ID of the lookup in progress, so if a lookup returns null the exception
     * names that ID. For example, if iv_tv_check is absent, the message ends with iv_tv_check's
     * resource name. The final cast assumes the layout root is a FrameLayout.
     */
    public static ActivityDeviceTypeBinding bind(View view) {
        int i = R.id.btn_confirm_device;
        Button button = (Button) ViewBindings.findChildViewById(R.id.btn_confirm_device, view);
        if (button != null) {
            i = R.id.iv_mobile_check;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(R.id.iv_mobile_check, view);
            if (imageView != null) {
                i = R.id.iv_mobile_icon;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(R.id.iv_mobile_icon, view);
                if (imageView2 != null) {
                    i = R.id.iv_tv_check;
                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(R.id.iv_tv_check, view);
                    if (imageView3 != null) {
                        i = R.id.iv_tv_icon;
                        ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(R.id.iv_tv_icon, view);
                        if (imageView4 != null) {
                            i = R.id.ll_mode_mobile;
                            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(R.id.ll_mode_mobile, view);
                            if (frameLayout != null) {
                                i = R.id.ll_mode_tv;
                                FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(R.id.ll_mode_tv, view);
                                if (frameLayout2 != null) {
                                    return new ActivityDeviceTypeBinding((FrameLayout) view, button, imageView, imageView2, imageView3, imageView4, frameLayout, frameLayout2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returns null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
