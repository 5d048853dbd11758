/*
 * Binds the item_thunder_destaque_jogo layout, a FrameLayout root, to typed fields for its poster,
 * home and away images and four text views. Both inflate methods end in bind, which checks seven
 * required children in a fixed order and builds the instance through the private constructor. A
 * missing id stops bind with a NullPointerException that names the first absent view, so no field
 * of a returned binding is null.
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

public final class ItemThunderDestaqueJogoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flBorder;

  @NonNull
  public final ImageView ivAway;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final ImageView ivPoster;

  @NonNull
  public final TextView tvKicker;

  @NonNull
  public final TextView tvLeague;

  @NonNull
  public final TextView tvMatchMeta;

  @NonNull
  public final TextView tvTitle;

  private ItemThunderDestaqueJogoBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flBorder, @NonNull ImageView ivAway, @NonNull ImageView ivHome,
      @NonNull ImageView ivPoster, @NonNull TextView tvKicker, @NonNull TextView tvLeague,
      @NonNull TextView tvMatchMeta, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flBorder = flBorder;
    this.ivAway = ivAway;
    this.ivHome = ivHome;
    this.ivPoster = ivPoster;
    this.tvKicker = tvKicker;
    this.tvLeague = tvLeague;
    this.tvMatchMeta = tvMatchMeta;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThunderDestaqueJogoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's XML layout parameters are not resolved and the view stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThunderDestaqueJogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so the parent only supplies layout params; the add happens below.
    // A null parent with attachToParent set to true makes addView throw.
    View root = inflater.inflate(R.layout.item_thunder_destaque_jogo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThunderDestaqueJogoBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, reported if it is missing.
    int id;
    missingId: {
      // The cast runs first, so a root of another type fails with ClassCastException before any
      // child lookup.
      FrameLayout flBorder = (FrameLayout) rootView;

      // id is updated before each lookup so the break reports the right view. With both iv_home
      // and tv_league absent, only iv_home is named, because checking stops at the first miss.
      id = R.id.iv_away;
      ImageView ivAway = ViewBindings.findChildViewById(R.id.iv_away, rootView);
      if (ivAway == null) {
        break missingId;
      }

      id = R.id.iv_home;
      ImageView ivHome = ViewBindings.findChildViewById(R.id.iv_home, rootView);
      if (ivHome == null) {
        break missingId;
      }

      id = R.id.iv_poster;
      ImageView ivPoster = ViewBindings.findChildViewById(R.id.iv_poster, rootView);
      if (ivPoster == null) {
        break missingId;
      }

      id = R.id.tv_kicker;
      TextView tvKicker = ViewBindings.findChildViewById(R.id.tv_kicker, rootView);
      if (tvKicker == null) {
        break missingId;
      }

      id = R.id.tv_league;
      TextView tvLeague = ViewBindings.findChildViewById(R.id.tv_league, rootView);
      if (tvLeague == null) {
        break missingId;
      }

      id = R.id.tv_match_meta;
      TextView tvMatchMeta = ViewBindings.findChildViewById(R.id.tv_match_meta, rootView);
      if (tvMatchMeta == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(R.id.tv_title, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // Every lookup has passed at this point; the root fills both rootView and flBorder.
      return new ItemThunderDestaqueJogoBinding((FrameLayout) rootView, flBorder, ivAway, ivHome,
          ivPoster, tvKicker, tvLeague, tvMatchMeta, tvTitle);
    }
    // getResourceName converts the failing int id into a package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
