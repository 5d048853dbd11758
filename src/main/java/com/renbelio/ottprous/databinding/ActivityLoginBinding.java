/*
 * Binds the login layout, under a ConstraintLayout root, to typed references for twenty-four
 * required children: two EditTexts, three ImageViews, two FrameLayouts, nine plain Views, seven
 * TextViews and one LinearLayout. It follows the same path as the other binding holders. inflate
 * builds the tree from the layout resource and hands it to bind. bind resolves every child by ID
 * and fails on the first one absent, and only then does the private constructor store them. The
 * result keeps no mutable state: every public field is final and points into the tree returned by
 * getRoot.
 */
package com.renbelio.ottprous.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.turbodev.turboott.R;

/**
 * One final reference per required child plus the root. Only bind calls the constructor, so none
 * of the fields is null in a built instance.
 */
public final class ActivityLoginBinding {

    /**
     * Typed ConstraintLayout because bind casts the incoming view to that class, but only after
     * every child was found.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivLoginWallpaper;

    @NonNull
    public final ImageView ivLoginLogo;

    /**
     * This field and the next are EditTexts, so bind casts their lookups to EditText, and a view
     * of another class there throws ClassCastException.
     */
    @NonNull
    public final EditText edtAuthUserName;

    @NonNull
    public final EditText edtAuthPassword;

    @NonNull
    public final ImageView ivTogglePassword;

    /**
     * This field and the next are FrameLayouts, and bind casts their lookups to FrameLayout.
     */
    @NonNull
    public final FrameLayout btnActive;

    @NonNull
    public final FrameLayout btnAutoTest;

    /**
     * This field and the eight after it are declared as plain View, so bind accepts any view class
     * for their IDs. Callers get only View methods unless they cast themselves.
     */
    @NonNull
    public final View btnTrial;

    @NonNull
    public final View btnSystemSetting;

    @NonNull
    public final View btnBackLayoutTitleBarCommon;

    @NonNull
    public final View btnReturn;

    @NonNull
    public final View llHotelNum;

    @NonNull
    public final View rlConnectWay;

    @NonNull
    public final View llActiveTime;

    @NonNull
    public final View llExpireWrapper;

    @NonNull
    public final View llMacAddress;

    /**
     * This field and the six after it are TextViews, each cast in bind right after its lookup.
     */
    @NonNull
    public final TextView tvAutoTest;

    @NonNull
    public final TextView tvDeviceInfo;

    @NonNull
    public final TextView tvLoginSubtitle;

    @NonNull
    public final TextView tvMacHashId;

    @NonNull
    public final TextView tvState;

    @NonNull
    public final TextView tvVersion;

    @NonNull
    public final TextView tvPanelCountdown;

    /**
     * The only LinearLayout reference. It is placed last both here and in the constructor's
     * parameter list.
     */
    @NonNull
    public final LinearLayout llLoginActions;

