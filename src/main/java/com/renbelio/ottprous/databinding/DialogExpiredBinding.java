/*
 * Binds the expired dialog layout to public fields: three TextView buttons, a QR image, a payment
 * info container, a loading spinner and four text views. inflate turns the layout resource into a
 * view tree and passes its root to bind. bind checks the ten views one at a time and constructs
 * the object only once all are found. Any missing view stops the search and raises an exception
 * naming it, so callers get either every reference or none.
 */
package com.renbelio.ottprous.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.turbodev.turboott.R;

public final class DialogExpiredBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnExpiredClose;

  @NonNull
  public final TextView btnExpiredReconnect;

  @NonNull
  public final TextView btnExpiredRenew;

  @NonNull
  public final ImageView ivExpiredQr;

  @NonNull
  public final LinearLayout llExpiredPaymentInfo;

  @NonNull
  public final ProgressBar pbExpiredLoading;

  @NonNull
  public final TextView tvExpiredMsg;

  @NonNull
  public final TextView tvExpiredQrHint;

  @NonNull
  public final TextView tvExpiredTitle;

  @NonNull
  public final TextView tvExpiredWhatsapp;

  /**
   * The constructor is private, so bind is the only way to get an instance, and every argument has
   * already been checked for null.
   */
  private DialogExpiredBinding(@NonNull FrameLayout rootView, @NonNull TextView btnExpiredClose,
      @NonNull TextView btnExpiredReconnect, @NonNull TextView btnExpiredRenew,
      @NonNull ImageView ivExpiredQr, @NonNull LinearLayout llExpiredPaymentInfo,
      @NonNull ProgressBar pbExpiredLoading, @NonNull TextView tvExpiredMsg,
      @NonNull TextView tvExpiredQrHint, @NonNull TextView tvExpiredTitle,
      @NonNull TextView tvExpiredWhatsapp) {
    this.rootView = rootView;
    this.btnExpiredClose = btnExpiredClose;
    this.btnExpiredReconnect = btnExpiredReconnect;
    this.btnExpiredRenew = btnExpiredRenew;
    this.ivExpiredQr = ivExpiredQr;
    this.llExpiredPaymentInfo = llExpiredPaymentInfo;
    this.pbExpiredLoading = pbExpiredLoading;
    this.tvExpiredMsg = tvExpiredMsg;
    this.tvExpiredQrHint = tvExpiredQrHint;
    this.tvExpiredTitle = tvExpiredTitle;
    this.tvExpiredWhatsapp = tvExpiredWhatsapp;
  }

  /**
   * Returns the same view that was passed to bind, which is the whole dialog tree.
   */
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExpiredBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExpiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the inflater returns the layout's root even when a parent is
    // given. With true it would return the parent, whose children are not this layout's.
    View root = inflater.inflate(R.layout.dialog_expired, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExpiredBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a failure can report which view is missing.
    int id;
    // Ids are tried in the alphabetical order of their names, from btn_expired_close to
    // tv_expired_whatsapp. If both iv_expired_qr and tv_expired_title are absent, only
    // iv_expired_qr is reported, because the first break ends the search.
    missingId: {
      id = R.id.btn_expired_close;
      TextView btnExpiredClose = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (btnExpiredClose == null) {
        break missingId;
      }

      id = R.id.btn_expired_reconnect;
      TextView btnExpiredReconnect = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (btnExpiredReconnect == null) {
        break missingId;
      }

      id = R.id.btn_expired_renew;
      TextView btnExpiredRenew = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (btnExpiredRenew == null) {
        break missingId;
      }

      id = R.id.iv_expired_qr;
      ImageView ivExpiredQr = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (ivExpiredQr == null) {
        break missingId;
      }

      id = R.id.ll_expired_payment_info;
      LinearLayout llExpiredPaymentInfo = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (llExpiredPaymentInfo == null) {
        break missingId;
      }

      id = R.id.pb_expired_loading;
      ProgressBar pbExpiredLoading = (ProgressBar) ViewBindings.findChildViewById(id, rootView);
      if (pbExpiredLoading == null) {
        break missingId;
      }

      id = R.id.tv_expired_msg;
      TextView tvExpiredMsg = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvExpiredMsg == null) {
        break missingId;
      }

      id = R.id.tv_expired_qr_hint;
      TextView tvExpiredQrHint = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvExpiredQrHint == null) {
        break missingId;
      }

      id = R.id.tv_expired_title;
      TextView tvExpiredTitle = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvExpiredTitle == null) {
        break missingId;
      }

      id = R.id.tv_expired_whatsapp;
      TextView tvExpiredWhatsapp = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvExpiredWhatsapp == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException unless the layout's root is a FrameLayout, and
      // this happens only after all ten lookups have succeeded.
      return new DialogExpiredBinding((FrameLayout) rootView, btnExpiredClose, btnExpiredReconnect,
          btnExpiredRenew, ivExpiredQr, llExpiredPaymentInfo, pbExpiredLoading, tvExpiredMsg,
          tvExpiredQrHint, tvExpiredTitle, tvExpiredWhatsapp);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that want to recover from a layout mismatch must catch NullPointerException, the
    // type thrown here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
