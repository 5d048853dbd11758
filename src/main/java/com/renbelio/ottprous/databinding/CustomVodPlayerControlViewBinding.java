/*
 * Binds the custom_vod_player_control_view layout, whose root is a RelativeLayout, to typed
 * fields. Every path into the class ends in bind, whether through an inflate overload or a direct
 * call on an existing view. bind resolves sixteen child ids in order, throws a
 * NullPointerException naming the first one that is absent, and fills exoControlsBackground with
 * the root itself instead of a looked-up child. A returned binding has every field non-null, and
 * none of them can be reassigned.
 */
package com.renbelio.ottprous.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.DefaultTimeBar;

import com.turbodev.turboott.R;

public final class CustomVodPlayerControlViewBinding {
  /**
   * The inflated root, private and exposed through getRoot. exoControlsBackground refers to the
   * same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnVodAspect;

  /**
   * Typed as a TextView while the neighbouring buttons are ImageButtons, so it offers TextView
   * methods such as setText.
   */
  @NonNull
  public final TextView btnVodAudio;

  @NonNull
  public final ImageButton btnVodNext;

  @NonNull
  public final ImageButton btnVodPrev;

  @NonNull
  public final LinearLayout exoBottomBar;

  @NonNull
  public final LinearLayout exoCenterControls;

  /**
   * Holds the root view itself, because bind casts rootView into this slot rather than looking it
   * up by id.
   */
  @NonNull
  public final RelativeLayout exoControlsBackground;

  @NonNull
  public final TextView exoDuration;

  @NonNull
  public final ImageButton exoFfwd;

  @NonNull
  public final ImageButton exoPlayPause;

  @NonNull
  public final TextView exoPosition;

  /**
   * A media3 DefaultTimeBar rather than a plain view. Its id, exo_progress, is one of the names
   * that media3's own player control view looks up by id, like exo_play_pause, exo_position and
   * exo_duration here.
   */
  @NonNull
  public final DefaultTimeBar exoProgress;

  @NonNull
  public final ImageButton exoRew;

  @NonNull
  public final ImageButton exoSettings;

  @NonNull
  public final LinearLayout exoTopBar;

  @NonNull
  public final TextView tvVodSubtitle;

  @NonNull
  public final TextView tvVodTitle;

