/*
 * Binds the item_thunder_poster_square layout, a FrameLayout root, to typed fields for its
 * backdrop, badge and poster images, its landscape marker, its media-type label, its title and its
 * dim overlay. Both inflate methods hand the new root to bind. bind looks up seven required
 * children in a fixed order and builds the binding through the private constructor. If any id is
 * absent, bind throws a NullPointerException naming the first one missed, so a returned instance
 * never holds a null field.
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

public final class ItemThunderPosterSquareBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the root itself; bind casts rootView rather than finding a child.
   */
  @NonNull
  public final FrameLayout flBorder;

  @NonNull
  public final ImageView ivBackdrop;

  @NonNull
  public final ImageView ivBadge;

  @NonNull
  public final ImageView ivPoster;

  /**
   * Typed only as View, so callers can use only View methods such as visibility or tags on it.
   */
  @NonNull
  public final View landscapeBannerMarker;

  @NonNull
  public final TextView tvMediaTypeBadge;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBackdropDim;

  private ItemThunderPosterSquareBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flBorder, @NonNull ImageView ivBackdrop, @NonNull ImageView ivBadge,
      @NonNull ImageView ivPoster, @NonNull View landscapeBannerMarker,
      @NonNull TextView tvMediaTypeBadge, @NonNull TextView tvTitle, @NonNull View vBackdropDim) {
    this.rootView = rootView;
    this.flBorder = flBorder;
    this.ivBackdrop = ivBackdrop;
    this.ivBadge = ivBadge;
    this.ivPoster = ivPoster;
    this.landscapeBannerMarker = landscapeBannerMarker;
    this.tvMediaTypeBadge = tvMediaTypeBadge;
    this.tvTitle = tvTitle;
    this.vBackdropDim = vBackdropDim;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThunderPosterSquareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, leaving the root's XML layout params unresolved and the view
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThunderPosterSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to create layout params because attach is false; the add happens
    // below. A null parent with attachToParent set to true throws in addView.
    View root = inflater.inflate(R.layout.item_thunder_poster_square, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThunderPosterSquareBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, reported if it is missing.
    int id;
    missingId: {
      // The cast precedes all lookups, so a root of another type throws ClassCastException before
      // any id is checked.
      FrameLayout flBorder = (FrameLayout) rootView;

      // id is set before every lookup so the break reports the failing view. With iv_poster and
      // tv_title both absent, only iv_poster is reported.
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

      id = R.id.landscape_banner_marker;
      View landscapeBannerMarker = ViewBindings.findChildViewById(R.id.landscape_banner_marker, rootView);
      if (landscapeBannerMarker == null) {
        break missingId;
      }

      id = R.id.tv_media_type_badge;
      TextView tvMediaTypeBadge = ViewBindings.findChildViewById(R.id.tv_media_type_badge, rootView);
      if (tvMediaTypeBadge == null) {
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

      // Reached only with all seven views found; the root fills both rootView and flBorder.
      return new ItemThunderPosterSquareBinding((FrameLayout) rootView, flBorder, ivBackdrop, ivBadge,
          ivPoster, landscapeBannerMarker, tvMediaTypeBadge, tvTitle, vBackdropDim);
    }
    // Reached only by a break; getResourceName gives a package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
