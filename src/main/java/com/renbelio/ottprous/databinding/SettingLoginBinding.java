/*
 * Holds typed references to the views of the setting_login layout, so callers reach them without
 * repeated lookups. Either inflate method builds the view tree from R.layout.setting_login and
 * hands the root to bind. Bind looks up each of the twenty-one required children by id in a fixed
 * order and constructs the holder only once all are found. A missing child aborts with a
 * NullPointerException naming its resource. Every field is final and set once in the private
 * constructor, so a holder never changes after bind returns it.
 */
package com.renbelio.ottprous.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.turbodev.turboott.R;

public final class SettingLoginBinding {
  /**
   * Top view of the inflated layout, cast to RelativeLayout in bind; getRoot hands it out, and
   * every other field is a view found beneath it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below is a non-null view found under the root by its id, with the name
   * following the id, so btn_active becomes btnActive and tv_mac_hash_id becomes tvMacHashId.
   */
  @NonNull
  public final Button btnActive;

  @NonNull
  public final Button btnReturn;

  @NonNull
  public final Button btnSystemSetting;

  @NonNull
  public final Button btnTrial;

  @NonNull
  public final EditText edtAuthPassword;

  @NonNull
  public final EditText edtAuthUserName;

  @NonNull
  public final EditText edtHotelId;

  @NonNull
  public final LinearLayout llActiveTime;

  @NonNull
  public final LinearLayout llExpireWrapper;

  @NonNull
  public final LinearLayout llHotelNum;

  @NonNull
  public final LinearLayout llMacAddress;

  @NonNull
  public final RelativeLayout rlConnectWay;

  @NonNull
  public final TextView tvContactWay;

  @NonNull
  public final TextView tvDeviceInfo;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvLblUserName;

  @NonNull
  public final TextView tvMacAddress;

  @NonNull
  public final TextView tvMacHashId;

  @NonNull
  public final TextView tvStartDate;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvVersion;