  /**
   * Called only from bind once all lookups have succeeded. rootView and exoControlsBackground are
   * the same RelativeLayout.
   */
  private CustomVodPlayerControlViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnVodAspect, @NonNull TextView btnVodAudio,
      @NonNull ImageButton btnVodNext, @NonNull ImageButton btnVodPrev,
      @NonNull LinearLayout exoBottomBar, @NonNull LinearLayout exoCenterControls,
      @NonNull RelativeLayout exoControlsBackground, @NonNull TextView exoDuration,
      @NonNull ImageButton exoFfwd, @NonNull ImageButton exoPlayPause, @NonNull TextView exoPosition,
      @NonNull DefaultTimeBar exoProgress, @NonNull ImageButton exoRew,
      @NonNull ImageButton exoSettings, @NonNull LinearLayout exoTopBar,
      @NonNull TextView tvVodSubtitle, @NonNull TextView tvVodTitle) {
    this.rootView = rootView;
    this.btnVodAspect = btnVodAspect;
    this.btnVodAudio = btnVodAudio;
    this.btnVodNext = btnVodNext;
    this.btnVodPrev = btnVodPrev;
    this.exoBottomBar = exoBottomBar;
    this.exoCenterControls = exoCenterControls;
    this.exoControlsBackground = exoControlsBackground;
    this.exoDuration = exoDuration;
    this.exoFfwd = exoFfwd;
    this.exoPlayPause = exoPlayPause;
    this.exoPosition = exoPosition;
    this.exoProgress = exoProgress;
    this.exoRew = exoRew;
    this.exoSettings = exoSettings;
    this.exoTopBar = exoTopBar;
    this.tvVodSubtitle = tvVodSubtitle;
    this.tvVodTitle = tvVodTitle;
  }

  /**
   * Returns the view given to bind, which is also exoControlsBackground.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static CustomVodPlayerControlViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false, and the root is added to parent by
   * hand, so bind receives the layout root. attachToParent true requires a non-null parent, or
   * addView throws a NullPointerException.
   */
  @NonNull
  public static CustomVodPlayerControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_vod_player_control_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomVodPlayerControlViewBinding bind(@NonNull View rootView) {
    // Declared before the labelled block so the id being tried when a lookup fails is still
    // available after the break.
    int id;
    // Lookups run in this order and the first null breaks out. If both exo_ffwd and tv_vod_title
    // are absent, only exo_ffwd is named.
    missingId: {
      id = R.id.btn_vod_aspect;
      ImageButton btnVodAspect = ViewBindings.findChildViewById(id, rootView);
      if (btnVodAspect == null) {
        break missingId;
      }

      id = R.id.btn_vod_audio;
      TextView btnVodAudio = ViewBindings.findChildViewById(id, rootView);
      if (btnVodAudio == null) {
        break missingId;
      }

      id = R.id.btn_vod_next;
      ImageButton btnVodNext = ViewBindings.findChildViewById(id, rootView);
      if (btnVodNext == null) {
        break missingId;
      }

      id = R.id.btn_vod_prev;
      ImageButton btnVodPrev = ViewBindings.findChildViewById(id, rootView);
      if (btnVodPrev == null) {
        break missingId;
      }

      id = R.id.exo_bottom_bar;
      LinearLayout exoBottomBar = ViewBindings.findChildViewById(id, rootView);
      if (exoBottomBar == null) {
        break missingId;
      }

      id = R.id.exo_center_controls;
      LinearLayout exoCenterControls = ViewBindings.findChildViewById(id, rootView);
      if (exoCenterControls == null) {
        break missingId;
      }

      // The root is cast into this field with no id lookup or null check. A root that is not a
      // RelativeLayout throws ClassCastException here, before the lookups from exo_duration onward
      // run.
      RelativeLayout exoControlsBackground = (RelativeLayout) rootView;

      id = R.id.exo_duration;
      TextView exoDuration = ViewBindings.findChildViewById(id, rootView);
      if (exoDuration == null) {
        break missingId;
      }

      id = R.id.exo_ffwd;
      ImageButton exoFfwd = ViewBindings.findChildViewById(id, rootView);
      if (exoFfwd == null) {
        break missingId;
      }

      id = R.id.exo_play_pause;
      ImageButton exoPlayPause = ViewBindings.findChildViewById(id, rootView);
      if (exoPlayPause == null) {
        break missingId;
      }

      id = R.id.exo_position;
      TextView exoPosition = ViewBindings.findChildViewById(id, rootView);
      if (exoPosition == null) {
        break missingId;
      }

      id = R.id.exo_progress;
      DefaultTimeBar exoProgress = ViewBindings.findChildViewById(id, rootView);
      if (exoProgress == null) {
        break missingId;
      }

      id = R.id.exo_rew;
      ImageButton exoRew = ViewBindings.findChildViewById(id, rootView);
      if (exoRew == null) {
        break missingId;
      }

      id = R.id.exo_settings;
      ImageButton exoSettings = ViewBindings.findChildViewById(id, rootView);
      if (exoSettings == null) {
        break missingId;
      }

      id = R.id.exo_top_bar;
      LinearLayout exoTopBar = ViewBindings.findChildViewById(id, rootView);
      if (exoTopBar == null) {
        break missingId;
      }

      id = R.id.tv_vod_subtitle;
      TextView tvVodSubtitle = ViewBindings.findChildViewById(id, rootView);
      if (tvVodSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_vod_title;
      TextView tvVodTitle = ViewBindings.findChildViewById(id, rootView);
      if (tvVodTitle == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeeded. The root is passed twice: once as
      // rootView and once as exoControlsBackground.
      return new CustomVodPlayerControlViewBinding((RelativeLayout) rootView, btnVodAspect,
          btnVodAudio, btnVodNext, btnVodPrev, exoBottomBar, exoCenterControls,
          exoControlsBackground, exoDuration, exoFfwd, exoPlayPause, exoPosition, exoProgress,
          exoRew, exoSettings, exoTopBar, tvVodSubtitle, tvVodTitle);
    }
    // Converts the failing id into a name of the form package:id/name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
