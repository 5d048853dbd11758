/*
 * Binds the type_details_land layout, whose root comes from either inflate method or from a caller
 * and is passed to bind. Bind finds twelve child views by id and reuses the root for
 * flMainLayoutTypeDetails. It also binds the rl_title_bar subtree through
 * LayoutTitleBarCommonBinding, so the title bar's views arrive as a nested holder. The holder is
 * built only after every lookup succeeds; otherwise a NullPointerException names the first missing
 * id.
 */
package com.renbelio.ottprous.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.turbodev.turboott.R;

public final class TypeDetailsLandBinding {
  /**
   * Top view of the layout, returned by getRoot and also stored as flMainLayoutTypeDetails.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flContainerLayoutTypeDetails;

  @NonNull
  public final RelativeLayout flMainLayoutTypeDetails;

  @NonNull
  public final ImageButton ibSearch;

  /**
   * Declared as a TextView; bind casts the view with id ib_search_type_details to this type, and
   * the cast fails if the layout uses an incompatible class.
   */
  @NonNull
  public final TextView ibSearchTypeDetails;

  @NonNull
  public final LinearLayout llTopicListLayoutTypeDetails;

  @NonNull
  public final RadioButton rbCategoryAllLayoutTypeDetails;

  @NonNull
  public final RelativeLayout rlLeftWrapperLayoutTypeDetails;

  @NonNull
  public final RelativeLayout rlRightWrapper;

  /**
   * A nested binding, not a View: bind finds the rl_title_bar view and wraps it with
   * LayoutTitleBarCommonBinding.bind.
   */
  @NonNull
  public final LayoutTitleBarCommonBinding rlTitleBar;

  @NonNull
  public final ScrollView svTopicListCategoryTypeDetails;

  @NonNull
  public final TextView tvFavLayoutTypeDetails;

  @NonNull
  public final TextView tvPageTip;

  @NonNull
  public final TextView tvTypeNameLayoutTypeDetails;

  /**
   * Private, so every instance comes from bind with all references already checked for null.
   */
  private TypeDetailsLandBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flContainerLayoutTypeDetails,
      @NonNull RelativeLayout flMainLayoutTypeDetails, @NonNull ImageButton ibSearch,
      @NonNull TextView ibSearchTypeDetails, @NonNull LinearLayout llTopicListLayoutTypeDetails,
      @NonNull RadioButton rbCategoryAllLayoutTypeDetails,
      @NonNull RelativeLayout rlLeftWrapperLayoutTypeDetails,
      @NonNull RelativeLayout rlRightWrapper, @NonNull LayoutTitleBarCommonBinding rlTitleBar,
      @NonNull ScrollView svTopicListCategoryTypeDetails,
      @NonNull TextView tvFavLayoutTypeDetails, @NonNull TextView tvPageTip,
      @NonNull TextView tvTypeNameLayoutTypeDetails) {
    this.rootView = rootView;
    this.flContainerLayoutTypeDetails = flContainerLayoutTypeDetails;
    this.flMainLayoutTypeDetails = flMainLayoutTypeDetails;
    this.ibSearch = ibSearch;
    this.ibSearchTypeDetails = ibSearchTypeDetails;
    this.llTopicListLayoutTypeDetails = llTopicListLayoutTypeDetails;
    this.rbCategoryAllLayoutTypeDetails = rbCategoryAllLayoutTypeDetails;
    this.rlLeftWrapperLayoutTypeDetails = rlLeftWrapperLayoutTypeDetails;
    this.rlRightWrapper = rlRightWrapper;
    this.rlTitleBar = rlTitleBar;
    this.svTopicListCategoryTypeDetails = svTopicListCategoryTypeDetails;
    this.tvFavLayoutTypeDetails = tvFavLayoutTypeDetails;
    this.tvPageTip = tvPageTip;
    this.tvTypeNameLayoutTypeDetails = tvTypeNameLayoutTypeDetails;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TypeDetailsLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TypeDetailsLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters here, because attachToRoot is false; attaching is
    // done below so the method always returns a binding over the layout's own root.
    View root = inflater.inflate(R.layout.type_details_land, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root view holding these ids, but casts it to RelativeLayout twice, so a different
   * root class throws ClassCastException.
   */
  @NonNull
  public static TypeDetailsLandBinding bind(@NonNull View rootView) {
    // On a missing view, leaves the block with id set to that view's id.
    int id;
    // Each step assigns id before its lookup, so a break leaves the first missing id of this
    // sequence for the message after the block.
    missingId: {
      id = R.id.fl_container_layout_type_details;
      FrameLayout flContainerLayoutTypeDetails =
          (FrameLayout) ViewBindings.findChildViewById(id, rootView);
      if (flContainerLayoutTypeDetails == null) {
        break missingId;
      }

      // No lookup is done for this slot; the root itself fills it.
      RelativeLayout flMainLayoutTypeDetails = (RelativeLayout) rootView;

      id = R.id.ib_search;
      ImageButton ibSearch = (ImageButton) ViewBindings.findChildViewById(id, rootView);
      if (ibSearch == null) {
        break missingId;
      }

      id = R.id.ib_search_type_details;
      TextView ibSearchTypeDetails = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (ibSearchTypeDetails == null) {
        break missingId;
      }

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

      id = R.id.rl_right_wrapper;
      RelativeLayout rlRightWrapper = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (rlRightWrapper == null) {
        break missingId;
      }

      id = R.id.rl_title_bar;
      // Fetched as a plain View because only its presence is checked here; the nested binding
      // below handles its contents.
      View rlTitleBar = ViewBindings.findChildViewById(id, rootView);
      if (rlTitleBar == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so anything it throws leaves this method before
      // sv_topic_list_category_type_details and the later ids are checked.
      LayoutTitleBarCommonBinding binding_rlTitleBar = LayoutTitleBarCommonBinding.bind(rlTitleBar);

      id = R.id.sv_topic_list_category_type_details;
      ScrollView svTopicListCategoryTypeDetails =
          (ScrollView) ViewBindings.findChildViewById(id, rootView);
      if (svTopicListCategoryTypeDetails == null) {
        break missingId;
      }

      id = R.id.tv_fav_layout_type_details;
      TextView tvFavLayoutTypeDetails = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvFavLayoutTypeDetails == null) {
        break missingId;
      }

      id = R.id.tv_page_tip;
      TextView tvPageTip = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvPageTip == null) {
        break missingId;
      }

      id = R.id.tv_type_name_layout_type_details;
      TextView tvTypeNameLayoutTypeDetails = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvTypeNameLayoutTypeDetails == null) {
        break missingId;
      }

      // The root appears twice in this call, as rootView and as flMainLayoutTypeDetails, and the
      // title bar is passed as its nested binding rather than as its View.
      return new TypeDetailsLandBinding((RelativeLayout) rootView, flContainerLayoutTypeDetails,
          flMainLayoutTypeDetails, ibSearch, ibSearchTypeDetails, llTopicListLayoutTypeDetails,
          rbCategoryAllLayoutTypeDetails, rlLeftWrapperLayoutTypeDetails, rlRightWrapper,
          binding_rlTitleBar, svTopicListCategoryTypeDetails, tvFavLayoutTypeDetails, tvPageTip,
          tvTypeNameLayoutTypeDetails);
    }
    // The numeric id is turned into its full resource name, so the message identifies which entry
    // of the layout is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
