/*
 * Gives typed, non-null access to eleven views under a RelativeLayout root: two ListViews, three
 * ImageViews, three RelativeLayouts and three TextViews. The inflate overloads build the tree from
 * the layout resource and pass its root to bind. bind can also be called directly on a tree
 * inflated elsewhere. bind looks up each view by id beneath the root and either builds the binding
 * with all eleven or throws, so a binding never holds a null field. The fields are final, so a
 * binding stays tied to the one tree it was built from.
 */
package com.renbelio.ottprous.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.turbodev.turboott.R;

public final class LayoutFragmentChannelListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivDivider1;

  @NonNull
  public final ImageView ivDivider2;

  @NonNull
  public final ListView lvChannelCategoryList;

  @NonNull
  public final ListView lvChannelList;

  @NonNull
  public final RelativeLayout rlChannelCategory;

  @NonNull
  public final RelativeLayout rlChannelListWrapper;

  @NonNull
  public final RelativeLayout rlNoCollection;

  @NonNull
  public final TextView tvCurrentChannelCategory;

  @NonNull
  public final TextView tvEmptyTxt;

  @NonNull
  public final TextView tvLblChannelCategory;

  private LayoutFragmentChannelListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBg,
      @NonNull ImageView ivDivider1, @NonNull ImageView ivDivider2,
      @NonNull ListView lvChannelCategoryList, @NonNull ListView lvChannelList,
      @NonNull RelativeLayout rlChannelCategory, @NonNull RelativeLayout rlChannelListWrapper,
      @NonNull RelativeLayout rlNoCollection, @NonNull TextView tvCurrentChannelCategory,
      @NonNull TextView tvEmptyTxt, @NonNull TextView tvLblChannelCategory) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivDivider1 = ivDivider1;
    this.ivDivider2 = ivDivider2;
    this.lvChannelCategoryList = lvChannelCategoryList;
    this.lvChannelList = lvChannelList;
    this.rlChannelCategory = rlChannelCategory;
    this.rlChannelListWrapper = rlChannelListWrapper;
    this.rlNoCollection = rlNoCollection;
    this.tvCurrentChannelCategory = tvCurrentChannelCategory;
    this.tvEmptyTxt = tvEmptyTxt;
    this.tvLblChannelCategory = tvLblChannelCategory;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFragmentChannelListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no LayoutParams and the view is not
    // attached. The caller must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFragmentChannelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the new RelativeLayout rather than the parent. If
    // attachToParent is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.layout_fragment_channel_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFragmentChannelListBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    // Each lookup sets id before searching, so when a view is absent the break leaves the block
    // with id naming that view. The return inside is reached only if nothing broke.
    missingId: {
      id = R.id.iv_bg;
      // findChildViewById searches below the root, through its children. A view found with this id
      // but of another class throws ClassCastException rather than the missing-view error.
      ImageView ivBg = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (ivBg == null) {
        // Breaking here skips the ten later lookups, so when several views are missing only the
        // first absent id in this order is reported.
        break missingId;
      }

      id = R.id.iv_divider_1;
      ImageView ivDivider1 = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (ivDivider1 == null) {
        break missingId;
      }

      id = R.id.iv_divider_2;
      ImageView ivDivider2 = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (ivDivider2 == null) {
        break missingId;
      }

      id = R.id.lv_channel_category_list;
      ListView lvChannelCategoryList = (ListView) ViewBindings.findChildViewById(id, rootView);
      if (lvChannelCategoryList == null) {
        break missingId;
      }

      id = R.id.lv_channel_list;
      ListView lvChannelList = (ListView) ViewBindings.findChildViewById(id, rootView);
      if (lvChannelList == null) {
        break missingId;
      }

      id = R.id.rl_channel_category;
      RelativeLayout rlChannelCategory = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (rlChannelCategory == null) {
        break missingId;
      }

      id = R.id.rl_channel_list_wrapper;
      RelativeLayout rlChannelListWrapper = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (rlChannelListWrapper == null) {
        break missingId;
      }

      id = R.id.rl_no_collection;
      RelativeLayout rlNoCollection = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (rlNoCollection == null) {
        break missingId;
      }

      id = R.id.tv_current_channel_category;
      TextView tvCurrentChannelCategory = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvCurrentChannelCategory == null) {
        break missingId;
      }

      id = R.id.tv_empty_txt;
      TextView tvEmptyTxt = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvEmptyTxt == null) {
        break missingId;
      }

      id = R.id.tv_lbl_channel_category;
      TextView tvLblChannelCategory = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvLblChannelCategory == null) {
        break missingId;
      }

      // All eleven lookups succeeded. The root is cast to RelativeLayout, which throws
      // ClassCastException if the layout's root is another type.
      return new LayoutFragmentChannelListBinding((RelativeLayout) rootView, ivBg, ivDivider1,
          ivDivider2, lvChannelCategoryList, lvChannelList, rlChannelCategory,
          rlChannelListWrapper, rlNoCollection, tvCurrentChannelCategory, tvEmptyTxt,
          tvLblChannelCategory);
    }
    // Example: with tv_empty_txt absent but every earlier view present, id holds
    // R.id.tv_empty_txt, and getResourceName gives a name of the form package:id/tv_empty_txt for
    // the message. The local name missingId does not clash with the block label, since labels have
    // their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
