/*
 * Binds one page_grid hierarchy, whose FrameLayout root must contain a RecyclerView with the
 * rv_grid id. inflate creates the tree and calls bind, which returns the binding or throws naming
 * rv_grid when it is absent.
 */
package com.renbelio.ottprous.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.turbodev.turboott.R;

public final class PageGridBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvGrid;

  private PageGridBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvGrid) {
    this.rootView = rootView;
    this.rvGrid = rvGrid;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached. If attachToParent is true, parent must be non-null because it receives
    // the root through addView.
    View root = inflater.inflate(R.layout.page_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageGridBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.rv_grid;
      RecyclerView rvGrid = (RecyclerView) ViewBindings.findChildViewById(id, rootView);
      if (rvGrid == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so the layout's top element must be one or the cast
      // throws.
      return new PageGridBinding((FrameLayout) rootView, rvGrid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
