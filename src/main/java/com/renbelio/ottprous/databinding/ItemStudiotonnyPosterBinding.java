/*
 * Binds the views of the item_studiotonny_poster layout, whose root is a FrameLayout, to typed
 * final fields so callers avoid repeated view lookups. A caller either inflates the layout through
 * one of the two inflate methods or passes an already inflated root to bind. Both paths end in
 * bind, which looks up nine required children in a fixed order and then calls the private
 * constructor. A layout lacking any of those ids fails inside bind with a NullPointerException
 * naming the first missing id, so no field of a returned instance is null.
 */
package com.renbelio.ottprous.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.turbodev.turboott.R;

public final class ItemStudiotonnyPosterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flBorder;

  @NonNull
  public final ImageView ivBackdrop;

  @NonNull
  public final ImageView ivBadge;

  @NonNull
  public final ImageView ivPoster;

  @NonNull
  public final LinearLayout llProgressContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvMediaTypeBadge;

  @NonNull
  public final TextView tvProgressPct;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBackdropDim;

  private ItemStudiotonnyPosterBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flBorder, @NonNull ImageView ivBackdrop, @NonNull ImageView ivBadge,
      @NonNull ImageView ivPoster, @NonNull LinearLayout llProgressContainer,
      @NonNull ProgressBar progressBar, @NonNull TextView tvMediaTypeBadge,
      @NonNull TextView tvProgressPct, @NonNull TextView tvTitle, @NonNull View vBackdropDim) {
    this.rootView = rootView;
    this.flBorder = flBorder;
    this.ivBackdrop = ivBackdrop;
    this.ivBadge = ivBadge;
    this.ivPoster = ivPoster;
    this.llProgressContainer = llProgressContainer;
    this.progressBar = progressBar;
    this.tvMediaTypeBadge = tvMediaTypeBadge;
    this.tvProgressPct = tvProgressPct;
    this.tvTitle = tvTitle;
    this.vBackdropDim = vBackdropDim;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudiotonnyPosterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout parameters from XML are not resolved against any
    // container, and the returned view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStudiotonnyPosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets the parent build the root's layout
    // params while the add is left to the explicit step below. parent must be non-null whenever
    // attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.item_studiotonny_poster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudiotonnyPosterBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, reported if it is missing.
    int id;
    missingId: {
      // Casting before any lookup means a root that is not a FrameLayout throws ClassCastException
      // before any missing child can be reported.
      FrameLayout flBorder = (FrameLayout) rootView;

      // Each id is stored before its lookup, so a break leaves id naming the view that failed.
      // Lookups stop at the first miss: a layout lacking both iv_badge and tv_title reports only
      // iv_badge.
      id = R.id.iv_backdrop;
      // findChildViewById searches the views below rootView, not rootView itself, and yields null
      // when no such id exists there.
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

      id = R.id.ll_progress_container;
      LinearLayout llProgressContainer = ViewBindings.findChildViewById(R.id.ll_progress_container, rootView);
      if (llProgressContainer == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(R.id.progress_bar, rootView);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_media_type_badge;
      TextView tvMediaTypeBadge = ViewBindings.findChildViewById(R.id.tv_media_type_badge, rootView);
      if (tvMediaTypeBadge == null) {
        break missingId;
      }

      id = R.id.tv_progress_pct;
      TextView tvProgressPct = ViewBindings.findChildViewById(R.id.tv_progress_pct, rootView);
      if (tvProgressPct == null) {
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

      // Reached only when all nine lookups succeed, so every argument is non-null; the root is
      // passed twice, once as rootView and once as flBorder.
      return new ItemStudiotonnyPosterBinding((FrameLayout) rootView, flBorder, ivBackdrop, ivBadge,
          ivPoster, llProgressContainer, progressBar, tvMediaTypeBadge, tvProgressPct, tvTitle,
          vBackdropDim);
    }
    // Reached only through a break; getResourceName turns the int id into a name of the form
    // package:id/entry for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
