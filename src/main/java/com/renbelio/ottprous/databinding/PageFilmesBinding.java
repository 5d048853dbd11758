/*
 * Binds one page_filmes hierarchy: fifteen children under a LinearLayout root, one of them wrapped
 * in a nested ItemStudiotonnyPosterBinding. Both inflate overloads end in bind. bind looks the ids
 * up in a fixed order and builds the nested binding as soon as poster_side is found. It either
 * returns a fully populated instance or throws, naming the first id not found. The fields are
 * final and set once, so a binding stays tied to the hierarchy it was built from.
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

public final class PageFilmesBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout cardMovieSlider;

  @NonNull
  public final ImageView ivSliderBackdrop;

  @NonNull
  public final ImageView ivSliderPoster;

  @NonNull
  public final LinearLayout llSliderContent;

  /**
   * A nested binding over the poster_side container; its children are reached through its own
   * fields, not through this class.
   */
  @NonNull
  public final ItemStudiotonnyPosterBinding posterSide;

  @NonNull
  public final FrameLayout tileCinema;

  @NonNull
  public final FrameLayout tileGenero;

  @NonNull
  public final FrameLayout tileTodos;

  @NonNull
  public final FrameLayout tileYear;

  /**
   * Six TextView fields follow. Each has its own id lookup in bind, so removing any of them from
   * the layout makes bind throw.
   */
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

  /**
   * Many parameters share a type: five FrameLayouts, two ImageViews, two LinearLayouts and six
   * TextViews. Arguments are matched only by position, so bind must keep this order.
   */
  private PageFilmesBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout cardMovieSlider,
      @NonNull ImageView ivSliderBackdrop, @NonNull ImageView ivSliderPoster,
      @NonNull LinearLayout llSliderContent, @NonNull ItemStudiotonnyPosterBinding posterSide,
      @NonNull FrameLayout tileCinema, @NonNull FrameLayout tileGenero,
      @NonNull FrameLayout tileTodos, @NonNull FrameLayout tileYear,
      @NonNull TextView tvSliderBadge, @NonNull TextView tvSliderMeta,
      @NonNull TextView tvSliderPlot, @NonNull TextView tvSliderStars,
      @NonNull TextView tvSliderStatusChip, @NonNull TextView tvSliderTitle) {
    this.rootView = rootView;
    this.cardMovieSlider = cardMovieSlider;
    this.ivSliderBackdrop = ivSliderBackdrop;
    this.ivSliderPoster = ivSliderPoster;
    this.llSliderContent = llSliderContent;
    this.posterSide = posterSide;
    this.tileCinema = tileCinema;
    this.tileGenero = tileGenero;
    this.tileTodos = tileTodos;
    this.tileYear = tileYear;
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
  public static PageFilmesBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageFilmesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout's own root, which bind then casts.
    // A non-null parent only contributes layout params.
    View root = inflater.inflate(R.layout.page_filmes, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageFilmesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The id variable is set before every lookup. Leaving the block through any break carries the
    // id of the view not found to the throw below.
    missingId: {
      id = R.id.card_movie_slider;
      FrameLayout cardMovieSlider = (FrameLayout) ViewBindings.findChildViewById(id, rootView);
      if (cardMovieSlider == null) {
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
      // Kept as a plain View because it goes straight into the nested binding's bind.
      View posterSide = ViewBindings.findChildViewById(id, rootView);
      if (posterSide == null) {
        break missingId;
      }
      // If this nested bind throws, the tile and text lookups after it never run.
      ItemStudiotonnyPosterBinding binding_posterSide = ItemStudiotonnyPosterBinding.bind(posterSide);

      id = R.id.tile_cinema;
      FrameLayout tileCinema = (FrameLayout) ViewBindings.findChildViewById(id, rootView);
      if (tileCinema == null) {
        break missingId;
      }

      id = R.id.tile_genero;
      FrameLayout tileGenero = (FrameLayout) ViewBindings.findChildViewById(id, rootView);
      if (tileGenero == null) {
        break missingId;
      }

      id = R.id.tile_todos;
      FrameLayout tileTodos = (FrameLayout) ViewBindings.findChildViewById(id, rootView);
      if (tileTodos == null) {
        break missingId;
      }

      id = R.id.tile_year;
      FrameLayout tileYear = (FrameLayout) ViewBindings.findChildViewById(id, rootView);
      if (tileYear == null) {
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
      TextView tvSliderStatusChip = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvSliderStatusChip == null) {
        break missingId;
      }

      id = R.id.tv_slider_title;
      TextView tvSliderTitle = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvSliderTitle == null) {
        break missingId;
      }

      // The root cast needs the layout's top element to be a LinearLayout; other types fail here
      // with ClassCastException.
      return new PageFilmesBinding((LinearLayout) rootView, cardMovieSlider, ivSliderBackdrop,
          ivSliderPoster, llSliderContent, binding_posterSide, tileCinema, tileGenero, tileTodos,
          tileYear, tvSliderBadge, tvSliderMeta, tvSliderPlot, tvSliderStars, tvSliderStatusChip,
          tvSliderTitle);
    }
    // A missing tv_slider_plot, for example, yields Missing required view with ID: followed by its
    // package:id/tv_slider_plot name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
