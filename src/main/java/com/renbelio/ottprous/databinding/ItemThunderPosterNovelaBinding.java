/*
 * Binds the item_thunder_poster_novela layout, a FrameLayout root, to typed fields for its images,
 * title, dim overlay and two marker views. Callers reach bind either directly with an inflated
 * root or through the inflate methods. bind checks seven required children in a fixed order before
 * calling the private constructor. A missing id ends bind with a NullPointerException naming the
 * first absent view, so a returned binding has no null fields.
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

public final class ItemThunderPosterNovelaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView: bind casts the root instead of searching for a child.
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
   * The landscape marker and the novela marker are typed only as View, so callers get only View
   * methods on them, such as visibility or tags.
   */
  @NonNull
  public final View landscapeBannerMarker;

  @NonNull
  public final View novelaBannerMarker;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBackdropDim;

  private ItemThunderPosterNovelaBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flBorder, @NonNull ImageView ivBackdrop, @NonNull ImageView ivBadge,
      @NonNull ImageView ivPoster, @NonNull View landscapeBannerMarker,
      @NonNull View novelaBannerMarker, @NonNull TextView tvTitle, @NonNull View vBackdropDim) {
    this.rootView = rootView;
    this.flBorder = flBorder;
    this.ivBackdrop = ivBackdrop;
    this.ivBadge = ivBadge;
    this.ivPoster = ivPoster;
    this.landscapeBannerMarker = landscapeBannerMarker;
    this.novelaBannerMarker = novelaBannerMarker;
    this.tvTitle = tvTitle;
    this.vBackdropDim = vBackdropDim;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThunderPosterNovelaBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so XML layout params on the root are ignored and the view comes back
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThunderPosterNovelaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the parent only shapes the layout params, and the add is done
    // below. A null parent combined with attachToParent set to true throws in addView.
    View root = inflater.inflate(R.layout.item_thunder_poster_novela, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThunderPosterNovelaBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, reported if it is missing.
    int id;
    missingId: {
      // Casting first makes a non-FrameLayout root fail with ClassCastException before any
      // missing-child report.
      FrameLayout flBorder = (FrameLayout) rootView;

      // Each id is stored just before its lookup so a break reports that view. Checking stops at
      // the first miss: if novela_banner_marker and tv_title are both absent, only
      // novela_banner_marker is named.
      id = R.id.iv_backdrop;
      // findChildViewById searches only below rootView and returns null for an absent id.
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

      id = R.id.novela_banner_marker;
      View novelaBannerMarker = ViewBindings.findChildViewById(R.id.novela_banner_marker, rootView);
      if (novelaBannerMarker == null) {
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

      // All seven lookups have succeeded at this point; the root is passed as both rootView and
      // flBorder.
      return new ItemThunderPosterNovelaBinding((FrameLayout) rootView, flBorder, ivBackdrop, ivBadge,
          ivPoster, landscapeBannerMarker, novelaBannerMarker, tvTitle, vBackdropDim);
    }
    // Only a break reaches this line; getResourceName renders the int id as package:id/entry for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
