/*
 * Binds the item_thunder_poster_wide layout, a FrameLayout root, to typed fields for its backdrop,
 * badge, poster, title, dim overlay and wide marker. The inflate methods create the root and
 * delegate to bind, and bind can also be called directly on an existing root. bind checks six
 * required children in a fixed order and builds the binding through the private constructor, or
 * throws a NullPointerException naming the first missing id.
 */
package com.renbelio.ottprous.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.turbodev.turboott.R;

public final class ItemThunderPosterWideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, because bind takes it by casting the root.
   */
  @NonNull
  public final FrameLayout flBorder;

  @NonNull
  public final ImageView ivBackdrop;

  @NonNull
  public final ImageView ivBadge;

  @NonNull
  public final ImageView ivPoster;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBackdropDim;

  /**
   * Typed only as View, so only View methods such as visibility or tags apply to it.
   */
  @NonNull
  public final View wideBannerMarker;

  private ItemThunderPosterWideBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flBorder, @NonNull ImageView ivBackdrop, @NonNull ImageView ivBadge,
      @NonNull ImageView ivPoster, @NonNull TextView tvTitle, @NonNull View vBackdropDim,
      @NonNull View wideBannerMarker) {
    this.rootView = rootView;
    this.flBorder = flBorder;
    this.ivBackdrop = ivBackdrop;
    this.ivBadge = ivBadge;
    this.ivPoster = ivPoster;
    this.tvTitle = tvTitle;
    this.vBackdropDim = vBackdropDim;
    this.wideBannerMarker = wideBannerMarker;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThunderPosterWideBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's XML layout params are not resolved and the view is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThunderPosterWideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the parent only supplies layout params. attachToParent set to true
    // requires a non-null parent for the addView call below.
    View root = inflater.inflate(R.layout.item_thunder_poster_wide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThunderPosterWideBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, reported if it is missing.
    int id;
    missingId: {
      // Casting before the lookups makes a non-FrameLayout root fail with ClassCastException
      // before any missing id is reported.
      FrameLayout flBorder = (FrameLayout) rootView;

      // Each id is stored before its lookup; the first miss ends the block, so with iv_badge and
      // wide_banner_marker both absent, only iv_badge is named.
      id = R.id.iv_backdrop;
      ImageView ivBackdrop = ViewBindings.findChildViewById(R.id.iv_backdrop, rootView);
      if (ivBackdrop == null) {
        break missingId;
      }

      id = R.id.iv_badge;
      ImageView ivBadge = ViewBindings.findChildViewById(R.id.iv_badge, rootView);
      if (ivBadge == null) {
        break missingId;
      }

      id = R.id.iv_poster;
      ImageView ivPoster = ViewBindings.findChildViewById(R.id.iv_poster, rootView);
      if (ivPoster == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(R.id.tv_title, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_backdrop_dim;
      View vBackdropDim = ViewBindings.findChildViewById(R.id.v_backdrop_dim, rootView);
      if (vBackdropDim == null) {
        break missingId;
      }

      id = R.id.wide_banner_marker;
      View wideBannerMarker = ViewBindings.findChildViewById(R.id.wide_banner_marker, rootView);
      if (wideBannerMarker == null) {
        break missingId;
      }

      return new ItemThunderPosterWideBinding((FrameLayout) rootView, flBorder, ivBackdrop, ivBadge,
          ivPoster, tvTitle, vBackdropDim, wideBannerMarker);
    }
    // getResourceName turns the failing int id into a package:id/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
