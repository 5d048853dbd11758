/*
 * Binds one page_destaques hierarchy whose LinearLayout root holds four containers, each wrapped
 * in its own ItemStudiotonnyPosterBinding. inflate creates the tree and hands it to bind. bind
 * finds poster_0 through poster_3 in that order and builds each nested binding as soon as its
 * container is found. It returns the object only once all four exist.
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

public final class PageDestaquesBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemStudiotonnyPosterBinding poster0;

  @NonNull
  public final ItemStudiotonnyPosterBinding poster1;

  @NonNull
  public final ItemStudiotonnyPosterBinding poster2;

  @NonNull
  public final ItemStudiotonnyPosterBinding poster3;

  /**
   * Reached only from bind, so every poster argument is a completed nested binding.
   */
  private PageDestaquesBinding(@NonNull LinearLayout rootView,
      @NonNull ItemStudiotonnyPosterBinding poster0, @NonNull ItemStudiotonnyPosterBinding poster1,
      @NonNull ItemStudiotonnyPosterBinding poster2, @NonNull ItemStudiotonnyPosterBinding poster3) {
    this.rootView = rootView;
    this.poster0 = poster0;
    this.poster1 = poster1;
    this.poster2 = poster2;
    this.poster3 = poster3;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageDestaquesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageDestaquesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached. When attachToParent is true the root is added to parent
    // afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.page_destaques, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageDestaquesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is updated before each search, so breaking out leaves it holding the poster id not found.
    // If several are missing, the lowest-numbered one is reported.
    missingId: {
      id = R.id.poster_0;
      View poster0 = ViewBindings.findChildViewById(id, rootView);
      if (poster0 == null) {
        break missingId;
      }
      // This nested bind happens before poster_1 is searched, so an exception from it ends binding
      // early.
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

      id = R.id.poster_3;
      View poster3 = ViewBindings.findChildViewById(id, rootView);
      if (poster3 == null) {
        break missingId;
      }
      ItemStudiotonnyPosterBinding binding_poster3 = ItemStudiotonnyPosterBinding.bind(poster3);

      return new PageDestaquesBinding((LinearLayout) rootView, binding_poster0, binding_poster1,
          binding_poster2, binding_poster3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
