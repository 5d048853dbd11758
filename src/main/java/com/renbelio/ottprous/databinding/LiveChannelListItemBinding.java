/*
 * Wraps one inflated live_channel_list_item hierarchy and gives typed handles to its seven child
 * views. Both inflate overloads end in bind. bind looks up each required child by id below the
 * root and then either builds the object through the private constructor or throws, naming the
 * first id it did not find. Callers read the public fields and place getRoot, the same
 * LinearLayout that was bound, on screen.
 */
package com.renbelio.ottprous.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.turbodev.turboott.R;

public final class LiveChannelListItemBinding {
  /**
   * Kept private, so outside code reaches the root only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivEpgListItemPlaying;

  @NonNull
  public final ImageView ivVipMarkLayoutLiveChannelListItem;

  @NonNull
  public final ImageView liveChannellistItemFavImg;

  @NonNull
  public final TextView liveChannellistItemNameTxt;

  @NonNull
  public final TextView liveChannellistItemNumTxt;

  @NonNull
  public final ImageView liveChannellistItemSharpImg;

  @NonNull
  public final TextView tvChannelQuality;

  /**
   * Private, so instances come only from bind, which passes arguments only after each one was
   * found non-null.
   */
  private LiveChannelListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivEpgListItemPlaying, @NonNull ImageView ivVipMarkLayoutLiveChannelListItem,
      @NonNull ImageView liveChannellistItemFavImg, @NonNull TextView liveChannellistItemNameTxt,
      @NonNull TextView liveChannellistItemNumTxt, @NonNull ImageView liveChannellistItemSharpImg,
      @NonNull TextView tvChannelQuality) {
    this.rootView = rootView;
    this.ivEpgListItemPlaying = ivEpgListItemPlaying;
    this.ivVipMarkLayoutLiveChannelListItem = ivVipMarkLayoutLiveChannelListItem;
    this.liveChannellistItemFavImg = liveChannellistItemFavImg;
    this.liveChannellistItemNameTxt = liveChannellistItemNameTxt;
    this.liveChannellistItemNumTxt = liveChannellistItemNumTxt;
    this.liveChannellistItemSharpImg = liveChannellistItemSharpImg;
    this.tvChannelQuality = tvChannelQuality;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveChannelListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveChannelListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout's own root, which bind
    // casts. A non-null parent only supplies layout params here.
    View root = inflater.inflate(R.layout.live_channel_list_item, parent, false);
    // Calling with true and a null parent fails at addView, so attachToParent true needs a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveChannelListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each search, so a break leaves it naming the view just missed. The lookups
    // run in this fixed order, so if several views are absent only the first is reported.
    missingId: {
      id = R.id.iv_epg_list_item_playing;
      ImageView ivEpgListItemPlaying = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (ivEpgListItemPlaying == null) {
        break missingId;
      }

      id = R.id.iv_vip_mark_layout_live_channel_list_item;
      ImageView ivVipMarkLayoutLiveChannelListItem = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (ivVipMarkLayoutLiveChannelListItem == null) {
        break missingId;
      }

      id = R.id.live_channellist_item_fav_img;
      ImageView liveChannellistItemFavImg = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (liveChannellistItemFavImg == null) {
        break missingId;
      }

      id = R.id.live_channellist_item_name_txt;
      TextView liveChannellistItemNameTxt = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (liveChannellistItemNameTxt == null) {
        break missingId;
      }

      id = R.id.live_channellist_item_num_txt;
      TextView liveChannellistItemNumTxt = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (liveChannellistItemNumTxt == null) {
        break missingId;
      }

      id = R.id.live_channellist_item_sharp_img;
      ImageView liveChannellistItemSharpImg = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (liveChannellistItemSharpImg == null) {
        break missingId;
      }

      id = R.id.tv_channel_quality;
      TextView tvChannelQuality = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvChannelQuality == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; any other type fails here
      // with ClassCastException.
      return new LiveChannelListItemBinding((LinearLayout) rootView, ivEpgListItemPlaying,
          ivVipMarkLayoutLiveChannelListItem, liveChannellistItemFavImg, liveChannellistItemNameTxt,
          liveChannellistItemNumTxt, liveChannellistItemSharpImg, tvChannelQuality);
    }
    // Turns the numeric id into its package:id/name form, so a missing tv_channel_quality ends the
    // message with that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
