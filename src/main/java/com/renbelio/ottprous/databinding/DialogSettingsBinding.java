/*
 * Gives typed access to the six TextView entries of the settings dialog: clear cache, close,
 * device mode, logout, PIN and version. inflate builds the layout and passes the root to bind.
 * bind resolves each entry by id in a fixed order and returns a binding only when all six are
 * present; otherwise it throws with the missing id's resource name.
 */
package com.renbelio.ottprous.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.turbodev.turboott.R;

public final class DialogSettingsBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnSettingsClearCache;

  @NonNull
  public final TextView btnSettingsClose;

  @NonNull
  public final TextView btnSettingsDeviceMode;

  @NonNull
  public final TextView btnSettingsLogout;

  @NonNull
  public final TextView btnSettingsPin;

  @NonNull
  public final TextView btnSettingsVersion;

  /**
   * The constructor is reachable only through bind, so every field is non-null from construction
   * on and, being final, never changes.
   */
  private DialogSettingsBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnSettingsClearCache, @NonNull TextView btnSettingsClose,
      @NonNull TextView btnSettingsDeviceMode, @NonNull TextView btnSettingsLogout,
      @NonNull TextView btnSettingsPin, @NonNull TextView btnSettingsVersion) {
    this.rootView = rootView;
    this.btnSettingsClearCache = btnSettingsClearCache;
    this.btnSettingsClose = btnSettingsClose;
    this.btnSettingsDeviceMode = btnSettingsDeviceMode;
    this.btnSettingsLogout = btnSettingsLogout;
    this.btnSettingsPin = btnSettingsPin;
    this.btnSettingsVersion = btnSettingsVersion;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent, so the root has no container layout params
    // and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the inflater returns this layout's root rather than the parent,
    // which is what bind expects.
    View root = inflater.inflate(R.layout.dialog_settings, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a failure can report which view is missing.
    int id;
    // Example: if btn_settings_device_mode is missing, the first two lookups succeed and the third
    // breaks with id set to R.id.btn_settings_device_mode. The logout, PIN and version lookups
    // never run.
    missingId: {
      id = R.id.btn_settings_clear_cache;
      TextView btnSettingsClearCache = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (btnSettingsClearCache == null) {
        break missingId;
      }

      id = R.id.btn_settings_close;
      TextView btnSettingsClose = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (btnSettingsClose == null) {
        break missingId;
      }

      id = R.id.btn_settings_device_mode;
      TextView btnSettingsDeviceMode = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (btnSettingsDeviceMode == null) {
        break missingId;
      }

      id = R.id.btn_settings_logout;
      TextView btnSettingsLogout = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (btnSettingsLogout == null) {
        break missingId;
      }

      id = R.id.btn_settings_pin;
      TextView btnSettingsPin = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (btnSettingsPin == null) {
        break missingId;
      }

      id = R.id.btn_settings_version;
      TextView btnSettingsVersion = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (btnSettingsVersion == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new DialogSettingsBinding((FrameLayout) rootView, btnSettingsClearCache,
          btnSettingsClose, btnSettingsDeviceMode, btnSettingsLogout, btnSettingsPin,
          btnSettingsVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
