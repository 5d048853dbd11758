/*
 * Gives typed access to the page_kids layout. Either inflate overload builds the tree and passes
 * its root to bind, which casts the root to LinearLayout and looks up eleven views under it in a
 * fixed, alphabetical id order. Four of those lookups return included layouts, and each becomes
 * its own ItemThunderKidsBannerBinding. The rest stay plain FrameLayout or LinearLayout
 * references. The first absent id ends the search and is named in the thrown exception.
 */
package com.renbelio.ottprous.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.turbodev.turboott.R;

public final class PageKidsBinding {
  /**
   * The root passed to bind, kept as the type bind casts it to; getRoot returns this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout btnAnimacoes;

  @NonNull
  public final FrameLayout btnDesenhos;

  @NonNull
  public final FrameLayout cardCanaisKids;

  @NonNull
  public final FrameLayout cardFilmesKids;

  /**
   * The four cardKid fields hold nested bindings rather than views, so the included card's own
   * views are reached through these objects.
   */
  @NonNull
  public final ItemThunderKidsBannerBinding cardKid0;

  @NonNull
  public final ItemThunderKidsBannerBinding cardKid1;

  @NonNull
  public final ItemThunderKidsBannerBinding cardKid2;

  @NonNull
  public final ItemThunderKidsBannerBinding cardKid3;

  @NonNull
  public final LinearLayout colKidsButtons;

  @NonNull
  public final LinearLayout rowKidsChannels;

  @NonNull
  public final LinearLayout rowKidsTop;

  private PageKidsBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout btnAnimacoes,
      @NonNull FrameLayout btnDesenhos, @NonNull FrameLayout cardCanaisKids,
      @NonNull FrameLayout cardFilmesKids, @NonNull ItemThunderKidsBannerBinding cardKid0,
      @NonNull ItemThunderKidsBannerBinding cardKid1, @NonNull ItemThunderKidsBannerBinding cardKid2,
      @NonNull ItemThunderKidsBannerBinding cardKid3, @NonNull LinearLayout colKidsButtons,
      @NonNull LinearLayout rowKidsChannels, @NonNull LinearLayout rowKidsTop) {
    this.rootView = rootView;
    this.btnAnimacoes = btnAnimacoes;
    this.btnDesenhos = btnDesenhos;
    this.cardCanaisKids = cardCanaisKids;
    this.cardFilmesKids = cardFilmesKids;
    this.cardKid0 = cardKid0;
    this.cardKid1 = cardKid1;
    this.cardKid2 = cardKid2;
    this.cardKid3 = cardKid3;
    this.colKidsButtons = colKidsButtons;
    this.rowKidsChannels = rowKidsChannels;
    this.rowKidsTop = rowKidsTop;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageKidsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageKidsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build layout parameters, and attachment happens below by
    // hand so bind always receives the inflated root itself. attachToParent set to true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.page_kids, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageKidsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_animacoes;
      // If a view exists under this id but is of another class, the cast fails with
      // ClassCastException instead of reaching the missing-view message.
      FrameLayout btnAnimacoes = (FrameLayout) ViewBindings.findChildViewById(id, rootView);
      if (btnAnimacoes == null) {
        break missingId;
      }

      id = R.id.btn_desenhos;
      FrameLayout btnDesenhos = (FrameLayout) ViewBindings.findChildViewById(id, rootView);
      if (btnDesenhos == null) {
        break missingId;
      }

      id = R.id.card_canais_kids;
      FrameLayout cardCanaisKids = (FrameLayout) ViewBindings.findChildViewById(id, rootView);
      if (cardCanaisKids == null) {
        break missingId;
      }

      id = R.id.card_filmes_kids;
      FrameLayout cardFilmesKids = (FrameLayout) ViewBindings.findChildViewById(id, rootView);
      if (cardFilmesKids == null) {
        break missingId;
      }

      id = R.id.card_kid_0;
      // Included layouts are looked up as a plain View and then handed to the nested bind, which
      // receives the included root.
      View cardKid0 = ViewBindings.findChildViewById(id, rootView);
      if (cardKid0 == null) {
        break missingId;
      }
      ItemThunderKidsBannerBinding binding_cardKid0 = ItemThunderKidsBannerBinding.bind(cardKid0);

      id = R.id.card_kid_1;
      View cardKid1 = ViewBindings.findChildViewById(id, rootView);
      if (cardKid1 == null) {
        break missingId;
      }
      ItemThunderKidsBannerBinding binding_cardKid1 = ItemThunderKidsBannerBinding.bind(cardKid1);

      id = R.id.card_kid_2;
      View cardKid2 = ViewBindings.findChildViewById(id, rootView);
      if (cardKid2 == null) {
        break missingId;
      }
      ItemThunderKidsBannerBinding binding_cardKid2 = ItemThunderKidsBannerBinding.bind(cardKid2);

      id = R.id.card_kid_3;
      View cardKid3 = ViewBindings.findChildViewById(id, rootView);
      if (cardKid3 == null) {
        break missingId;
      }
      ItemThunderKidsBannerBinding binding_cardKid3 = ItemThunderKidsBannerBinding.bind(cardKid3);

      id = R.id.col_kids_buttons;
      LinearLayout colKidsButtons = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (colKidsButtons == null) {
        break missingId;
      }

      id = R.id.row_kids_channels;
      LinearLayout rowKidsChannels = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (rowKidsChannels == null) {
        break missingId;
      }

      id = R.id.row_kids_top;
      LinearLayout rowKidsTop = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (rowKidsTop == null) {
        break missingId;
      }

      // The root cast assumes page_kids has a LinearLayout at its top. Any other root type fails
      // here, even after every lookup has succeeded.
      return new PageKidsBinding((LinearLayout) rootView, btnAnimacoes, btnDesenhos,
          cardCanaisKids, cardFilmesKids, binding_cardKid0, binding_cardKid1, binding_cardKid2,
          binding_cardKid3, colKidsButtons, rowKidsChannels, rowKidsTop);
    }
    // id still holds the last one tried, so the message names only the first missing view. If
    // card_kid_2 is absent, the text ends with the resource name for card_kid_2
    // (package:id/card_kid_2), and the three lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
