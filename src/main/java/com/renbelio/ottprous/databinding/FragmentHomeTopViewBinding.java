/*
 * Gives typed access to the home top bar layout: three image buttons, two image views, a linear
 * layout and six text views, plus the root. Both inflate overloads funnel into bind, which
 * resolves each of the twelve looked-up children once and passes them, with the root, to the
 * private constructor. The root is reachable twice, through getRoot() and as rlTopWrapper. The
 * stored references are final, so each binding stays tied to the single view tree it was built
 * from.
 */
package com.renbelio.ottprous.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.turbodev.turboott.R;

public final class FragmentHomeTopViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton ibSetting;

  /**
   * Declared as ImageButton despite its prefix. The lookup in bind casts to this type, so the view
   * with this id must be an ImageButton or bind throws ClassCastException.
   */
  @NonNull
  public final ImageButton ivAppSetting;

  @NonNull
  public final ImageView ivIconLeft;

  @NonNull
  public final ImageView ivNetType;

  /**
   * Also an ImageButton, not an ImageView; the same ClassCastException rule as ivAppSetting
   * applies.
   */
  @NonNull
  public final ImageButton ivUsbDevices;

  @NonNull
  public final LinearLayout llRightLogoWrapper;

  @NonNull
  public final RelativeLayout rlTopWrapper;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvAppNameRight;

  @NonNull
  public final TextView tvLogon;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvSystemTime;

  @NonNull
  public final TextView tvWelcomeWord;

  /**
   * Receives the root plus thirteen references that bind has already checked, so no field here can
   * be null.
   */
  private FragmentHomeTopViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton ibSetting, @NonNull ImageButton ivAppSetting,
      @NonNull ImageView ivIconLeft, @NonNull ImageView ivNetType,
      @NonNull ImageButton ivUsbDevices, @NonNull LinearLayout llRightLogoWrapper,
      @NonNull RelativeLayout rlTopWrapper, @NonNull TextView tvAppName,
      @NonNull TextView tvAppNameRight, @NonNull TextView tvLogon, @NonNull TextView tvSearch,
      @NonNull TextView tvSystemTime, @NonNull TextView tvWelcomeWord) {
    this.rootView = rootView;
    this.ibSetting = ibSetting;
    this.ivAppSetting = ivAppSetting;
    this.ivIconLeft = ivIconLeft;
    this.ivNetType = ivNetType;
    this.ivUsbDevices = ivUsbDevices;
    this.llRightLogoWrapper = llRightLogoWrapper;
    this.rlTopWrapper = rlTopWrapper;
    this.tvAppName = tvAppName;
    this.tvAppNameRight = tvAppNameRight;
    this.tvLogon = tvLogon;
    this.tvSearch = tvSearch;
    this.tvSystemTime = tvSystemTime;
    this.tvWelcomeWord = tvWelcomeWord;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeTopViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the result is neither attached nor given parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeTopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching below keeps root as the layout's own root for bind. With
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_home_top_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeTopViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks run top to bottom and stop at the first gap, so when ib_setting and tv_welcome_word
      // are both absent only ib_setting is named.
      id = R.id.ib_setting;
      ImageButton ibSetting = ViewBindings.findChildViewById(id, rootView);
      if (ibSetting == null) {
        break missingId;
      }

      id = R.id.iv_app_setting;
      ImageButton ivAppSetting = ViewBindings.findChildViewById(id, rootView);
      if (ivAppSetting == null) {
        break missingId;
      }

      id = R.id.iv_icon_left;
      ImageView ivIconLeft = ViewBindings.findChildViewById(id, rootView);
      if (ivIconLeft == null) {
        break missingId;
      }

      id = R.id.iv_net_type;
      ImageView ivNetType = ViewBindings.findChildViewById(id, rootView);
      if (ivNetType == null) {
        break missingId;
      }

      id = R.id.iv_usb_devices;
      ImageButton ivUsbDevices = ViewBindings.findChildViewById(id, rootView);
      if (ivUsbDevices == null) {
        break missingId;
      }

      id = R.id.ll_right_logo_wrapper;
      LinearLayout llRightLogoWrapper = ViewBindings.findChildViewById(id, rootView);
      if (llRightLogoWrapper == null) {
        break missingId;
      }

      // The root itself is cast rather than looked up, so a root of another type fails with
      // ClassCastException before the remaining checks run.
      RelativeLayout rlTopWrapper = (RelativeLayout) rootView;

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(id, rootView);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_app_name_right;
      TextView tvAppNameRight = ViewBindings.findChildViewById(id, rootView);
      if (tvAppNameRight == null) {
        break missingId;
      }

      id = R.id.tv_logon;
      TextView tvLogon = ViewBindings.findChildViewById(id, rootView);
      if (tvLogon == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(id, rootView);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_system_time;
      TextView tvSystemTime = ViewBindings.findChildViewById(id, rootView);
      if (tvSystemTime == null) {
        break missingId;
      }

      id = R.id.tv_welcome_word;
      TextView tvWelcomeWord = ViewBindings.findChildViewById(id, rootView);
      if (tvWelcomeWord == null) {
        break missingId;
      }

      // Six neighbouring arguments share the TextView type, so a swap here would still compile.
      // The order must follow the constructor's parameter list exactly.
      return new FragmentHomeTopViewBinding((RelativeLayout) rootView, ibSetting, ivAppSetting,
          ivIconLeft, ivNetType, ivUsbDevices, llRightLogoWrapper, rlTopWrapper, tvAppName,
          tvAppNameRight, tvLogon, tvSearch, tvSystemTime, tvWelcomeWord);
    }
    // getResourceName maps the numeric id to its resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
