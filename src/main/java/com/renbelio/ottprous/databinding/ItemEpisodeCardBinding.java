/*
 * Gives typed access to an episode card: two image views, a progress container and bar, four text
 * views and a plain View, all under a LinearLayout root. Both inflate overloads end in bind. bind
 * looks each child up once in a fixed order, throws on the first missing one, and passes the rest
 * to the private constructor. The instance only stores those references and exposes the root
 * through getRoot().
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

public final class ItemEpisodeCardBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivEpCover;

  @NonNull
  public final ImageView ivEpPlay;

  @NonNull
  public final LinearLayout llProgressContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvEpDuration;

  @NonNull
  public final TextView tvEpNum;

  @NonNull
  public final TextView tvEpTitle;

  @NonNull
  public final TextView tvProgressPct;

  /**
   * Typed only as View, so a view of any kind with this id satisfies bind. Callers get only the
   * View API unless they cast.
   */
  @NonNull
  public final View vEpDim;

  /**
   * Receives only references bind has checked for null. Four neighbouring parameters are all
   * TextView, so callers must keep the argument order exact.
   */
  private ItemEpisodeCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivEpCover,
      @NonNull ImageView ivEpPlay, @NonNull LinearLayout llProgressContainer,
      @NonNull ProgressBar progressBar, @NonNull TextView tvEpDuration,
      @NonNull TextView tvEpNum, @NonNull TextView tvEpTitle, @NonNull TextView tvProgressPct,
      @NonNull View vEpDim) {
    this.rootView = rootView;
    this.ivEpCover = ivEpCover;
    this.ivEpPlay = ivEpPlay;
    this.llProgressContainer = llProgressContainer;
    this.progressBar = progressBar;
    this.tvEpDuration = tvEpDuration;
    this.tvEpNum = tvEpNum;
    this.tvEpTitle = tvEpTitle;
    this.tvProgressPct = tvProgressPct;
    this.vEpDim = vEpDim;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEpisodeCardBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEpisodeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching is done below so root remains the layout's
    // root for bind. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_episode_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEpisodeCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The first failing check decides the message: with iv_ep_cover and v_ep_dim both absent,
      // iv_ep_cover is named.
      id = R.id.iv_ep_cover;
      ImageView ivEpCover = ViewBindings.findChildViewById(id, rootView);
      if (ivEpCover == null) {
        break missingId;
      }

      id = R.id.iv_ep_play;
      ImageView ivEpPlay = ViewBindings.findChildViewById(id, rootView);
      if (ivEpPlay == null) {
        break missingId;
      }

      // Found by id among the root's children. The LinearLayout root itself cannot satisfy this
      // lookup.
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

      id = R.id.tv_ep_duration;
      TextView tvEpDuration = ViewBindings.findChildViewById(id, rootView);
      if (tvEpDuration == null) {
        break missingId;
      }

      id = R.id.tv_ep_num;
      TextView tvEpNum = ViewBindings.findChildViewById(id, rootView);
      if (tvEpNum == null) {
        break missingId;
      }

      id = R.id.tv_ep_title;
      TextView tvEpTitle = ViewBindings.findChildViewById(id, rootView);
      if (tvEpTitle == null) {
        break missingId;
      }

      id = R.id.tv_progress_pct;
      TextView tvProgressPct = ViewBindings.findChildViewById(id, rootView);
      if (tvProgressPct == null) {
        break missingId;
      }

      id = R.id.v_ep_dim;
      View vEpDim = ViewBindings.findChildViewById(id, rootView);
      if (vEpDim == null) {
        break missingId;
      }

      // The root is cast here; a non-LinearLayout root throws ClassCastException. The four
      // TextViews share a type, so a swap would compile unnoticed.
      return new ItemEpisodeCardBinding((LinearLayout) rootView, ivEpCover, ivEpPlay,
          llProgressContainer, progressBar, tvEpDuration, tvEpNum, tvEpTitle, tvProgressPct,
          vEpDim);
    }
    // getResourceName turns the numeric id into a readable resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
