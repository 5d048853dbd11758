/*
 * Binds the layout_channel_category_item layout, a RelativeLayout root holding an ImageView and a
 * TextView, to typed fields. Both inflate methods create the root and call bind, which looks up
 * the two children in order and then builds the binding through the private constructor. If either
 * id is absent, bind throws a NullPointerException naming the first one missed, so a returned
 * binding has no null fields.
 */
package com.renbelio.ottprous.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.turbodev.turboott.R;

public final class LayoutChannelCategoryItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCategoryPlaying;

  @NonNull
  public final TextView tvNameLayoutChannelCategoryItem;

  private LayoutChannelCategoryItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCategoryPlaying,
      @NonNull TextView tvNameLayoutChannelCategoryItem) {
    this.rootView = rootView;
    this.ivCategoryPlaying = ivCategoryPlaying;
    this.tvNameLayoutChannelCategoryItem = tvNameLayoutChannelCategoryItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChannelCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root's XML layout params are not resolved and the view stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChannelCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params because attach is false; attachToParent set to true
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_channel_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChannelCategoryItemBinding bind(@NonNull View rootView) {
    // Holds the id of the missing view for the error message.
    int id;
    missingId: {
      // iv_category_playing is checked first, so a layout missing both children reports only this
      // id; id is assigned only on each miss path.
      ImageView ivCategoryPlaying = ViewBindings.findChildViewById(R.id.iv_category_playing, rootView);
      if (ivCategoryPlaying == null) {
        id = R.id.iv_category_playing;
        break missingId;
      }

      // findChildViewById searches only below rootView, so this text view must be a descendant,
      // not the root.
      TextView tvNameLayoutChannelCategoryItem = ViewBindings.findChildViewById(R.id.tv_name_layout_channel_category_item, rootView);
      if (tvNameLayoutChannelCategoryItem == null) {
        id = R.id.tv_name_layout_channel_category_item;
        break missingId;
      }

      // The RelativeLayout cast runs only after both lookups pass, so a root of another type that
      // holds both ids throws ClassCastException here.
      return new LayoutChannelCategoryItemBinding((RelativeLayout) rootView, ivCategoryPlaying,
          tvNameLayoutChannelCategoryItem);
    }
    // Reached only by a break; getResourceName renders the failing id as package:id/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
