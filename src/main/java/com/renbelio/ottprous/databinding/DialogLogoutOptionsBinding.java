/*
 * Gives typed access to the logout options dialog's three TextView choices: cancel, local only,
 * and remote plus local. Both inflate overloads route through bind. bind looks up the three by id
 * and builds the object only if each is found; otherwise it throws.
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

public final class DialogLogoutOptionsBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnLogoutCancel;

  @NonNull
  public final TextView btnLogoutLocalOnly;

  @NonNull
  public final TextView btnLogoutRemoteLocal;

  private DialogLogoutOptionsBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnLogoutCancel, @NonNull TextView btnLogoutLocalOnly,
      @NonNull TextView btnLogoutRemoteLocal) {
    this.rootView = rootView;
    this.btnLogoutCancel = btnLogoutCancel;
    this.btnLogoutLocalOnly = btnLogoutLocalOnly;
    this.btnLogoutRemoteLocal = btnLogoutRemoteLocal;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLogoutOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached with no parent layout params; the caller must add it to a container
    // before it can be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLogoutOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only supplies layout params. The view comes back unattached, so bind
    // receives this layout's root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_logout_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLogoutOptionsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a failure can report which view is missing.
    int id;
    // Example: if only btn_logout_remote_local is absent, the first two lookups succeed, id ends
    // at R.id.btn_logout_remote_local, and the exception names that id.
    missingId: {
      id = R.id.btn_logout_cancel;
      TextView btnLogoutCancel = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (btnLogoutCancel == null) {
        break missingId;
      }

      id = R.id.btn_logout_local_only;
      TextView btnLogoutLocalOnly = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (btnLogoutLocalOnly == null) {
        break missingId;
      }

      id = R.id.btn_logout_remote_local;
      TextView btnLogoutRemoteLocal = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (btnLogoutRemoteLocal == null) {
        break missingId;
      }

      // The FrameLayout cast fails with ClassCastException if the root has a different type.
      return new DialogLogoutOptionsBinding((FrameLayout) rootView, btnLogoutCancel,
          btnLogoutLocalOnly, btnLogoutRemoteLocal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
