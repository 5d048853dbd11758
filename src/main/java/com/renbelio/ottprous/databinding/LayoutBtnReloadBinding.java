/*
 * Binds the layout_btn_reload layout, whose root is itself a Button, so bind needs no child
 * lookups and cannot fail on a missing id.
 */
package com.renbelio.ottprous.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.turbodev.turboott.R;

public final class LayoutBtnReloadBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  /**
   * Same object as rootView; bind uses the root Button for both fields.
   */
  @NonNull
  public final Button btnReloadLayoutBtnReload;

  private LayoutBtnReloadBinding(@NonNull Button rootView,
      @NonNull Button btnReloadLayoutBtnReload) {
    this.rootView = rootView;
    this.btnReloadLayoutBtnReload = btnReloadLayoutBtnReload;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBtnReloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBtnReloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the parent only supplies layout params; a null parent with attachToParent
    // set to true makes addView throw.
    View root = inflater.inflate(R.layout.layout_btn_reload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBtnReloadBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast and produce a binding with null fields;
    // here it fails at once with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a Button throws ClassCastException here.
    Button btnReloadLayoutBtnReload = (Button) rootView;

    return new LayoutBtnReloadBinding((Button) rootView, btnReloadLayoutBtnReload);
  }
}
