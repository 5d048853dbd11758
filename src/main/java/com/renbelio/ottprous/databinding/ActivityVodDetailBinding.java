/*
 * Gives typed access to the views of the activity_vod_detail layout, whose root is a ScrollView.
 * Both inflate overloads inflate that layout and hand its root to bind, which can also be called
 * on a view inflated elsewhere. bind resolves nineteen child ids in a fixed order and stops with a
 * NullPointerException naming the first id it does not find. It also stores the root itself in
 * scrollDetail instead of looking that field up. Every field is final and is non-null once the
 * private constructor has run.
 */
package com.renbelio.ottprous.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.turbodev.turboott.R;

public final class ActivityVodDetailBinding {
  /**
   * The inflated root, private and reachable only through getRoot. It is the same object that
   * scrollDetail holds.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout btnCollection;

  @NonNull
  public final ImageView btnDetailBack;

  @NonNull
  public final LinearLayout btnPlay;

  @NonNull
  public final ImageView ivCollection;

  @NonNull
  public final ImageView ivDetailPoster;

  @NonNull
  public final ImageView ivPlayIcon;

  @NonNull
  public final LinearLayout panelEpisodes;

  @NonNull
  public final LinearLayout panelSeasons;

  @NonNull
  public final RecyclerView rvEpisodes;

  @NonNull
  public final RecyclerView rvRecommended;

  @NonNull
  public final RecyclerView rvSeasons;

  /**
   * This is the same object as rootView. bind casts the root into this slot rather than searching
   * for a child, so getRoot() and scrollDetail can be used interchangeably.
   */
  @NonNull
  public final ScrollView scrollDetail;

  @NonNull
  public final TextView tvCollection;

  @NonNull
  public final TextView tvDetailCast;

  @NonNull
  public final TextView tvDetailDirector;

  @NonNull
  public final TextView tvDetailMeta;

  @NonNull
  public final TextView tvDetailPlot;

  @NonNull
  public final TextView tvDetailTitle;

  @NonNull
  public final TextView tvEpisodesHeader;

  @NonNull
  public final TextView tvPlayLabel;