    /**
     * Private, so every instance has passed bind's checks, and it only stores its arguments. The
     * parameter order must match the argument order of bind's final call: nine parameters are
     * plain View and seven are TextView, so a swap would compile and silently bind the wrong view
     * to a field.
     */
    private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLoginWallpaper,
                                  @NonNull ImageView ivLoginLogo, @NonNull EditText edtAuthUserName,
                                  @NonNull EditText edtAuthPassword, @NonNull ImageView ivTogglePassword,
                                  @NonNull FrameLayout btnActive, @NonNull FrameLayout btnAutoTest,
                                  @NonNull View btnTrial,
                                  @NonNull View btnSystemSetting,
                                  @NonNull View btnBackLayoutTitleBarCommon,
                                  @NonNull View btnReturn,
                                  @NonNull View llHotelNum, @NonNull View rlConnectWay,
                                  @NonNull View llActiveTime, @NonNull View llExpireWrapper,
                                  @NonNull View llMacAddress, @NonNull TextView tvAutoTest,
                                  @NonNull TextView tvDeviceInfo, @NonNull TextView tvLoginSubtitle,
                                  @NonNull TextView tvMacHashId, @NonNull TextView tvState,
                                  @NonNull TextView tvVersion, @NonNull TextView tvPanelCountdown,
                                  @NonNull LinearLayout llLoginActions) {
        this.rootView = rootView;
        this.ivLoginWallpaper = ivLoginWallpaper;
        this.ivLoginLogo = ivLoginLogo;
        this.edtAuthUserName = edtAuthUserName;
        this.edtAuthPassword = edtAuthPassword;
        this.ivTogglePassword = ivTogglePassword;
        this.btnActive = btnActive;
        this.btnAutoTest = btnAutoTest;
        this.btnTrial = btnTrial;
        this.btnSystemSetting = btnSystemSetting;
        this.btnBackLayoutTitleBarCommon = btnBackLayoutTitleBarCommon;
        this.btnReturn = btnReturn;
        this.llHotelNum = llHotelNum;
        this.rlConnectWay = rlConnectWay;
        this.llActiveTime = llActiveTime;
        this.llExpireWrapper = llExpireWrapper;
        this.llMacAddress = llMacAddress;
        this.tvAutoTest = tvAutoTest;
        this.tvDeviceInfo = tvDeviceInfo;
        this.tvLoginSubtitle = tvLoginSubtitle;
        this.tvMacHashId = tvMacHashId;
        this.tvState = tvState;
        this.tvVersion = tvVersion;
        this.tvPanelCountdown = tvPanelCountdown;
        this.llLoginActions = llLoginActions;
    }

    /**
     * Returns the root as ConstraintLayout for callers that need its constraint-specific API.
     */
    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    /**
     * Same object as getRootLayout, widened to View for setContentView and similar calls.
     */
    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    /**
     * Inflates without a parent and without attaching, so the root receives no layout params from
     * a parent.
     */
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, since addView is called on it with no
     * check.
     */
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is kept false so the inflater returns the layout's own root, which is what bind
        // needs. Passing parent still lets layout params for the root be built from it.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            // Done by hand and before bind, so a missing child throws only after the root has
            // already been added to parent.
            parent.addView(root);
        }
        // bind validates the new tree; an incomplete layout throws here, not later at first use of
        // a field.
        return bind(root);
    }

    /**
     * Tests the IDs in alphabetical order of resource name, from btn_active to tv_version, one
     * nested block per view. For example, with both tv_state and btn_trial absent, btn_trial is
     * tested sooner and is the one named in the message. Plain View fields need no cast, while
     * typed ones are cast right after lookup, so a wrong class throws ClassCastException rather
     * than the exception below.
     */
    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view) {
        // The first missing required view is reported
        int id;
        // id is overwritten before each lookup, so the throw at the end can name whichever lookup
        // failed.
        id = R.id.btn_active;
        FrameLayout btnActive = (FrameLayout) ViewBindings.findChildViewById(id, view);
        if (btnActive != null) {
            id = R.id.btn_auto_test;
            FrameLayout btnAutoTest = (FrameLayout) ViewBindings.findChildViewById(id, view);
            if (btnAutoTest != null) {
                id = R.id.btn_back_layout_title_bar_common;
                // No cast: this and the other plain View fields take the lookup result as it is.
                View btnBackLayoutTitleBarCommon = ViewBindings.findChildViewById(id, view);
                if (btnBackLayoutTitleBarCommon != null) {
                    id = R.id.btn_return;
                    View btnReturn = ViewBindings.findChildViewById(id, view);
                    if (btnReturn != null) {
                        id = R.id.btn_system_setting;
                        View btnSystemSetting = ViewBindings.findChildViewById(id, view);
                        if (btnSystemSetting != null) {
                            id = R.id.btn_trial;
                            View btnTrial = ViewBindings.findChildViewById(id, view);
                            if (btnTrial != null) {
                                id = R.id.edt_auth_password;
                                // The password field is looked up before the user name field
                                // because lookups go by resource name order, not by field order.
                                EditText edtAuthPassword = (EditText) ViewBindings.findChildViewById(id, view);
                                if (edtAuthPassword != null) {
                                    id = R.id.edt_auth_user_name;
                                    EditText edtAuthUserName = (EditText) ViewBindings.findChildViewById(id, view);
                                    if (edtAuthUserName != null) {
                                        id = R.id.iv_login_logo;
                                        ImageView ivLoginLogo = (ImageView) ViewBindings.findChildViewById(id, view);
                                        if (ivLoginLogo != null) {
                                            id = R.id.iv_login_wallpaper;
                                            ImageView ivLoginWallpaper = (ImageView) ViewBindings.findChildViewById(id, view);
                                            if (ivLoginWallpaper != null) {
                                                id = R.id.iv_toggle_password;
                                                ImageView ivTogglePassword = (ImageView) ViewBindings.findChildViewById(id, view);
                                                if (ivTogglePassword != null) {
                                                    id = R.id.ll_active_time;
                                                    View llActiveTime = ViewBindings.findChildViewById(id, view);
                                                    if (llActiveTime != null) {
                                                        id = R.id.ll_expire_wrapper;
                                                        View llExpireWrapper = ViewBindings.findChildViewById(id, view);
                                                        if (llExpireWrapper != null) {
                                                            id = R.id.ll_hotel_num;
                                                            View llHotelNum = ViewBindings.findChildViewById(id, view);
                                                            if (llHotelNum != null) {
                                                                id = R.id.ll_login_actions;
                                                                // Cast to LinearLayout, the only such cast in this
                                                                // method.
                                                                LinearLayout llLoginActions = (LinearLayout) ViewBindings.findChildViewById(id, view);
                                                                if (llLoginActions != null) {
                                                                    id = R.id.ll_mac_address;
                                                                    View llMacAddress = ViewBindings.findChildViewById(id, view);
                                                                    if (llMacAddress != null) {
                                                                        id = R.id.rl_connect_way;
                                                                        View rlConnectWay = ViewBindings.findChildViewById(id, view);
                                                                        if (rlConnectWay != null) {
                                                                            id = R.id.tv_auto_test;
                                                                            TextView tvAutoTest = (TextView) ViewBindings.findChildViewById(id, view);
                                                                            if (tvAutoTest != null) {
                                                                                id = R.id.tv_device_info;
                                                                                TextView tvDeviceInfo = (TextView) ViewBindings.findChildViewById(id, view);
                                                                                if (tvDeviceInfo != null) {
                                                                                    id = R.id.tv_login_subtitle;
                                                                                    TextView tvLoginSubtitle = (TextView) ViewBindings.findChildViewById(id, view);
                                                                                    if (tvLoginSubtitle != null) {
                                                                                        id = R.id.tv_mac_hash_id;
                                                                                        TextView tvMacHashId = (TextView) ViewBindings.findChildViewById(id, view);
                                                                                        if (tvMacHashId != null) {
                                                                                            id = R.id.tv_panel_countdown;
                                                                                            TextView tvPanelCountdown = (TextView) ViewBindings.findChildViewById(id, view);
                                                                                            if (tvPanelCountdown != null) {
                                                                                                id = R.id.tv_state;
                                                                                                TextView tvState = (TextView) ViewBindings.findChildViewById(id, view);
                                                                                                if (tvState != null) {
                                                                                                    id = R.id.tv_version;
                                                                                                    TextView tvVersion = (TextView) ViewBindings.findChildViewById(id, view);
                                                                                                    if (tvVersion != null) {
                                                                                                        // Reached only when all twenty-four lookups returned
                                                                                                        // a view. The root is cast to ConstraintLayout here,
                                                                                                        // after the children, so a root of another class
                                                                                                        // fails only at this point. Arguments follow the
                                                                                                        // constructor's parameter order, not the lookup
                                                                                                        // order.
                                                                                                        return new ActivityLoginBinding((ConstraintLayout) view,
                                                                                                            ivLoginWallpaper, ivLoginLogo, edtAuthUserName, edtAuthPassword, ivTogglePassword,
                                                                                                            btnActive, btnAutoTest, btnTrial, btnSystemSetting,
                                                                                                            btnBackLayoutTitleBarCommon, btnReturn,
                                                                                                            llHotelNum, rlConnectWay, llActiveTime, llExpireWrapper, llMacAddress,
                                                                                                            tvAutoTest, tvDeviceInfo, tvLoginSubtitle, tvMacHashId, tvState, tvVersion,
                                                                                                            tvPanelCountdown, llLoginActions);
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
            }
        }
        // Falls through from whichever check failed. id still holds that lookup's value, and
        // getResourceName expands it into a full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
