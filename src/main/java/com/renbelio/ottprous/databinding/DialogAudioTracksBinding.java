/*
 * Wraps the audio tracks dialog layout in an object whose fields point at its close button, track
 * container and hint text. inflate builds the layout from resources and hands its root to bind.
 * bind resolves each child by id and builds the object only when all three exist; otherwise it
 * throws. The root stays with whoever attaches it.
 */
package com.renbelio.ottprous.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.turbodev.turboott.R;

public final class DialogAudioTracksBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnAudioClose;

  @NonNull
  public final LinearLayout llAudioTracks;

  @NonNull
  public final TextView tvAudioHint;

  private DialogAudioTracksBinding(@NonNull FrameLayout rootView, @NonNull TextView btnAudioClose,
      @NonNull LinearLayout llAudioTracks, @NonNull TextView tvAudioHint) {
    this.rootView = rootView;
    this.btnAudioClose = btnAudioClose;
    this.llAudioTracks = llAudioTracks;
    this.tvAudioHint = tvAudioHint;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAudioTracksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAudioTracksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attachToParent stays false, so LayoutInflater takes layout params
    // from the parent yet returns the layout's own FrameLayout root instead of the parent, which
    // is what bind needs.
    View root = inflater.inflate(R.layout.dialog_audio_tracks, parent, false);
    // A true flag with a null parent fails on this call, so attaching requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAudioTracksBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a failure can report which view is missing.
    int id;
    missingId: {
      id = R.id.btn_audio_close;
      TextView btnAudioClose = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (btnAudioClose == null) {
        break missingId;
      }

      id = R.id.ll_audio_tracks;
      LinearLayout llAudioTracks = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (llAudioTracks == null) {
        break missingId;
      }

      id = R.id.tv_audio_hint;
      TextView tvAudioHint = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvAudioHint == null) {
        break missingId;
      }

      // If the layout's root is not a FrameLayout, this cast throws ClassCastException.
      return new DialogAudioTracksBinding((FrameLayout) rootView, btnAudioClose, llAudioTracks,
          tvAudioHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
