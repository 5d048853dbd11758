/*
 * Gives typed access to the catalog poster item: an image view, a progress container, a progress
 * bar and three text views under a LinearLayout root. Both inflate overloads end in bind, which
 * resolves each child once and throws on the first id it cannot find. Unlike some layouts, this
 * one exposes the root only through getRoot(), not as a named field.
 */
package com.renbelio.ottprous.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.turbodev.turboott.R;

public final class ItemCatalogPosterBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPoster;

  @NonNull
  public final LinearLayout llProgressContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvProgressPct;

  @NonNull
  public final TextView tvRating;

  @NonNull
  public final TextView tvTitle;

  private ItemCatalogPosterBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPoster,
      @NonNull LinearLayout llProgressContainer, @NonNull ProgressBar progressBar,
      @NonNull TextView tvProgressPct, @NonNull TextView tvRating, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivPoster = ivPoster;
    this.llProgressContainer = llProgressContainer;
    this.progressBar = progressBar;
    this.tvProgressPct = tvProgressPct;
    this.tvRating = tvRating;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCatalogPosterBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCatalogPosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching is done below so root stays the layout's root.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_catalog_poster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCatalogPosterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks run in this order: with iv_poster and tv_title both absent, the message names
      // iv_poster.
      id = R.id.iv_poster;
      ImageView ivPoster = ViewBindings.findChildViewById(id, rootView);
      if (ivPoster == null) {
        break missingId;
      }

      // This LinearLayout is found by id among the root's children. The root's own id would not
      // satisfy the lookup even though its type matches.
      id = R.id.ll_progress_container;
      LinearLayout llProgressContainer = ViewBindings.findChildViewById(id, rootView);
      if (llProgressContainer == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(id, rootView);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_progress_pct;
      TextView tvProgressPct = ViewBindings.findChildViewById(id, rootView);
      if (tvProgressPct == null) {
        break missingId;
      }

      id = R.id.tv_rating;
      TextView tvRating = ViewBindings.findChildViewById(id, rootView);
      if (tvRating == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails with ClassCastException. The three TextView
      // arguments share a type, so their order must follow the constructor.
      return new ItemCatalogPosterBinding((LinearLayout) rootView, ivPoster, llProgressContainer,
          progressBar, tvProgressPct, tvRating, tvTitle);
    }
    // getResourceName turns the numeric id into a readable name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
