/*
 * Gives typed access to the home screen layout: three frame layouts, an image switcher and a text
 * view, with the root also exposed as rlMain. Both inflate overloads end in bind, which looks each
 * child up once in a fixed order. bind then stores the references; it throws on the first id it
 * cannot find. getRoot() and rlMain return the same RelativeLayout.
 */
package com.renbelio.ottprous.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.turbodev.turboott.R;

public final class HomeLayoutBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flAdvertise;

  @NonNull
  public final FrameLayout flHomeLayoutContainer;

  @NonNull
  public final FrameLayout flTopViewWrapper;

  @NonNull
  public final ImageSwitcher ivsBackground;

  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final TextView tvUpdateProgress;

  private HomeLayoutBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flAdvertise,
      @NonNull FrameLayout flHomeLayoutContainer, @NonNull FrameLayout flTopViewWrapper,
      @NonNull ImageSwitcher ivsBackground, @NonNull RelativeLayout rlMain,
      @NonNull TextView tvUpdateProgress) {
    this.rootView = rootView;
    this.flAdvertise = flAdvertise;
    this.flHomeLayoutContainer = flHomeLayoutContainer;
    this.flTopViewWrapper = flTopViewWrapper;
    this.ivsBackground = ivsBackground;
    this.rlMain = rlMain;
    this.tvUpdateProgress = tvUpdateProgress;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params from a container and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below, so root stays the
    // layout's root when bind runs. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.home_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The first failing check wins: if fl_advertise and tv_update_progress are both missing,
      // only fl_advertise is named.
      id = R.id.fl_advertise;
      FrameLayout flAdvertise = ViewBindings.findChildViewById(id, rootView);
      if (flAdvertise == null) {
        break missingId;
      }

      id = R.id.fl_home_layout_container;
      FrameLayout flHomeLayoutContainer = ViewBindings.findChildViewById(id, rootView);
      if (flHomeLayoutContainer == null) {
        break missingId;
      }

      id = R.id.fl_top_view_wrapper;
      FrameLayout flTopViewWrapper = ViewBindings.findChildViewById(id, rootView);
      if (flTopViewWrapper == null) {
        break missingId;
      }

      id = R.id.ivs_background;
      ImageSwitcher ivsBackground = ViewBindings.findChildViewById(id, rootView);
      if (ivsBackground == null) {
        break missingId;
      }

      // Not looked up; the root is cast directly, and a non-RelativeLayout root throws
      // ClassCastException.
      RelativeLayout rlMain = (RelativeLayout) rootView;

      id = R.id.tv_update_progress;
      TextView tvUpdateProgress = ViewBindings.findChildViewById(id, rootView);
      if (tvUpdateProgress == null) {
        break missingId;
      }

      // The three FrameLayout arguments share a type, so swapping them would compile; their order
      // must match the constructor.
      return new HomeLayoutBinding((RelativeLayout) rootView, flAdvertise, flHomeLayoutContainer,
          flTopViewWrapper, ivsBackground, rlMain, tvUpdateProgress);
    }
    // getResourceName gives the readable id name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
