/*
 * Gives typed access to the home content layout's horizontal scroll area, image button, radio
 * group, navigation row and view pager. Both inflate overloads end in bind, which can also be
 * called on a view inflated elsewhere. bind looks each child up once, and the instance then only
 * hands out those stored references. The root view is also exposed as rlContainer, so getRoot()
 * and that field reach one object.
 */
package com.renbelio.ottprous.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.turbodev.turboott.R;

public final class FragmentHomeContentViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HorizontalScrollView hsvToolbarWrapper;

  @NonNull
  public final ImageButton ibSearch;

  @NonNull
  public final RadioGroup rgTitle;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final LinearLayout rlNavigation;

  @NonNull
  public final ViewPager vpMain;

  private FragmentHomeContentViewBinding(@NonNull RelativeLayout rootView,
      @NonNull HorizontalScrollView hsvToolbarWrapper, @NonNull ImageButton ibSearch,
      @NonNull RadioGroup rgTitle, @NonNull RelativeLayout rlContainer,
      @NonNull LinearLayout rlNavigation, @NonNull ViewPager vpMain) {
    this.rootView = rootView;
    this.hsvToolbarWrapper = hsvToolbarWrapper;
    this.ibSearch = ibSearch;
    this.rgTitle = rgTitle;
    this.rlContainer = rlContainer;
    this.rlNavigation = rlNavigation;
    this.vpMain = vpMain;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeContentViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeContentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching is
    // done below, so root is the layout's own root when it reaches bind. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_home_content_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeContentViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order of these checks decides which id is reported: if both ib_search and vp_main are
      // absent, the message names ib_search.
      id = R.id.hsv_toolbar_wrapper;
      HorizontalScrollView hsvToolbarWrapper = ViewBindings.findChildViewById(id, rootView);
      if (hsvToolbarWrapper == null) {
        break missingId;
      }

      id = R.id.ib_search;
      ImageButton ibSearch = ViewBindings.findChildViewById(id, rootView);
      if (ibSearch == null) {
        break missingId;
      }

      id = R.id.rg_title;
      RadioGroup rgTitle = ViewBindings.findChildViewById(id, rootView);
      if (rgTitle == null) {
        break missingId;
      }

      // No lookup is made here; the root itself is cast, so a root that is not a RelativeLayout
      // fails with ClassCastException rather than the missing-view error.
      RelativeLayout rlContainer = (RelativeLayout) rootView;

      id = R.id.rl_navigation;
      LinearLayout rlNavigation = ViewBindings.findChildViewById(id, rootView);
      if (rlNavigation == null) {
        break missingId;
      }

      id = R.id.vp_main;
      ViewPager vpMain = ViewBindings.findChildViewById(id, rootView);
      if (vpMain == null) {
        break missingId;
      }

      return new FragmentHomeContentViewBinding((RelativeLayout) rootView, hsvToolbarWrapper,
          ibSearch, rgTitle, rlContainer, rlNavigation, vpMain);
    }
    // getResourceName turns the numeric id into its resource name so the message is readable.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