  /**
   * Private, so instances come only from bind, which passes an argument here only after checking
   * it is non-null.
   */
  private SettingLoginBinding(@NonNull RelativeLayout rootView, @NonNull Button btnActive,
      @NonNull Button btnReturn, @NonNull Button btnSystemSetting, @NonNull Button btnTrial,
      @NonNull EditText edtAuthPassword, @NonNull EditText edtAuthUserName,
      @NonNull EditText edtHotelId, @NonNull LinearLayout llActiveTime,
      @NonNull LinearLayout llExpireWrapper, @NonNull LinearLayout llHotelNum,
      @NonNull LinearLayout llMacAddress, @NonNull RelativeLayout rlConnectWay,
      @NonNull TextView tvContactWay, @NonNull TextView tvDeviceInfo, @NonNull TextView tvEndDate,
      @NonNull TextView tvLblUserName, @NonNull TextView tvMacAddress,
      @NonNull TextView tvMacHashId, @NonNull TextView tvStartDate, @NonNull TextView tvState,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.btnActive = btnActive;
    this.btnReturn = btnReturn;
    this.btnSystemSetting = btnSystemSetting;
    this.btnTrial = btnTrial;
    this.edtAuthPassword = edtAuthPassword;
    this.edtAuthUserName = edtAuthUserName;
    this.edtHotelId = edtHotelId;
    this.llActiveTime = llActiveTime;
    this.llExpireWrapper = llExpireWrapper;
    this.llHotelNum = llHotelNum;
    this.llMacAddress = llMacAddress;
    this.rlConnectWay = rlConnectWay;
    this.tvContactWay = tvContactWay;
    this.tvDeviceInfo = tvDeviceInfo;
    this.tvEndDate = tvEndDate;
    this.tvLblUserName = tvLblUserName;
    this.tvMacAddress = tvMacAddress;
    this.tvMacHashId = tvMacHashId;
    this.tvStartDate = tvStartDate;
    this.tvState = tvState;
    this.tvVersion = tvVersion;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is
   * attached nowhere.
   */
  @NonNull
  public static SettingLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent with false so the inflater uses the parent only to build layout parameters for
    // the root; attaching is done separately below, which keeps the returned view the layout's own
    // top view rather than the parent.
    View root = inflater.inflate(R.layout.setting_login, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // All three entry points end in bind, so inflating and binding an existing view apply the same
    // checks.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the expected ids, whether it was inflated here or
   * elsewhere; the root itself must be a RelativeLayout or the final cast throws
   * ClassCastException.
   */
  @NonNull
  public static SettingLoginBinding bind(@NonNull View rootView) {
    // On a missing view, leaves the block with id set to that view's id.
    int id;
    // The labeled block is the single failure exit. Each step assigns id before its lookup, so a
    // break leaves id holding the first missing view in this order; if both tv_state and
    // tv_version were absent, tv_state would be reported.
    missingId: {
      id = R.id.btn_active;
      // findChildViewById searches below the root; each cast assumes the found view has the
      // declared widget type and throws ClassCastException if it does not.
      Button btnActive = (Button) ViewBindings.findChildViewById(id, rootView);
      if (btnActive == null) {
        break missingId;
      }

      id = R.id.btn_return;
      Button btnReturn = (Button) ViewBindings.findChildViewById(id, rootView);
      if (btnReturn == null) {
        break missingId;
      }

      id = R.id.btn_system_setting;
      Button btnSystemSetting = (Button) ViewBindings.findChildViewById(id, rootView);
      if (btnSystemSetting == null) {
        break missingId;
      }

      id = R.id.btn_trial;
      Button btnTrial = (Button) ViewBindings.findChildViewById(id, rootView);
      if (btnTrial == null) {
        break missingId;
      }

      id = R.id.edt_auth_password;
      EditText edtAuthPassword = (EditText) ViewBindings.findChildViewById(id, rootView);
      if (edtAuthPassword == null) {
        break missingId;
      }

      id = R.id.edt_auth_user_name;
      EditText edtAuthUserName = (EditText) ViewBindings.findChildViewById(id, rootView);
      if (edtAuthUserName == null) {
        break missingId;
      }

      id = R.id.edt_hotel_id;
      EditText edtHotelId = (EditText) ViewBindings.findChildViewById(id, rootView);
      if (edtHotelId == null) {
        break missingId;
      }

      id = R.id.ll_active_time;
      LinearLayout llActiveTime = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (llActiveTime == null) {
        break missingId;
      }

      id = R.id.ll_expire_wrapper;
      LinearLayout llExpireWrapper = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (llExpireWrapper == null) {
        break missingId;
      }

      id = R.id.ll_hotel_num;
      LinearLayout llHotelNum = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (llHotelNum == null) {
        break missingId;
      }

      id = R.id.ll_mac_address;
      LinearLayout llMacAddress = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (llMacAddress == null) {
        break missingId;
      }

      id = R.id.rl_connect_way;
      RelativeLayout rlConnectWay = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (rlConnectWay == null) {
        break missingId;
      }

      id = R.id.tv_contact_way;
      TextView tvContactWay = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvContactWay == null) {
        break missingId;
      }

      id = R.id.tv_device_info;
      TextView tvDeviceInfo = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvDeviceInfo == null) {
        break missingId;
      }

      id = R.id.tv_end_date;
      TextView tvEndDate = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tv_lbl_user_name;
      TextView tvLblUserName = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvLblUserName == null) {
        break missingId;
      }

      id = R.id.tv_mac_address;
      TextView tvMacAddress = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvMacAddress == null) {
        break missingId;
      }

      id = R.id.tv_mac_hash_id;
      TextView tvMacHashId = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvMacHashId == null) {
        break missingId;
      }

      id = R.id.tv_start_date;
      TextView tvStartDate = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvStartDate == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvVersion == null) {
        break missingId;
      }

      // Reached only when no lookup broke out, so every constructor argument is non-null here.
      return new SettingLoginBinding((RelativeLayout) rootView, btnActive, btnReturn,
          btnSystemSetting, btnTrial, edtAuthPassword, edtAuthUserName, edtHotelId, llActiveTime,
          llExpireWrapper, llHotelNum, llMacAddress, rlConnectWay, tvContactWay, tvDeviceInfo,
          tvEndDate, tvLblUserName, tvMacAddress, tvMacHashId, tvStartDate, tvState, tvVersion);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message,
    // and throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
