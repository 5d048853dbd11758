/*
 * Gives typed access to the page_retro layout, which holds three numbered sets of a card, cover
 * image, badge text and title text, plus one extra FrameLayout tile. bind finds these thirteen
 * views under a LinearLayout root in a fixed order: cards, covers, the tile, badges, then titles.
 * It either returns a binding holding all of them or throws on the first id it cannot find. Fields
 * with the same digit point to views whose ids end in that digit; the binding itself does not link
 * them.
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

public final class PageRetroBinding {
  /**
   * Root view cast to LinearLayout in bind and returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Numbered fields share their index with their ids, card_retro_0 to card_retro_2. Code that
   * loops over slots must pick the field for each index by hand, since the class offers no array.
   */
  @NonNull
  public final FrameLayout cardRetro0;

  @NonNull
  public final FrameLayout cardRetro1;

  @NonNull
  public final FrameLayout cardRetro2;

  @NonNull
  public final ImageView ivRetroCover0;

  @NonNull
  public final ImageView ivRetroCover1;

  @NonNull
  public final ImageView ivRetroCover2;

  @NonNull
  public final FrameLayout tileOpenRetroFull;

  @NonNull
  public final TextView tvRetroBadge0;

  @NonNull
  public final TextView tvRetroBadge1;

  @NonNull
  public final TextView tvRetroBadge2;

  @NonNull
  public final TextView tvRetroTitle0;

  @NonNull
  public final TextView tvRetroTitle1;

  @NonNull
  public final TextView tvRetroTitle2;

  private PageRetroBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout cardRetro0,
      @NonNull FrameLayout cardRetro1, @NonNull FrameLayout cardRetro2,
      @NonNull ImageView ivRetroCover0, @NonNull ImageView ivRetroCover1,
      @NonNull ImageView ivRetroCover2, @NonNull FrameLayout tileOpenRetroFull,
      @NonNull TextView tvRetroBadge0, @NonNull TextView tvRetroBadge1,
      @NonNull TextView tvRetroBadge2, @NonNull TextView tvRetroTitle0,
      @NonNull TextView tvRetroTitle1, @NonNull TextView tvRetroTitle2) {
    this.rootView = rootView;
    this.cardRetro0 = cardRetro0;
    this.cardRetro1 = cardRetro1;
    this.cardRetro2 = cardRetro2;
    this.ivRetroCover0 = ivRetroCover0;
    this.ivRetroCover1 = ivRetroCover1;
    this.ivRetroCover2 = ivRetroCover2;
    this.tileOpenRetroFull = tileOpenRetroFull;
    this.tvRetroBadge0 = tvRetroBadge0;
    this.tvRetroBadge1 = tvRetroBadge1;
    this.tvRetroBadge2 = tvRetroBadge2;
    this.tvRetroTitle0 = tvRetroTitle0;
    this.tvRetroTitle1 = tvRetroTitle1;
    this.tvRetroTitle2 = tvRetroTitle2;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageRetroBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root carries no container layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageRetroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching there keeps the returned root the layout's own
    // view. attachToParent set to true requires parent to be non-null.
    View root = inflater.inflate(R.layout.page_retro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageRetroBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.card_retro_0;
      // Each cast assumes the layout declares that class for the id; another class gives a
      // ClassCastException, not the missing-view message.
      FrameLayout cardRetro0 = (FrameLayout) ViewBindings.findChildViewById(id, rootView);
      if (cardRetro0 == null) {
        break missingId;
      }

      id = R.id.card_retro_1;
      FrameLayout cardRetro1 = (FrameLayout) ViewBindings.findChildViewById(id, rootView);
      if (cardRetro1 == null) {
        break missingId;
      }

      id = R.id.card_retro_2;
      FrameLayout cardRetro2 = (FrameLayout) ViewBindings.findChildViewById(id, rootView);
      if (cardRetro2 == null) {
        break missingId;
      }

      id = R.id.iv_retro_cover_0;
      ImageView ivRetroCover0 = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (ivRetroCover0 == null) {
        break missingId;
      }

      id = R.id.iv_retro_cover_1;
      ImageView ivRetroCover1 = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (ivRetroCover1 == null) {
        break missingId;
      }

      id = R.id.iv_retro_cover_2;
      ImageView ivRetroCover2 = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (ivRetroCover2 == null) {
        break missingId;
      }

      // The tile is looked up between the covers and the badges. This order decides which missing
      // id is reported when several are absent.
      id = R.id.tile_open_retro_full;
      FrameLayout tileOpenRetroFull = (FrameLayout) ViewBindings.findChildViewById(id, rootView);
      if (tileOpenRetroFull == null) {
        break missingId;
      }

      id = R.id.tv_retro_badge_0;
      TextView tvRetroBadge0 = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvRetroBadge0 == null) {
        break missingId;
      }

      id = R.id.tv_retro_badge_1;
      TextView tvRetroBadge1 = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvRetroBadge1 == null) {
        break missingId;
      }

      id = R.id.tv_retro_badge_2;
      TextView tvRetroBadge2 = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvRetroBadge2 == null) {
        break missingId;
      }

      id = R.id.tv_retro_title_0;
      TextView tvRetroTitle0 = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvRetroTitle0 == null) {
        break missingId;
      }

      id = R.id.tv_retro_title_1;
      TextView tvRetroTitle1 = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvRetroTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_retro_title_2;
      TextView tvRetroTitle2 = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvRetroTitle2 == null) {
        break missingId;
      }

      // All thirteen views are found before the root cast, so a root that is not a LinearLayout
      // fails only at this point.
      return new PageRetroBinding((LinearLayout) rootView, cardRetro0, cardRetro1, cardRetro2,
          ivRetroCover0, ivRetroCover1, ivRetroCover2, tileOpenRetroFull, tvRetroBadge0,
          tvRetroBadge1, tvRetroBadge2, tvRetroTitle0, tvRetroTitle1, tvRetroTitle2);
    }
    // If both tv_retro_badge_1 and tv_retro_title_0 are missing, id holds R.id.tv_retro_badge_1
    // because badges come earlier. Only that name, as returned by getResourceName, appears in the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
