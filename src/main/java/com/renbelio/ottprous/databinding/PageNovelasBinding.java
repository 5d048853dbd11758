/*
 * Binds the page_novelas layout: inflate creates the tree, and bind collects three included poster
 * layouts and one FrameLayout tile beneath a LinearLayout root. Each poster view is found as a
 * plain View and turned into an ItemStudiotonnyPosterBinding before the next lookup. A later
 * missing id is therefore reached only after the earlier nested bindings have been built.
 */
package com.renbelio.ottprous.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.turbodev.turboott.R;

public final class PageNovelasBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * poster0 to poster2 are nested bindings in lookup order; the digit in each name matches its
   * layout id, poster_0 to poster_2.
   */
  @NonNull
  public final ItemStudiotonnyPosterBinding poster0;

  @NonNull
  public final ItemStudiotonnyPosterBinding poster1;

  @NonNull
  public final ItemStudiotonnyPosterBinding poster2;

  @NonNull
  public final FrameLayout tileTodas;

  private PageNovelasBinding(@NonNull LinearLayout rootView,
      @NonNull ItemStudiotonnyPosterBinding poster0, @NonNull ItemStudiotonnyPosterBinding poster1,
      @NonNull ItemStudiotonnyPosterBinding poster2, @NonNull FrameLayout tileTodas) {
    this.rootView = rootView;
    this.poster0 = poster0;
    this.poster1 = poster1;
    this.poster2 = poster2;
    this.tileTodas = tileTodas;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageNovelasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageNovelasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from parent when one is given, yet the view is added only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.page_novelas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageNovelasBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.poster_0;
      View poster0 = ViewBindings.findChildViewById(id, rootView);
      if (poster0 == null) {
        break missingId;
      }
      ItemStudiotonnyPosterBinding binding_poster0 = ItemStudiotonnyPosterBinding.bind(poster0);

      id = R.id.poster_1;
      View poster1 = ViewBindings.findChildViewById(id, rootView);
      if (poster1 == null) {
        break missingId;
      }
      ItemStudiotonnyPosterBinding binding_poster1 = ItemStudiotonnyPosterBinding.bind(poster1);

      id = R.id.poster_2;
      View poster2 = ViewBindings.findChildViewById(id, rootView);
      if (poster2 == null) {
        break missingId;
      }
      ItemStudiotonnyPosterBinding binding_poster2 = ItemStudiotonnyPosterBinding.bind(poster2);

      id = R.id.tile_todas;
      FrameLayout tileTodas = (FrameLayout) ViewBindings.findChildViewById(id, rootView);
      if (tileTodas == null) {
        break missingId;
      }

      // Casting to LinearLayout is the last step, so a wrong root type is only detected after all
      // four lookups pass.
      return new PageNovelasBinding((LinearLayout) rootView, binding_poster0, binding_poster1,
          binding_poster2, tileTodas);
    }
    // With poster_1 missing, id equals R.id.poster_1 here, and the poster_0 binding already built
    // is dropped when the exception is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
