/*
 * Binds one page_canais hierarchy, resolving fourteen children below a LinearLayout root. Four of
 * those children are wrapped in nested ItemTonnystudioChannelBinding objects. inflate builds the
 * tree and delegates to bind. bind walks the ids in a fixed order and builds each nested binding
 * as soon as its container is found. It either returns a fully populated object or throws, naming
 * the first id it could not find. The public final fields then give callers typed access for as
 * long as they keep the binding.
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

public final class PageCanaisBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout cardAllChannels;

  /**
   * A nested binding rather than a raw view, so the card's children are reached through its own
   * fields. cardCh1 to cardCh3 are built the same way from card_ch_1 to card_ch_3.
   */
  @NonNull
  public final ItemTonnystudioChannelBinding cardCh0;

  @NonNull
  public final ItemTonnystudioChannelBinding cardCh1;

  @NonNull
  public final ItemTonnystudioChannelBinding cardCh2;

  @NonNull
  public final ItemTonnystudioChannelBinding cardCh3;

  @NonNull
  public final FrameLayout cardMatch;

  @NonNull
  public final ImageView ivAwayMatchLogo;

  @NonNull
  public final ImageView ivHomeMatchLogo;

  @NonNull
  public final LinearLayout rowCanaisChannels;

  @NonNull
  public final LinearLayout rowCanaisTop;

  @NonNull
  public final TextView tvAwayMatchName;

  @NonNull
  public final TextView tvHomeMatchDate;

  @NonNull
  public final TextView tvHomeMatchName;

  @NonNull
  public final TextView tvHomeMatchTime;

  /**
   * Only bind calls this, after every lookup succeeded, so all fifteen stored references are
   * non-null.
   */
  private PageCanaisBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout cardAllChannels, @NonNull ItemTonnystudioChannelBinding cardCh0,
      @NonNull ItemTonnystudioChannelBinding cardCh1,
      @NonNull ItemTonnystudioChannelBinding cardCh2,
      @NonNull ItemTonnystudioChannelBinding cardCh3, @NonNull FrameLayout cardMatch,
      @NonNull ImageView ivAwayMatchLogo, @NonNull ImageView ivHomeMatchLogo,
      @NonNull LinearLayout rowCanaisChannels, @NonNull LinearLayout rowCanaisTop,
      @NonNull TextView tvAwayMatchName, @NonNull TextView tvHomeMatchDate,
      @NonNull TextView tvHomeMatchName, @NonNull TextView tvHomeMatchTime) {
    this.rootView = rootView;
    this.cardAllChannels = cardAllChannels;
    this.cardCh0 = cardCh0;
    this.cardCh1 = cardCh1;
    this.cardCh2 = cardCh2;
    this.cardCh3 = cardCh3;
    this.cardMatch = cardMatch;
    this.ivAwayMatchLogo = ivAwayMatchLogo;
    this.ivHomeMatchLogo = ivHomeMatchLogo;
    this.rowCanaisChannels = rowCanaisChannels;
    this.rowCanaisTop = rowCanaisTop;
    this.tvAwayMatchName = tvAwayMatchName;
    this.tvHomeMatchDate = tvHomeMatchDate;
    this.tvHomeMatchName = tvHomeMatchName;
    this.tvHomeMatchTime = tvHomeMatchTime;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageCanaisBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attach, so the root carries no container-specific layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageCanaisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attachToParent is true, so the parent only supplies layout
    // params and the attach step stays explicit. parent must be non-null whenever attachToParent
    // is true, or addView below throws.
    View root = inflater.inflate(R.layout.page_canais, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageCanaisBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Labeled block used as a jump target. Every failed lookup breaks out with id still holding
    // the id just searched, so the throw after the block names exactly that view.
    missingId: {
      id = R.id.card_all_channels;
      FrameLayout cardAllChannels = (FrameLayout) ViewBindings.findChildViewById(id, rootView);
      if (cardAllChannels == null) {
        break missingId;
      }

      id = R.id.card_ch_0;
      // Not cast to a widget type, since it is handed straight to the nested binding's bind.
      View cardCh0 = ViewBindings.findChildViewById(id, rootView);
      if (cardCh0 == null) {
        break missingId;
      }
      // The nested bind runs before card_ch_1 is looked up. If it throws, the later lookups never
      // run and the throw below is never reached.
      ItemTonnystudioChannelBinding binding_cardCh0 = ItemTonnystudioChannelBinding.bind(cardCh0);

      id = R.id.card_ch_1;
      View cardCh1 = ViewBindings.findChildViewById(id, rootView);
      if (cardCh1 == null) {
        break missingId;
      }
      ItemTonnystudioChannelBinding binding_cardCh1 = ItemTonnystudioChannelBinding.bind(cardCh1);

      id = R.id.card_ch_2;
      View cardCh2 = ViewBindings.findChildViewById(id, rootView);
      if (cardCh2 == null) {
        break missingId;
      }
      ItemTonnystudioChannelBinding binding_cardCh2 = ItemTonnystudioChannelBinding.bind(cardCh2);

      id = R.id.card_ch_3;
      View cardCh3 = ViewBindings.findChildViewById(id, rootView);
      if (cardCh3 == null) {
        break missingId;
      }
      ItemTonnystudioChannelBinding binding_cardCh3 = ItemTonnystudioChannelBinding.bind(cardCh3);

      id = R.id.card_match;
      FrameLayout cardMatch = (FrameLayout) ViewBindings.findChildViewById(id, rootView);
      if (cardMatch == null) {
        break missingId;
      }

      id = R.id.iv_away_match_logo;
      ImageView ivAwayMatchLogo = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (ivAwayMatchLogo == null) {
        break missingId;
      }

      id = R.id.iv_home_match_logo;
      ImageView ivHomeMatchLogo = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (ivHomeMatchLogo == null) {
        break missingId;
      }

      id = R.id.row_canais_channels;
      LinearLayout rowCanaisChannels = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (rowCanaisChannels == null) {
        break missingId;
      }

      id = R.id.row_canais_top;
      LinearLayout rowCanaisTop = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (rowCanaisTop == null) {
        break missingId;
      }

      id = R.id.tv_away_match_name;
      TextView tvAwayMatchName = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvAwayMatchName == null) {
        break missingId;
      }

      id = R.id.tv_home_match_date;
      TextView tvHomeMatchDate = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvHomeMatchDate == null) {
        break missingId;
      }

      id = R.id.tv_home_match_name;
      TextView tvHomeMatchName = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvHomeMatchName == null) {
        break missingId;
      }

      id = R.id.tv_home_match_time;
      TextView tvHomeMatchTime = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvHomeMatchTime == null) {
        break missingId;
      }

      // Several parameters share a type: four nested bindings, two FrameLayouts, two ImageViews,
      // two LinearLayouts and four TextViews. Arguments are matched purely by position, so this
      // order must mirror the constructor's. The root cast requires the top element to be a
      // LinearLayout.
      return new PageCanaisBinding((LinearLayout) rootView, cardAllChannels, binding_cardCh0,
          binding_cardCh1, binding_cardCh2, binding_cardCh3, cardMatch, ivAwayMatchLogo,
          ivHomeMatchLogo, rowCanaisChannels, rowCanaisTop, tvAwayMatchName, tvHomeMatchDate,
          tvHomeMatchName, tvHomeMatchTime);
    }
    // Runs only after a break. A missing card_match, for example, is reported with its
    // package:id/card_match name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
