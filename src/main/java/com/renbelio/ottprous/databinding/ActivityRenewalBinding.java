/*
 * Binds the renewal layout to eleven typed child references under a FrameLayout root: eight
 * TextViews, two ImageViews and one LinearLayout. inflate hands the new tree to bind. bind
 * resolves every ID, stops at the first missing one, and calls the private constructor only when
 * all are found. The built object holds nothing but final references into the tree that getRoot
 * returns.
 */
package com.renbelio.ottprous.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.turbodev.turboott.R;

public final class ActivityRenewalBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivRenewWallpaper;

    /**
     * This field is a TextView, as are the other two btn fields, so bind casts those IDs to
     * TextView.
     */
    @NonNull
    public final TextView btnRenewBack;

    @NonNull
    public final TextView tvRenewUser;

    @NonNull
    public final TextView tvRenewExp;

    @NonNull
    public final LinearLayout llRenewQr;

    @NonNull
    public final ImageView ivRenewQr;

    @NonNull
    public final TextView btnRenewPay;

    @NonNull
    public final TextView btnRenewCheck;

    @NonNull
    public final TextView tvRenewWhatsapp;

    @NonNull
    public final TextView tvRenewMessage;

    @NonNull
    public final TextView tvRenewBadge;

    /**
     * Parameters come in alphabetical order of resource name, unlike the field declarations.
     * bind's final call depends on this order, and since most parameters are TextViews, a
     * reordering would still compile while binding the wrong views.
     */
    private ActivityRenewalBinding(@NonNull FrameLayout rootView, @NonNull TextView btnRenewBack,
                                   @NonNull TextView btnRenewCheck, @NonNull TextView btnRenewPay,
                                   @NonNull ImageView ivRenewQr, @NonNull ImageView ivRenewWallpaper,
                                   @NonNull LinearLayout llRenewQr, @NonNull TextView tvRenewBadge,
                                   @NonNull TextView tvRenewExp, @NonNull TextView tvRenewMessage,
                                   @NonNull TextView tvRenewUser, @NonNull TextView tvRenewWhatsapp) {
        this.rootView = rootView;
        this.btnRenewBack = btnRenewBack;
        this.btnRenewCheck = btnRenewCheck;
        this.btnRenewPay = btnRenewPay;
        this.ivRenewQr = ivRenewQr;
        this.ivRenewWallpaper = ivRenewWallpaper;
        this.llRenewQr = llRenewQr;
        this.tvRenewBadge = tvRenewBadge;
        this.tvRenewExp = tvRenewExp;
        this.tvRenewMessage = tvRenewMessage;
        this.tvRenewUser = tvRenewUser;
        this.tvRenewWhatsapp = tvRenewWhatsapp;
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public View getRoot() {
        // Same object as getRootLayout, widened to View.
        return getRootLayout();
    }

    @NonNull
    public static ActivityRenewalBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root gets no layout params from one and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRenewalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so that the layout's root, not parent, reaches bind. parent
        // is still used to build the root's layout params, and it must be non-null when
        // attachToParent is true because of the addView below.
        View root = inflater.inflate(R.layout.activity_renewal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Walks the eleven IDs from btn_renew_back to tv_renew_whatsapp in alphabetical order. If
     * tv_renew_exp and tv_renew_user are both absent, the message names tv_renew_exp. A view found
     * with the wrong class throws ClassCastException at its cast instead.
     */
    @NonNull
    public static ActivityRenewalBinding bind(@NonNull View view) {
        // The first missing required view is reported
        int id;
        id = R.id.btn_renew_back;
        TextView btnRenewBack = (TextView) ViewBindings.findChildViewById(id, view);
        if (btnRenewBack != null) {
            id = R.id.btn_renew_check;
            TextView btnRenewCheck = (TextView) ViewBindings.findChildViewById(id, view);
            if (btnRenewCheck != null) {
                id = R.id.btn_renew_pay;
                TextView btnRenewPay = (TextView) ViewBindings.findChildViewById(id, view);
                if (btnRenewPay != null) {
                    id = R.id.iv_renew_qr;
                    ImageView ivRenewQr = (ImageView) ViewBindings.findChildViewById(id, view);
                    if (ivRenewQr != null) {
                        id = R.id.iv_renew_wallpaper;
                        ImageView ivRenewWallpaper = (ImageView) ViewBindings.findChildViewById(id, view);
                        if (ivRenewWallpaper != null) {
                            id = R.id.ll_renew_qr;
                            LinearLayout llRenewQr = (LinearLayout) ViewBindings.findChildViewById(id, view);
                            if (llRenewQr != null) {
                                id = R.id.tv_renew_badge;
                                TextView tvRenewBadge = (TextView) ViewBindings.findChildViewById(id, view);
                                if (tvRenewBadge != null) {
                                    id = R.id.tv_renew_exp;
                                    TextView tvRenewExp = (TextView) ViewBindings.findChildViewById(id, view);
                                    if (tvRenewExp != null) {
                                        id = R.id.tv_renew_message;
                                        TextView tvRenewMessage = (TextView) ViewBindings.findChildViewById(id, view);
                                        if (tvRenewMessage != null) {
                                            id = R.id.tv_renew_user;
                                            TextView tvRenewUser = (TextView) ViewBindings.findChildViewById(id, view);
                                            if (tvRenewUser != null) {
                                                id = R.id.tv_renew_whatsapp;
                                                TextView tvRenewWhatsapp = (TextView) ViewBindings.findChildViewById(id, view);
                                                if (tvRenewWhatsapp != null) {
                                                    // Reached only after every lookup succeeded; the
                                                    // root's cast to FrameLayout happens here.
                                                    return new ActivityRenewalBinding((FrameLayout) view, btnRenewBack, btnRenewCheck, btnRenewPay, ivRenewQr,
                                                            ivRenewWallpaper, llRenewQr, tvRenewBadge, tvRenewExp, tvRenewMessage, tvRenewUser, tvRenewWhatsapp);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the failed lookup, so the message carries that view's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
