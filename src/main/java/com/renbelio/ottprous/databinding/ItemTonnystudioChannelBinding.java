/*
 * Binds the item_tonnystudio_channel layout, a FrameLayout root with one required ImageView,
 * iv_logo. Both inflate methods end in bind, which finds iv_logo below the root and builds the
 * binding, or throws a NullPointerException naming that id when it is absent.
 */
package com.renbelio.ottprous.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.turbodev.turboott.R;

public final class ItemTonnystudioChannelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  private ItemTonnystudioChannelBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivLogo) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTonnystudioChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTonnystudioChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; it must be non-null when attachToParent is
    // true, because addView is then called on it.
    View root = inflater.inflate(R.layout.item_tonnystudio_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTonnystudioChannelBinding bind(@NonNull View rootView) {
    // Holds the id of the missing view for the error message.
    int id;
    missingId: {
      // id is assigned only when the lookup fails, which satisfies definite assignment because id
      // is read only after that break.
      ImageView ivLogo = ViewBindings.findChildViewById(R.id.iv_logo, rootView);
      if (ivLogo == null) {
        id = R.id.iv_logo;
        break missingId;
      }

      // The cast happens only after iv_logo is found, so a root of another type that contains
      // iv_logo throws ClassCastException here.
      return new ItemTonnystudioChannelBinding((FrameLayout) rootView, ivLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
