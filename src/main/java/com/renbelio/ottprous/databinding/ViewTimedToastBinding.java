/*
 * Binds the view_timed_toast layout, whose root is itself the only TextView, so bind does no child
 * lookup and getRoot and tvTimedToast return the same view.
 */
package com.renbelio.ottprous.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.turbodev.turboott.R;

public final class ViewTimedToastBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvTimedToast;

  private ViewTimedToastBinding(@NonNull TextView rootView, @NonNull TextView tvTimedToast) {
    this.rootView = rootView;
    this.tvTimedToast = tvTimedToast;
  }

  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTimedToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTimedToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_timed_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTimedToastBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass both casts, because casting null succeeds, and
    // the binding would hold null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This cast throws ClassCastException if the root is any view other than a TextView.
    TextView tvTimedToast = (TextView) rootView;

    return new ViewTimedToastBinding((TextView) rootView, tvTimedToast);
  }
}
