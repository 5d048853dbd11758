/*
 * Binds the parental PIN dialog layout to fields for its cancel and confirm buttons, four PIN
 * EditTexts, their LinearLayout container, and title and message text. inflate produces the view
 * tree and forwards the root to bind. bind finds each of the nine views by id and constructs the
 * object only after every lookup succeeds. The binding holds only view references; reading or
 * clearing the entered digits is left to its user.
 */
package com.renbelio.ottprous.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.turbodev.turboott.R;

public final class DialogParentalPinBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnPinCancel;

  @NonNull
  public final Button btnPinConfirm;

  @NonNull
  public final EditText edtPin1;

  @NonNull
  public final EditText edtPin2;

  @NonNull
  public final EditText edtPin3;

  @NonNull
  public final EditText edtPin4;

  @NonNull
  public final LinearLayout llPinInputs;

  @NonNull
  public final TextView tvPinMsg;

  @NonNull
  public final TextView tvPinTitle;

  /**
   * The constructor is private, so instances only come from bind, with each argument already
   * null-checked.
   */
  private DialogParentalPinBinding(@NonNull FrameLayout rootView, @NonNull Button btnPinCancel,
      @NonNull Button btnPinConfirm, @NonNull EditText edtPin1, @NonNull EditText edtPin2,
      @NonNull EditText edtPin3, @NonNull EditText edtPin4, @NonNull LinearLayout llPinInputs,
      @NonNull TextView tvPinMsg, @NonNull TextView tvPinTitle) {
    this.rootView = rootView;
    this.btnPinCancel = btnPinCancel;
    this.btnPinConfirm = btnPinConfirm;
    this.edtPin1 = edtPin1;
    this.edtPin2 = edtPin2;
    this.edtPin3 = edtPin3;
    this.edtPin4 = edtPin4;
    this.llPinInputs = llPinInputs;
    this.tvPinMsg = tvPinMsg;
    this.tvPinTitle = tvPinTitle;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogParentalPinBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogParentalPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToParent false in the inflater call makes it return this layout's root.
    // Attaching is then done separately below.
    View root = inflater.inflate(R.layout.dialog_parental_pin, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogParentalPinBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a failure can report which view is missing.
    int id;
    // Lookups follow the alphabetical order of the id names: buttons first, then edt_pin_1 to
    // edt_pin_4, then the container and the two texts. If edt_pin_3 and tv_pin_title are both
    // missing, the break at edt_pin_3 reports only that one.
    missingId: {
      id = R.id.btn_pin_cancel;
      Button btnPinCancel = (Button) ViewBindings.findChildViewById(id, rootView);
      if (btnPinCancel == null) {
        break missingId;
      }

      id = R.id.btn_pin_confirm;
      Button btnPinConfirm = (Button) ViewBindings.findChildViewById(id, rootView);
      if (btnPinConfirm == null) {
        break missingId;
      }

      id = R.id.edt_pin_1;
      EditText edtPin1 = (EditText) ViewBindings.findChildViewById(id, rootView);
      if (edtPin1 == null) {
        break missingId;
      }

      id = R.id.edt_pin_2;
      EditText edtPin2 = (EditText) ViewBindings.findChildViewById(id, rootView);
      if (edtPin2 == null) {
        break missingId;
      }

      id = R.id.edt_pin_3;
      EditText edtPin3 = (EditText) ViewBindings.findChildViewById(id, rootView);
      if (edtPin3 == null) {
        break missingId;
      }

      id = R.id.edt_pin_4;
      EditText edtPin4 = (EditText) ViewBindings.findChildViewById(id, rootView);
      if (edtPin4 == null) {
        break missingId;
      }

      // The container is checked separately from the four PIN fields, so a layout that has the
      // fields but lacks ll_pin_inputs still fails here.
      id = R.id.ll_pin_inputs;
      LinearLayout llPinInputs = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (llPinInputs == null) {
        break missingId;
      }

      id = R.id.tv_pin_msg;
      TextView tvPinMsg = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvPinMsg == null) {
        break missingId;
      }

      id = R.id.tv_pin_title;
      TextView tvPinTitle = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvPinTitle == null) {
        break missingId;
      }

      // ClassCastException results if the layout root is not a FrameLayout.
      return new DialogParentalPinBinding((FrameLayout) rootView, btnPinCancel, btnPinConfirm,
          edtPin1, edtPin2, edtPin3, edtPin4, llPinInputs, tvPinMsg, tvPinTitle);
    }
    // getResourceName gives the package:type/entry name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
