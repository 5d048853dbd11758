/*
 * Gives typed access to the exit confirmation dialog's two buttons and its title and message text.
 * bind resolves the four views by id in a fixed order and calls the private constructor only after
 * all are found, so a returned binding never holds a null field. Both inflate overloads end in
 * bind.
 */
package com.renbelio.ottprous.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.turbodev.turboott.R;

public final class DialogExitConfirmBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnExitNo;

  @NonNull
  public final Button btnExitYes;

  @NonNull
  public final TextView tvExitMsg;

  @NonNull
  public final TextView tvExitTitle;

  private DialogExitConfirmBinding(@NonNull FrameLayout rootView, @NonNull Button btnExitNo,
      @NonNull Button btnExitYes, @NonNull TextView tvExitMsg, @NonNull TextView tvExitTitle) {
    this.rootView = rootView;
    this.btnExitNo = btnExitNo;
    this.btnExitYes = btnExitYes;
    this.tvExitMsg = tvExitMsg;
    this.tvExitTitle = tvExitTitle;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExitConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is inflated without container layout params and is left detached for
    // the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExitConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_exit_confirm, parent, false);
    if (attachToParent) {
      // The root is added to the parent before bind runs, so a missing view throws after the root
      // is already in the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExitConfirmBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a failure can report which view is missing.
    int id;
    // Example: if btn_exit_no is present and btn_exit_yes is absent, the second break leaves id at
    // R.id.btn_exit_yes, so the message names that resource even if the text views are missing
    // too.
    missingId: {
      id = R.id.btn_exit_no;
      Button btnExitNo = (Button) ViewBindings.findChildViewById(id, rootView);
      if (btnExitNo == null) {
        break missingId;
      }

      id = R.id.btn_exit_yes;
      Button btnExitYes = (Button) ViewBindings.findChildViewById(id, rootView);
      if (btnExitYes == null) {
        break missingId;
      }

      id = R.id.tv_exit_msg;
      TextView tvExitMsg = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvExitMsg == null) {
        break missingId;
      }

      id = R.id.tv_exit_title;
      TextView tvExitTitle = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvExitTitle == null) {
        break missingId;
      }

      return new DialogExitConfirmBinding((FrameLayout) rootView, btnExitNo, btnExitYes, tvExitMsg,
          tvExitTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
