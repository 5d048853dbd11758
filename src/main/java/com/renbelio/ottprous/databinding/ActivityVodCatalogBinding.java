/*
 * Holds typed references to the views of the activity_vod_catalog layout, whose root is a
 * LinearLayout. Both inflate overloads inflate that layout and pass its root to bind, and callers
 * can also call bind directly on a view inflated elsewhere. bind looks up fourteen child ids in a
 * fixed order and throws on the first one it cannot find, so a binding that is returned has every
 * field set. All fields are final and assigned once in the private constructor, so a binding never
 * changes after it is created.
 */
package com.renbelio.ottprous.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.turbodev.turboott.R;

public final class ActivityVodCatalogBinding {
  /**
   * The inflated root itself. It is kept private and exposed only through getRoot, unlike the
   * public child fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnCatalogBack;

  /**
   * Typed as a TextView even though its name suggests a button, so only TextView methods are
   * available on it.
   */
  @NonNull
  public final TextView btnCatalogSearch;

  @NonNull
  public final EditText etCatalogSearch;

  @NonNull
  public final ProgressBar pbCatalog;

  @NonNull
  public final LinearLayout rowFilterCountry;

  @NonNull
  public final LinearLayout rowFilterGenre;

  @NonNull
  public final LinearLayout rowFilterYear;

  @NonNull
  public final RecyclerView rvCatalogCats;

  @NonNull
  public final RecyclerView rvCatalogGrid;

  @NonNull
  public final RecyclerView rvFilterCountry;

  @NonNull
  public final RecyclerView rvFilterGenre;

  @NonNull
  public final RecyclerView rvFilterSort;

  @NonNull
  public final RecyclerView rvFilterYear;

  @NonNull
  public final TextView tvCatalogTitle;

  private ActivityVodCatalogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnCatalogBack, @NonNull TextView btnCatalogSearch,
      @NonNull EditText etCatalogSearch, @NonNull ProgressBar pbCatalog,
      @NonNull LinearLayout rowFilterCountry, @NonNull LinearLayout rowFilterGenre,
      @NonNull LinearLayout rowFilterYear, @NonNull RecyclerView rvCatalogCats,
      @NonNull RecyclerView rvCatalogGrid, @NonNull RecyclerView rvFilterCountry,
      @NonNull RecyclerView rvFilterGenre, @NonNull RecyclerView rvFilterSort,
      @NonNull RecyclerView rvFilterYear, @NonNull TextView tvCatalogTitle) {
    this.rootView = rootView;
    this.btnCatalogBack = btnCatalogBack;
    this.btnCatalogSearch = btnCatalogSearch;
    this.etCatalogSearch = etCatalogSearch;
    this.pbCatalog = pbCatalog;
    this.rowFilterCountry = rowFilterCountry;
    this.rowFilterGenre = rowFilterGenre;
    this.rowFilterYear = rowFilterYear;
    this.rvCatalogCats = rvCatalogCats;
    this.rvCatalogGrid = rvCatalogGrid;
    this.rvFilterCountry = rvFilterCountry;
    this.rvFilterGenre = rvFilterGenre;
    this.rvFilterSort = rvFilterSort;
    this.rvFilterYear = rvFilterYear;
    this.tvCatalogTitle = tvCatalogTitle;
  }

  /**
   * Returns the same view object that bind received, cast to LinearLayout.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the inflater has no parent from which to
   * build layout params for the root.
   */
  @NonNull
  public static ActivityVodCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false and then attached by hand, so the value
   * passed to bind is always the layout root and never the parent. When attachToParent is true,
   * parent must be non-null or addView throws a NullPointerException. When it is false, a non-null
   * parent is still passed to the inflater, which uses it to build the root's layout params.
   */
  @NonNull
  public static ActivityVodCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_vod_catalog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVodCatalogBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that the id of the last attempted lookup survives the
    // break and can name the missing view.
    int id;
    // Each step stores the id before searching and breaks out on null. Only the first missing id
    // in this order is reported: if both pb_catalog and rv_catalog_grid are absent, the message
    // names only pb_catalog.
    missingId: {
      id = R.id.btn_catalog_back;
      ImageView btnCatalogBack = ViewBindings.findChildViewById(id, rootView);
      if (btnCatalogBack == null) {
        break missingId;
      }

      id = R.id.btn_catalog_search;
      TextView btnCatalogSearch = ViewBindings.findChildViewById(id, rootView);
      if (btnCatalogSearch == null) {
        break missingId;
      }

      id = R.id.et_catalog_search;
      EditText etCatalogSearch = ViewBindings.findChildViewById(id, rootView);
      if (etCatalogSearch == null) {
        break missingId;
      }

      id = R.id.pb_catalog;
      ProgressBar pbCatalog = ViewBindings.findChildViewById(id, rootView);
      if (pbCatalog == null) {
        break missingId;
      }

      id = R.id.row_filter_country;
      LinearLayout rowFilterCountry = ViewBindings.findChildViewById(id, rootView);
      if (rowFilterCountry == null) {
        break missingId;
      }

      id = R.id.row_filter_genre;
      LinearLayout rowFilterGenre = ViewBindings.findChildViewById(id, rootView);
      if (rowFilterGenre == null) {
        break missingId;
      }

      id = R.id.row_filter_year;
      LinearLayout rowFilterYear = ViewBindings.findChildViewById(id, rootView);
      if (rowFilterYear == null) {
        break missingId;
      }

      id = R.id.rv_catalog_cats;
      RecyclerView rvCatalogCats = ViewBindings.findChildViewById(id, rootView);
      if (rvCatalogCats == null) {
        break missingId;
      }

      id = R.id.rv_catalog_grid;
      RecyclerView rvCatalogGrid = ViewBindings.findChildViewById(id, rootView);
      if (rvCatalogGrid == null) {
        break missingId;
      }

      id = R.id.rv_filter_country;
      RecyclerView rvFilterCountry = ViewBindings.findChildViewById(id, rootView);
      if (rvFilterCountry == null) {
        break missingId;
      }

      id = R.id.rv_filter_genre;
      RecyclerView rvFilterGenre = ViewBindings.findChildViewById(id, rootView);
      if (rvFilterGenre == null) {
        break missingId;
      }

      id = R.id.rv_filter_sort;
      RecyclerView rvFilterSort = ViewBindings.findChildViewById(id, rootView);
      if (rvFilterSort == null) {
        break missingId;
      }

      id = R.id.rv_filter_year;
      RecyclerView rvFilterYear = ViewBindings.findChildViewById(id, rootView);
      if (rvFilterYear == null) {
        break missingId;
      }

      id = R.id.tv_catalog_title;
      TextView tvCatalogTitle = ViewBindings.findChildViewById(id, rootView);
      if (tvCatalogTitle == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The cast throws ClassCastException if
      // the view passed in is not a LinearLayout, even though every child was found.
      return new ActivityVodCatalogBinding((LinearLayout) rootView, btnCatalogBack,
          btnCatalogSearch, etCatalogSearch, pbCatalog, rowFilterCountry, rowFilterGenre,
          rowFilterYear, rvCatalogCats, rvCatalogGrid, rvFilterCountry, rvFilterGenre, rvFilterSort,
          rvFilterYear, tvCatalogTitle);
    }
    // Converts the numeric id into its resource name for the message, in the form package:id/name,
    // for example ending in id/tv_catalog_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
