/*
 * Wraps a layout made of a single TextView, reachable only through getRoot. inflate creates it
 * from the layout resource and bind wraps it, or wraps a TextView made elsewhere.
 */
package com.renbelio.ottprous.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.turbodev.turboott.R;

public final class LayoutHomeItemTabTxtBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private LayoutHomeItemTabTxtBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeItemTabTxtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeItemTabTxtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflated TextView, not the parent, comes back. Attaching is done
    // below by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_home_item_tab_txt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeItemTabTxtBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There are no other fields, so nothing is looked up. A root of another view type throws
    // ClassCastException on this cast.
    return new LayoutHomeItemTabTxtBinding((TextView) rootView);
  }
}
