/*
 * Wraps a layout whose only view is a TextView and exposes it under a field name. Both inflate
 * overloads create that view from the layout resource and hand it to bind, which can also wrap a
 * TextView inflated elsewhere, such as a reused list row.
 */
package com.renbelio.ottprous.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.turbodev.turboott.R;

public final class LayoutChannelCategoryItemOttBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvNameLayoutChannelCategoryItem;

  private LayoutChannelCategoryItemOttBinding(@NonNull TextView rootView,
      @NonNull TextView tvNameLayoutChannelCategoryItem) {
    this.rootView = rootView;
    this.tvNameLayoutChannelCategoryItem = tvNameLayoutChannelCategoryItem;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChannelCategoryItemOttBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChannelCategoryItemOttBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the new TextView, not the parent, is returned. A given parent still
    // supplies its layout params. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_channel_category_item_ott, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChannelCategoryItemOttBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A TextView has no children, so the named field is the root itself and both fields hold one
    // object. A root of another type throws ClassCastException here.
    TextView tvNameLayoutChannelCategoryItem = (TextView) rootView;

    return new LayoutChannelCategoryItemOttBinding((TextView) rootView,
        tvNameLayoutChannelCategoryItem);
  }
}
