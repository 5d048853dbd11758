/*
 * Binds a layout whose root is itself a single TextView, so rootView and tvCatName hold the same
 * object and bind performs no child lookups. Either inflate overload ends in bind.
 */
package com.renbelio.ottprous.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.turbodev.turboott.R;

public final class ItemCatalogCategoryBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvCatName;

  private ItemCatalogCategoryBinding(@NonNull TextView rootView, @NonNull TextView tvCatName) {
    this.rootView = rootView;
    this.tvCatName = tvCatName;
  }

  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCatalogCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCatalogCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_catalog_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCatalogCategoryBinding bind(@NonNull View rootView) {
    // Without this check a null root would cast without error and yield a binding holding null
    // references.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails here with ClassCastException.
    TextView tvCatName = (TextView) rootView;

    return new ItemCatalogCategoryBinding((TextView) rootView, tvCatName);
  }
}
