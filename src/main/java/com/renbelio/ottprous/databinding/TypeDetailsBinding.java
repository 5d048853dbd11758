/*
 * Binds the type_details layout by passing the root built by either inflate method to bind. Bind
 * collects six required child views by id and wraps them with the root in an immutable holder. The
 * root itself fills the flMainLayoutTypeDetails slot, so that field and getRoot return the same
 * RelativeLayout. Any child missing from the tree stops bind with a NullPointerException that
 * names its resource.
 */
package com.renbelio.ottprous.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.turbodev.turboott.R;

public final class TypeDetailsBinding {
  /**
   * Top view of the layout, returned by getRoot; it is the same object as flMainLayoutTypeDetails.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flContainerLayoutTypeDetails;

  /**
   * Not looked up as a child: bind stores the root here, so this and rootView are one view.
   */
  @NonNull
  public final RelativeLayout flMainLayoutTypeDetails;

  @NonNull
  public final LinearLayout llTopicListLayoutTypeDetails;

  @NonNull
  public final RadioButton rbCategoryAllLayoutTypeDetails;

  @NonNull
  public final RelativeLayout rlLeftWrapperLayoutTypeDetails;

  @NonNull
  public final ScrollView svTopicListCategoryTypeDetails;

  @NonNull
  public final TextView tvTypeNameLayoutTypeDetails;

  /**
   * Private, so instances come only from bind after every lookup has returned a non-null view.
   */
  private TypeDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flContainerLayoutTypeDetails,
      @NonNull RelativeLayout flMainLayoutTypeDetails,
      @NonNull LinearLayout llTopicListLayoutTypeDetails,
      @NonNull RadioButton rbCategoryAllLayoutTypeDetails,
      @NonNull RelativeLayout rlLeftWrapperLayoutTypeDetails,
      @NonNull ScrollView svTopicListCategoryTypeDetails,
      @NonNull TextView tvTypeNameLayoutTypeDetails) {
    this.rootView = rootView;
    this.flContainerLayoutTypeDetails = flContainerLayoutTypeDetails;
    this.flMainLayoutTypeDetails = flMainLayoutTypeDetails;
    this.llTopicListLayoutTypeDetails = llTopicListLayoutTypeDetails;
    this.rbCategoryAllLayoutTypeDetails = rbCategoryAllLayoutTypeDetails;
    this.rlLeftWrapperLayoutTypeDetails = rlLeftWrapperLayoutTypeDetails;
    this.svTopicListCategoryTypeDetails = svTopicListCategoryTypeDetails;
    this.tvTypeNameLayoutTypeDetails = tvTypeNameLayoutTypeDetails;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TypeDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TypeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only, because attachToRoot is false; attaching happens
    // below if requested, so the view returned by the inflater is always the layout's top view.
    View root = inflater.inflate(R.layout.type_details, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree has these ids; the root must be a RelativeLayout because it is
   * cast twice below.
   */
  @NonNull
  public static TypeDetailsBinding bind(@NonNull View rootView) {
    // On a missing view, leaves the block with id set to that view's id.
    int id;
    // Every step sets id before its lookup, so breaking out leaves id at the first missing view in
    // this order, which the code after the block reports.
    missingId: {
      id = R.id.fl_container_layout_type_details;
      FrameLayout flContainerLayoutTypeDetails =
          (FrameLayout) ViewBindings.findChildViewById(id, rootView);
      if (flContainerLayoutTypeDetails == null) {
        break missingId;
      }

      // No lookup or null check is needed, because the root is this view; the cast throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout flMainLayoutTypeDetails = (RelativeLayout) rootView;

      id = R.id.ll_topic_list_layout_type_details;
      LinearLayout llTopicListLayoutTypeDetails =
          (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (llTopicListLayoutTypeDetails == null) {
        break missingId;
      }

      id = R.id.rb_category_all_layout_type_details;
      RadioButton rbCategoryAllLayoutTypeDetails =
          (RadioButton) ViewBindings.findChildViewById(id, rootView);
      if (rbCategoryAllLayoutTypeDetails == null) {
        break missingId;
      }

      id = R.id.rl_left_wrapper_layout_type_details;
      RelativeLayout rlLeftWrapperLayoutTypeDetails =
          (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (rlLeftWrapperLayoutTypeDetails == null) {
        break missingId;
      }

      id = R.id.sv_topic_list_category_type_details;
      ScrollView svTopicListCategoryTypeDetails =
          (ScrollView) ViewBindings.findChildViewById(id, rootView);
      if (svTopicListCategoryTypeDetails == null) {
        break missingId;
      }

      id = R.id.tv_type_name_layout_type_details;
      TextView tvTypeNameLayoutTypeDetails = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvTypeNameLayoutTypeDetails == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as flMainLayoutTypeDetails.
      return new TypeDetailsBinding((RelativeLayout) rootView, flContainerLayoutTypeDetails,
          flMainLayoutTypeDetails, llTopicListLayoutTypeDetails, rbCategoryAllLayoutTypeDetails,
          rlLeftWrapperLayoutTypeDetails, svTopicListCategoryTypeDetails,
          tvTypeNameLayoutTypeDetails);
    }
    // Converts the failing id to its full resource name, so the exception message reads as a
    // resource entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
