/*
 * Gives typed access to an episode item: a LinearLayout used as a clickable area and two text
 * views under a LinearLayout root. Both inflate overloads reach bind. bind looks the three
 * children up in order and throws on the first one missing.
 */
package com.renbelio.ottprous.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.turbodev.turboott.R;

public final class ItemEpisodeBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout despite its prefix. bind casts the lookup result to this type, so another view
   * type under this id throws ClassCastException.
   */
  @NonNull
  public final LinearLayout btnEpPlay;

  @NonNull
  public final TextView tvEpNum;

  @NonNull
  public final TextView tvEpTitle;

  private ItemEpisodeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnEpPlay,
      @NonNull TextView tvEpNum, @NonNull TextView tvEpTitle) {
    this.rootView = rootView;
    this.btnEpPlay = btnEpPlay;
    this.tvEpNum = tvEpNum;
    this.tvEpTitle = tvEpTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no attachment and no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params; attaching is done below. attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_episode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEpisodeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // With btn_ep_play and tv_ep_title both absent, the message names btn_ep_play, the first
      // checked.
      id = R.id.btn_ep_play;
      LinearLayout btnEpPlay = ViewBindings.findChildViewById(id, rootView);
      if (btnEpPlay == null) {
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

      // The root is cast, not looked up; a non-LinearLayout root throws ClassCastException.
      return new ItemEpisodeBinding((LinearLayout) rootView, btnEpPlay, tvEpNum, tvEpTitle);
    }
    // getResourceName gives the id's readable name.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
