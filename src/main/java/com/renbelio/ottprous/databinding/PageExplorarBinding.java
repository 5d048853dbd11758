/*
 * Binds one page_explorar hierarchy: a LinearLayout root and eight LinearLayout children, with no
 * nested bindings. The inflate overloads create the tree and pass it to bind. bind checks the
 * eight ids in alphabetical order. It returns a populated binding when all are present, and
 * otherwise throws a NullPointerException naming the first absent id.
 */
package com.renbelio.ottprous.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.turbodev.turboott.R;

public final class PageExplorarBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout tileCache;

  @NonNull
  public final LinearLayout tileFavoritos;

  @NonNull
  public final LinearLayout tileHistorico;

  @NonNull
  public final LinearLayout tileLogout;

  @NonNull
  public final LinearLayout tilePin;

  @NonNull
  public final LinearLayout tileReload;

  @NonNull
  public final LinearLayout tileSettings;

  @NonNull
  public final LinearLayout tileSupport;

  /**
   * Nine parameters of one type, so arguments are matched purely by position. bind must pass them
   * in exactly this order, because a swap would still compile.
   */
  private PageExplorarBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout tileCache,
      @NonNull LinearLayout tileFavoritos, @NonNull LinearLayout tileHistorico,
      @NonNull LinearLayout tileLogout, @NonNull LinearLayout tilePin,
      @NonNull LinearLayout tileReload, @NonNull LinearLayout tileSettings,
      @NonNull LinearLayout tileSupport) {
    this.rootView = rootView;
    this.tileCache = tileCache;
    this.tileFavoritos = tileFavoritos;
    this.tileHistorico = tileHistorico;
    this.tileLogout = tileLogout;
    this.tilePin = tilePin;
    this.tileReload = tileReload;
    this.tileSettings = tileSettings;
    this.tileSupport = tileSupport;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageExplorarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root comes back detached and without container-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageExplorarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false. Attaching, when requested, goes through addView, so bind
    // always receives the inflated root itself. That addView needs a non-null parent.
    View root = inflater.inflate(R.layout.page_explorar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageExplorarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tile_cache;
      // The cast assumes tile_cache is a LinearLayout. A different widget type there fails with
      // ClassCastException rather than the missing-view exception.
      LinearLayout tileCache = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (tileCache == null) {
        break missingId;
      }

      id = R.id.tile_favoritos;
      LinearLayout tileFavoritos = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (tileFavoritos == null) {
        break missingId;
      }

      id = R.id.tile_historico;
      LinearLayout tileHistorico = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (tileHistorico == null) {
        break missingId;
      }

      id = R.id.tile_logout;
      LinearLayout tileLogout = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (tileLogout == null) {
        break missingId;
      }

      id = R.id.tile_pin;
      LinearLayout tilePin = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (tilePin == null) {
        break missingId;
      }

      id = R.id.tile_reload;
      LinearLayout tileReload = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (tileReload == null) {
        break missingId;
      }

      id = R.id.tile_settings;
      LinearLayout tileSettings = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (tileSettings == null) {
        break missingId;
      }

      id = R.id.tile_support;
      LinearLayout tileSupport = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (tileSupport == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned non-null, which is what makes the @NonNull
      // fields hold.
      return new PageExplorarBinding((LinearLayout) rootView, tileCache, tileFavoritos,
          tileHistorico, tileLogout, tilePin, tileReload, tileSettings, tileSupport);
    }
    // Runs only after a break. If tile_pin is missing, for example, the message ends with its
    // package:id/tile_pin name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
