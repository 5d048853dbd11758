/*
 * Binds the support dialog layout to fields for a close button, btnSupportWhatsapp, a QR image, an
 * info container and three text views. inflate creates the view tree and passes its root to bind.
 * bind checks the seven views by id in a fixed order and constructs the object only after all are
 * found; otherwise it throws, naming the first one missing. The binding holds only references;
 * showing, attaching and filling the views is up to its user.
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

public final class DialogSupportBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnSupportClose;

  @NonNull
  public final TextView btnSupportWhatsapp;

  @NonNull
  public final ImageView ivSupportQr;

  @NonNull
  public final LinearLayout llSupportInfo;

  @NonNull
  public final TextView tvSupportMsg;

  @NonNull
  public final TextView tvSupportQrHint;

  @NonNull
  public final TextView tvSupportWhatsapp;

  /**
   * The constructor is private, so bind is the sole creator and every field is non-null.
   */
  private DialogSupportBinding(@NonNull FrameLayout rootView, @NonNull TextView btnSupportClose,
      @NonNull TextView btnSupportWhatsapp, @NonNull ImageView ivSupportQr,
      @NonNull LinearLayout llSupportInfo, @NonNull TextView tvSupportMsg,
      @NonNull TextView tvSupportQrHint, @NonNull TextView tvSupportWhatsapp) {
    this.rootView = rootView;
    this.btnSupportClose = btnSupportClose;
    this.btnSupportWhatsapp = btnSupportWhatsapp;
    this.ivSupportQr = ivSupportQr;
    this.llSupportInfo = llSupportInfo;
    this.tvSupportMsg = tvSupportMsg;
    this.tvSupportQrHint = tvSupportQrHint;
    this.tvSupportWhatsapp = tvSupportWhatsapp;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSupportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns this layout's root because attachToParent is passed as false; the
    // optional attach happens next.
    View root = inflater.inflate(R.layout.dialog_support, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true while parent is null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSupportBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a failure can report which view is missing.
    int id;
    // Example: if iv_support_qr is missing, the two button lookups succeed, the third breaks with
    // id at R.id.iv_support_qr, and the remaining four lookups are skipped.
    missingId: {
      id = R.id.btn_support_close;
      TextView btnSupportClose = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (btnSupportClose == null) {
        break missingId;
      }

      id = R.id.btn_support_whatsapp;
      TextView btnSupportWhatsapp = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (btnSupportWhatsapp == null) {
        break missingId;
      }

      id = R.id.iv_support_qr;
      ImageView ivSupportQr = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (ivSupportQr == null) {
        break missingId;
      }

      id = R.id.ll_support_info;
      LinearLayout llSupportInfo = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (llSupportInfo == null) {
        break missingId;
      }

      id = R.id.tv_support_msg;
      TextView tvSupportMsg = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvSupportMsg == null) {
        break missingId;
      }

      id = R.id.tv_support_qr_hint;
      TextView tvSupportQrHint = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvSupportQrHint == null) {
        break missingId;
      }

      id = R.id.tv_support_whatsapp;
      TextView tvSupportWhatsapp = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvSupportWhatsapp == null) {
        break missingId;
      }

      // ClassCastException follows if the layout root is not a FrameLayout.
      return new DialogSupportBinding((FrameLayout) rootView, btnSupportClose, btnSupportWhatsapp,
          ivSupportQr, llSupportInfo, tvSupportMsg, tvSupportQrHint, tvSupportWhatsapp);
    }
    // getResourceName yields the package:type/entry form of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