  /**
   * Called only from bind after every lookup has passed. rootView and scrollDetail arrive as the
   * same ScrollView instance.
   */
  private ActivityVodDetailBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout btnCollection, @NonNull ImageView btnDetailBack,
      @NonNull LinearLayout btnPlay, @NonNull ImageView ivCollection,
      @NonNull ImageView ivDetailPoster, @NonNull ImageView ivPlayIcon,
      @NonNull LinearLayout panelEpisodes, @NonNull LinearLayout panelSeasons,
      @NonNull RecyclerView rvEpisodes, @NonNull RecyclerView rvRecommended,
      @NonNull RecyclerView rvSeasons, @NonNull ScrollView scrollDetail,
      @NonNull TextView tvCollection, @NonNull TextView tvDetailCast,
      @NonNull TextView tvDetailDirector, @NonNull TextView tvDetailMeta,
      @NonNull TextView tvDetailPlot, @NonNull TextView tvDetailTitle,
      @NonNull TextView tvEpisodesHeader, @NonNull TextView tvPlayLabel) {
    this.rootView = rootView;
    this.btnCollection = btnCollection;
    this.btnDetailBack = btnDetailBack;
    this.btnPlay = btnPlay;
    this.ivCollection = ivCollection;
    this.ivDetailPoster = ivDetailPoster;
    this.ivPlayIcon = ivPlayIcon;
    this.panelEpisodes = panelEpisodes;
    this.panelSeasons = panelSeasons;
    this.rvEpisodes = rvEpisodes;
    this.rvRecommended = rvRecommended;
    this.rvSeasons = rvSeasons;
    this.scrollDetail = scrollDetail;
    this.tvCollection = tvCollection;
    this.tvDetailCast = tvDetailCast;
    this.tvDetailDirector = tvDetailDirector;
    this.tvDetailMeta = tvDetailMeta;
    this.tvDetailPlot = tvDetailPlot;
    this.tvDetailTitle = tvDetailTitle;
    this.tvEpisodesHeader = tvEpisodesHeader;
    this.tvPlayLabel = tvPlayLabel;
  }

  /**
   * Returns the view that bind received, cast to ScrollView. This is identical to scrollDetail.
   */
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. The root therefore gets no layout params from a
   * parent.
   */
  @NonNull
  public static ActivityVodDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and attaches by hand only when attachToParent is true, so bind always sees
   * the layout root. A null parent combined with attachToParent true makes addView throw a
   * NullPointerException.
   */
  @NonNull
  public static ActivityVodDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_vod_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVodDetailBinding bind(@NonNull View rootView) {
    // Kept outside the block so that, after a break, it still holds the id that failed and can be
    // turned into a name below.
    int id;
    // The lookups run in this order and the first null breaks out. For example, if both rv_seasons
    // and tv_detail_plot are absent, only rv_seasons is reported.
    missingId: {
      id = R.id.btn_collection;
      LinearLayout btnCollection = ViewBindings.findChildViewById(id, rootView);
      if (btnCollection == null) {
        break missingId;
      }

      id = R.id.btn_detail_back;
      ImageView btnDetailBack = ViewBindings.findChildViewById(id, rootView);
      if (btnDetailBack == null) {
        break missingId;
      }

      id = R.id.btn_play;
      LinearLayout btnPlay = ViewBindings.findChildViewById(id, rootView);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.iv_collection;
      ImageView ivCollection = ViewBindings.findChildViewById(id, rootView);
      if (ivCollection == null) {
        break missingId;
      }

      id = R.id.iv_detail_poster;
      ImageView ivDetailPoster = ViewBindings.findChildViewById(id, rootView);
      if (ivDetailPoster == null) {
        break missingId;
      }

      id = R.id.iv_play_icon;
      ImageView ivPlayIcon = ViewBindings.findChildViewById(id, rootView);
      if (ivPlayIcon == null) {
        break missingId;
      }

      id = R.id.panel_episodes;
      LinearLayout panelEpisodes = ViewBindings.findChildViewById(id, rootView);
      if (panelEpisodes == null) {
        break missingId;
      }

      id = R.id.panel_seasons;
      LinearLayout panelSeasons = ViewBindings.findChildViewById(id, rootView);
      if (panelSeasons == null) {
        break missingId;
      }

      id = R.id.rv_episodes;
      RecyclerView rvEpisodes = ViewBindings.findChildViewById(id, rootView);
      if (rvEpisodes == null) {
        break missingId;
      }

      id = R.id.rv_recommended;
      RecyclerView rvRecommended = ViewBindings.findChildViewById(id, rootView);
      if (rvRecommended == null) {
        break missingId;
      }

      id = R.id.rv_seasons;
      RecyclerView rvSeasons = ViewBindings.findChildViewById(id, rootView);
      if (rvSeasons == null) {
        break missingId;
      }

      // The root fills this slot directly, with no id lookup and no null check. If the root is not
      // a ScrollView, the cast throws ClassCastException here, before the remaining text-view
      // lookups run, so a missing id further down would go unreported in that case.
      ScrollView scrollDetail = (ScrollView) rootView;

      id = R.id.tv_collection;
      TextView tvCollection = ViewBindings.findChildViewById(id, rootView);
      if (tvCollection == null) {
        break missingId;
      }

      id = R.id.tv_detail_cast;
      TextView tvDetailCast = ViewBindings.findChildViewById(id, rootView);
      if (tvDetailCast == null) {
        break missingId;
      }

      id = R.id.tv_detail_director;
      TextView tvDetailDirector = ViewBindings.findChildViewById(id, rootView);
      if (tvDetailDirector == null) {
        break missingId;
      }

      id = R.id.tv_detail_meta;
      TextView tvDetailMeta = ViewBindings.findChildViewById(id, rootView);
      if (tvDetailMeta == null) {
        break missingId;
      }

      id = R.id.tv_detail_plot;
      TextView tvDetailPlot = ViewBindings.findChildViewById(id, rootView);
      if (tvDetailPlot == null) {
        break missingId;
      }

      id = R.id.tv_detail_title;
      TextView tvDetailTitle = ViewBindings.findChildViewById(id, rootView);
      if (tvDetailTitle == null) {
        break missingId;
      }

      id = R.id.tv_episodes_header;
      TextView tvEpisodesHeader = ViewBindings.findChildViewById(id, rootView);
      if (tvEpisodesHeader == null) {
        break missingId;
      }

      id = R.id.tv_play_label;
      TextView tvPlayLabel = ViewBindings.findChildViewById(id, rootView);
      if (tvPlayLabel == null) {
        break missingId;
      }

      // All nineteen lookups succeeded. The root is cast again and passed both as rootView and,
      // through scrollDetail, as a field.
      return new ActivityVodDetailBinding((ScrollView) rootView, btnCollection, btnDetailBack,
          btnPlay, ivCollection, ivDetailPoster, ivPlayIcon, panelEpisodes, panelSeasons,
          rvEpisodes, rvRecommended, rvSeasons, scrollDetail, tvCollection, tvDetailCast,
          tvDetailDirector, tvDetailMeta, tvDetailPlot, tvDetailTitle, tvEpisodesHeader,
          tvPlayLabel);
    }
    // Resolves the failing numeric id to a name of the form package:id/name, so the exception
    // message shows which layout id is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
