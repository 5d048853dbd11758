/*
 * Gives typed access to the four TextViews of the dialog_account layout, whose root is a
 * FrameLayout. Either inflate overload inflates the layout and passes its root to bind. bind looks
 * the four ids up in order and throws a NullPointerException naming the first one missing, so a
 * returned binding has all four fields set.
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

public final class DialogAccountBinding {
  /**
   * The inflated root, kept private and returned by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnAccountClose;

  @NonNull
  public final TextView tvAccountExp;

  @NonNull
  public final TextView tvAccountPass;

  @NonNull
  public final TextView tvAccountUser;

  private DialogAccountBinding(@NonNull FrameLayout rootView, @NonNull TextView btnAccountClose,
      @NonNull TextView tvAccountExp, @NonNull TextView tvAccountPass,
      @NonNull TextView tvAccountUser) {
    this.rootView = rootView;
    this.btnAccountClose = btnAccountClose;
    this.tvAccountExp = tvAccountExp;
    this.tvAccountPass = tvAccountPass;
    this.tvAccountUser = tvAccountUser;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and then attaches by hand only when asked. attachToParent true with a null
   * parent makes addView throw a NullPointerException. A non-null parent is still passed to the
   * inflater so the root can get layout params from it.
   */
  @NonNull
  public static DialogAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAccountBinding bind(@NonNull View rootView) {
    // Kept outside the labelled block so that after a break it holds the id of the lookup that
    // failed. If both tv_account_exp and tv_account_user are missing, only tv_account_exp is
    // named.
    int id;
    missingId: {
      id = R.id.btn_account_close;
      TextView btnAccountClose = ViewBindings.findChildViewById(id, rootView);
      if (btnAccountClose == null) {
        break missingId;
      }

      id = R.id.tv_account_exp;
      TextView tvAccountExp = ViewBindings.findChildViewById(id, rootView);
      if (tvAccountExp == null) {
        break missingId;
      }

      id = R.id.tv_account_pass;
      TextView tvAccountPass = ViewBindings.findChildViewById(id, rootView);
      if (tvAccountPass == null) {
        break missingId;
      }

      id = R.id.tv_account_user;
      TextView tvAccountUser = ViewBindings.findChildViewById(id, rootView);
      if (tvAccountUser == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout, even when all four
      // children were found.
      return new DialogAccountBinding((FrameLayout) rootView, btnAccountClose, tvAccountExp,
          tvAccountPass, tvAccountUser);
    }
    // Resolves the numeric id to a name of the form package:id/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
