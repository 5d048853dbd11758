/*
 * Holds typed references to the simple dialog's close button, title and message text. bind
 * resolves the three by id and returns a binding only if all exist, throwing otherwise. Both
 * inflate overloads end in bind.
 */
package com.renbelio.ottprous.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.turbodev.turboott.R;

public final class DialogSimpleBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnModalClose;

  @NonNull
  public final TextView tvModalMessage;

  @NonNull
  public final TextView tvModalTitle;

  private DialogSimpleBinding(@NonNull FrameLayout rootView, @NonNull TextView btnModalClose,
      @NonNull TextView tvModalMessage, @NonNull TextView tvModalTitle) {
    this.rootView = rootView;
    this.btnModalClose = btnModalClose;
    this.tvModalMessage = tvModalMessage;
    this.tvModalTitle = tvModalTitle;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater call never attaches, so it returns the layout's own root. Attaching, if
    // requested, happens just below and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSimpleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a failure can report which view is missing.
    int id;
    // Example: if btn_modal_close and tv_modal_message are found but tv_modal_title is absent, the
    // third break leaves id at R.id.tv_modal_title and the exception names it.
    missingId: {
      id = R.id.btn_modal_close;
      TextView btnModalClose = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (btnModalClose == null) {
        break missingId;
      }

      id = R.id.tv_modal_message;
      TextView tvModalMessage = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvModalMessage == null) {
        break missingId;
      }

      id = R.id.tv_modal_title;
      TextView tvModalTitle = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvModalTitle == null) {
        break missingId;
      }

      // A root that is not a FrameLayout makes this cast throw ClassCastException.
      return new DialogSimpleBinding((FrameLayout) rootView, btnModalClose, tvModalMessage,
          tvModalTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
