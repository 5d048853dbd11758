/*
 * Wraps the page_jogos layout in a typed handle. inflate builds the view tree and hands it to
 * bind, which finds the single RecyclerView by id and pairs it with the root cast to FrameLayout.
 * If the RecyclerView is absent, binding stops with a NullPointerException whose text names its
 * id.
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

public final class PageJogosBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvJogos;

  private PageJogosBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvJogos) {
    this.rootView = rootView;
    this.rvJogos = rvJogos;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageJogosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageJogosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout parameters from parent without
    // adding the view. Adding is done below only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.page_jogos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageJogosBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rv_jogos;
      RecyclerView rvJogos = (RecyclerView) ViewBindings.findChildViewById(id, rootView);
      if (rvJogos == null) {
        break missingId;
      }

      return new PageJogosBinding((FrameLayout) rootView, rvJogos);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
