/*
 * Binds the page_series layout under a LinearLayout root. The views are a slider card with
 * backdrop and poster images, a content LinearLayout and six TextViews, one included poster
 * layout, and four FrameLayout tiles. bind runs fifteen lookups in the alphabetical order of their
 * ids, building the nested ItemStudiotonnyPosterBinding as soon as its view is found. It either
 * returns a binding holding all of them or throws on the first id that is absent.
 */
package com.renbelio.ottprous.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.turbodev.turboott.R;

public final class PageSeriesBinding {
  /**
   * Kept as the root passed to bind after the LinearLayout cast; getRoot returns this same object
   * each time.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The slider fields are separate references. The binding enforces no parent-child relation among
   * them, only that each id exists under the root.
   */
  @NonNull
  public final FrameLayout cardSeriesSlider;

  @NonNull
  public final ImageView ivSliderBackdrop;

  @NonNull
  public final ImageView ivSliderPoster;

  @NonNull
  public final LinearLayout llSliderContent;

  /**
   * posterSide is a nested binding, so the included poster's inner views are reached through it
   * rather than through this class.
   */
  @NonNull
  public final ItemStudiotonnyPosterBinding posterSide;

  /**
   * The four tile fields are FrameLayouts found by their own ids. A missing tile is reported by
   * name before any TextView is searched.
   */
  @NonNull
  public final FrameLayout tileDisney;

  @NonNull
  public final FrameLayout tileHbo;

  @NonNull
  public final FrameLayout tileNetflix;

  @NonNull
  public final FrameLayout tileSeriesTodos;

  @NonNull
  public final TextView tvSliderBadge;

  @NonNull
  public final TextView tvSliderMeta;

  @NonNull
  public final TextView tvSliderPlot;

  @NonNull
  public final TextView tvSliderStars;

  @NonNull
  public final TextView tvSliderStatusChip;

  @NonNull
  public final TextView tvSliderTitle;

  private PageSeriesBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout cardSeriesSlider, @NonNull ImageView ivSliderBackdrop,
      @NonNull ImageView ivSliderPoster, @NonNull LinearLayout llSliderContent,
      @NonNull ItemStudiotonnyPosterBinding posterSide, @NonNull FrameLayout tileDisney,
      @NonNull FrameLayout tileHbo, @NonNull FrameLayout tileNetflix,
      @NonNull FrameLayout tileSeriesTodos, @NonNull TextView tvSliderBadge,
      @NonNull TextView tvSliderMeta, @NonNull TextView tvSliderPlot, @NonNull TextView tvSliderStars,
      @NonNull TextView tvSliderStatusChip, @NonNull TextView tvSliderTitle) {
    this.rootView = rootView;
    this.cardSeriesSlider = cardSeriesSlider;
    this.ivSliderBackdrop = ivSliderBackdrop;
    this.ivSliderPoster = ivSliderPoster;
    this.llSliderContent = llSliderContent;
    this.posterSide = posterSide;
    this.tileDisney = tileDisney;
    this.tileHbo = tileHbo;
    this.tileNetflix = tileNetflix;
    this.tileSeriesTodos = tileSeriesTodos;
    this.tvSliderBadge = tvSliderBadge;
    this.tvSliderMeta = tvSliderMeta;
    this.tvSliderPlot = tvSliderPlot;
    this.tvSliderStars = tvSliderStars;
    this.tvSliderStatusChip = tvSliderStatusChip;
    this.tvSliderTitle = tvSliderTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageSeriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled here rather than by the inflater, so bind always gets the inflated
    // root. Passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.page_series, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageSeriesBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.card_series_slider;
      FrameLayout cardSeriesSlider = (FrameLayout) ViewBindings.findChildViewById(id, rootView);
      if (cardSeriesSlider == null) {
        break missingId;
      }

      id = R.id.iv_slider_backdrop;
      ImageView ivSliderBackdrop = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (ivSliderBackdrop == null) {
        break missingId;
      }

      id = R.id.iv_slider_poster;
      ImageView ivSliderPoster = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (ivSliderPoster == null) {
        break missingId;
      }

      id = R.id.ll_slider_content;
      LinearLayout llSliderContent = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (llSliderContent == null) {
        break missingId;
      }

      id = R.id.poster_side;
      // The included layout is found as a plain View because only the nested bind needs it, and it
      // must not be null when handed over.
      View posterSide = ViewBindings.findChildViewById(id, rootView);
      if (posterSide == null) {
        break missingId;
      }
      // The nested binding is built before the tiles are looked up, so anything thrown while
      // building it comes before any tile check.
      ItemStudiotonnyPosterBinding binding_posterSide = ItemStudiotonnyPosterBinding.bind(posterSide);

      id = R.id.tile_disney;
      FrameLayout tileDisney = (FrameLayout) ViewBindings.findChildViewById(id, rootView);
      if (tileDisney == null) {
        break missingId;
      }

      id = R.id.tile_hbo;
      FrameLayout tileHbo = (FrameLayout) ViewBindings.findChildViewById(id, rootView);
      if (tileHbo == null) {
        break missingId;
      }

      id = R.id.tile_netflix;
      FrameLayout tileNetflix = (FrameLayout) ViewBindings.findChildViewById(id, rootView);
      if (tileNetflix == null) {
        break missingId;
      }

      id = R.id.tile_series_todos;
      FrameLayout tileSeriesTodos = (FrameLayout) ViewBindings.findChildViewById(id, rootView);
      if (tileSeriesTodos == null) {
        break missingId;
      }

      id = R.id.tv_slider_badge;
      TextView tvSliderBadge = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvSliderBadge == null) {
        break missingId;
      }

      id = R.id.tv_slider_meta;
      TextView tvSliderMeta = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvSliderMeta == null) {
        break missingId;
      }

      id = R.id.tv_slider_plot;
      TextView tvSliderPlot = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvSliderPlot == null) {
        break missingId;
      }

      id = R.id.tv_slider_stars;
      TextView tvSliderStars = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvSliderStars == null) {
        break missingId;
      }

      id = R.id.tv_slider_status_chip;
      // If a view found under one of these ids is not a TextView, the cast fails with a
      // ClassCastException rather than the message below.
      TextView tvSliderStatusChip = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvSliderStatusChip == null) {
        break missingId;
      }

      id = R.id.tv_slider_title;
      TextView tvSliderTitle = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvSliderTitle == null) {
        break missingId;
      }

      // The root cast to LinearLayout runs last, after all fifteen lookups, so a mismatched root
      // type fails only here.
      return new PageSeriesBinding((LinearLayout) rootView, cardSeriesSlider, ivSliderBackdrop,
          ivSliderPoster, llSliderContent, binding_posterSide, tileDisney, tileHbo, tileNetflix,
          tileSeriesTodos, tvSliderBadge, tvSliderMeta, tvSliderPlot, tvSliderStars,
          tvSliderStatusChip, tvSliderTitle);
    }
    // If tile_series_todos and tv_slider_plot are both absent, the search stops at
    // tile_series_todos and id keeps R.id.tile_series_todos. The message then names only that
    // resource, and tv_slider_plot is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
