/*
 * Gives typed, non-null access to twenty-three views under a RelativeLayout root: seven TextViews,
 * five ImageViews, four RelativeLayouts, three ImageButtons, two ListViews, one LinearLayout and
 * one RecyclerView. Either inflate overload builds the tree from its layout resource and hands the
 * root to bind, which also works on a tree inflated elsewhere. bind resolves every view by id in a
 * fixed order and builds the binding only once all are found, throwing on the first absent one, so
 * callers can use any field without a null check. The binding holds references only and does no
 * work after construction. Because the fields are final, a newly inflated tree needs a new bind
 * call.
 */
package com.renbelio.ottprous.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.turbodev.turboott.R;

public final class LayoutLiveChannelListRefactorBinding implements ViewBinding {
  /**
   * Not looked up by id. bind casts the view it was given and stores it here.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout channellistEpgs;

  @NonNull
  public final TextView channlelistCurrEpg;

  @NonNull
  public final TextView channlelistNextEpg;

  @NonNull
  public final ImageButton ibEpgLayoutLiveChannelListRefactor;

  @NonNull
  public final ImageButton ibSettingLayoutLiveChannelListRefactor;

  @NonNull
  public final ImageButton ibUserAuthorizationLayoutLiveChannelListRefactor;

  @NonNull
  public final ImageView ivDivider1LayoutLiveChannelListRefactor;

  @NonNull
  public final ImageView ivDivider2LayoutLiveChannelListRefactor;

  @NonNull
  public final ImageView ivDividerFirst;

  @NonNull
  public final ImageView ivDividerSecond;

  @NonNull
  public final ImageView ivDividerThird;

  @NonNull
  public final ListView liveChannellistLayoutChannelList;

  @NonNull
  public final TextView liveChannellistLayoutEmptyTxt;

  @NonNull
  public final ListView lvChannelCategoryListLayoutLiveChannelListRefactor;

  @NonNull
  public final RelativeLayout rlButtonWrapperLayoutLiveChannelListRefactor;

  @NonNull
  public final RelativeLayout rlChannelCategoryLayoutLiveChannelListRefactor;

  @NonNull
  public final RelativeLayout rlChannelListWrapperLayoutLiveChannelListRefactor;

  @NonNull
  public final RelativeLayout rlProgramGuides;

  @NonNull
  public final RecyclerView rvProgramGuides;

  @NonNull
  public final TextView tvCurrentChannelCategoryLayoutLiveChannelListRefactor;

  @NonNull
  public final TextView tvEpgListEmptyTxt;

  @NonNull
  public final TextView tvLblChannelCategory;

  @NonNull
  public final TextView tvProgramGuidesSubtitle;

  /**
   * Private so that instances come only from bind, which has already found all twenty-three views.
   * The NonNull annotations record that every argument was checked.
   */
  private LayoutLiveChannelListRefactorBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout channellistEpgs, @NonNull TextView channlelistCurrEpg,
      @NonNull TextView channlelistNextEpg, @NonNull ImageButton ibEpgLayoutLiveChannelListRefactor,
      @NonNull ImageButton ibSettingLayoutLiveChannelListRefactor,
      @NonNull ImageButton ibUserAuthorizationLayoutLiveChannelListRefactor,
      @NonNull ImageView ivDivider1LayoutLiveChannelListRefactor,
      @NonNull ImageView ivDivider2LayoutLiveChannelListRefactor,
      @NonNull ImageView ivDividerFirst, @NonNull ImageView ivDividerSecond,
      @NonNull ImageView ivDividerThird, @NonNull ListView liveChannellistLayoutChannelList,
      @NonNull TextView liveChannellistLayoutEmptyTxt,
      @NonNull ListView lvChannelCategoryListLayoutLiveChannelListRefactor,
      @NonNull RelativeLayout rlButtonWrapperLayoutLiveChannelListRefactor,
      @NonNull RelativeLayout rlChannelCategoryLayoutLiveChannelListRefactor,
      @NonNull RelativeLayout rlChannelListWrapperLayoutLiveChannelListRefactor,
      @NonNull RelativeLayout rlProgramGuides, @NonNull RecyclerView rvProgramGuides,
      @NonNull TextView tvCurrentChannelCategoryLayoutLiveChannelListRefactor,
      @NonNull TextView tvEpgListEmptyTxt, @NonNull TextView tvLblChannelCategory,
      @NonNull TextView tvProgramGuidesSubtitle) {
    this.rootView = rootView;
    this.channellistEpgs = channellistEpgs;
    this.channlelistCurrEpg = channlelistCurrEpg;
    this.channlelistNextEpg = channlelistNextEpg;
    this.ibEpgLayoutLiveChannelListRefactor = ibEpgLayoutLiveChannelListRefactor;
    this.ibSettingLayoutLiveChannelListRefactor = ibSettingLayoutLiveChannelListRefactor;
    this.ibUserAuthorizationLayoutLiveChannelListRefactor = ibUserAuthorizationLayoutLiveChannelListRefactor;
    this.ivDivider1LayoutLiveChannelListRefactor = ivDivider1LayoutLiveChannelListRefactor;
    this.ivDivider2LayoutLiveChannelListRefactor = ivDivider2LayoutLiveChannelListRefactor;
    this.ivDividerFirst = ivDividerFirst;
    this.ivDividerSecond = ivDividerSecond;
    this.ivDividerThird = ivDividerThird;
    this.liveChannellistLayoutChannelList = liveChannellistLayoutChannelList;
    this.liveChannellistLayoutEmptyTxt = liveChannellistLayoutEmptyTxt;
    this.lvChannelCategoryListLayoutLiveChannelListRefactor = lvChannelCategoryListLayoutLiveChannelListRefactor;
    this.rlButtonWrapperLayoutLiveChannelListRefactor = rlButtonWrapperLayoutLiveChannelListRefactor;
    this.rlChannelCategoryLayoutLiveChannelListRefactor = rlChannelCategoryLayoutLiveChannelListRefactor;
    this.rlChannelListWrapperLayoutLiveChannelListRefactor = rlChannelListWrapperLayoutLiveChannelListRefactor;
    this.rlProgramGuides = rlProgramGuides;
    this.rvProgramGuides = rvProgramGuides;
    this.tvCurrentChannelCategoryLayoutLiveChannelListRefactor = tvCurrentChannelCategoryLayoutLiveChannelListRefactor;
    this.tvEpgListEmptyTxt = tvEpgListEmptyTxt;
    this.tvLblChannelCategory = tvLblChannelCategory;
    this.tvProgramGuidesSubtitle = tvProgramGuidesSubtitle;
  }

  /**
   * Returns the RelativeLayout passed to bind. This is the view to add to a hierarchy when inflate
   * was called without attaching.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveChannelListRefactorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no LayoutParams and nothing is
    // attached, so the caller places the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveChannelListRefactorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the new RelativeLayout, not the parent, is returned. addView below does
    // the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_live_channel_list_refactor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind performs all the lookups, so inflate throws the same NullPointerException when the
    // resource lacks a required id.
    return bind(root);
  }

  @NonNull
  public static LayoutLiveChannelListRefactorBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    // Each lookup stores its id before searching, so a break leaves the block with id naming the
    // absent view and falls through to the throw. The return inside runs only when all
    // twenty-three were found.
    missingId: {
      id = R.id.channellist_epgs;
      // findChildViewById returns null when no view with this id exists below the root. A view
      // found with the id but of another class fails this cast with ClassCastException instead.
      LinearLayout channellistEpgs = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (channellistEpgs == null) {
        // Breaking skips every remaining lookup and the constructor call, so a partly found set of
        // views is never wrapped.
        break missingId;
      }

      id = R.id.channlelist_curr_epg;
      TextView channlelistCurrEpg = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (channlelistCurrEpg == null) {
        break missingId;
      }

      id = R.id.channlelist_next_epg;
      TextView channlelistNextEpg = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (channlelistNextEpg == null) {
        // Only the first absent view in this order is reported. If both channlelist_next_epg and
        // rl_program_guides are missing, the message names only channlelist_next_epg, because this
        // break comes first.
        break missingId;
      }

      id = R.id.ib_epg_layout_live_channel_list_refactor;
      // Each of the three ImageButtons is required, so a layout without any one of them makes bind
      // throw.
      ImageButton ibEpgLayoutLiveChannelListRefactor = (ImageButton) ViewBindings.findChildViewById(id, rootView);
      if (ibEpgLayoutLiveChannelListRefactor == null) {
        break missingId;
      }

      id = R.id.ib_setting_layout_live_channel_list_refactor;
      ImageButton ibSettingLayoutLiveChannelListRefactor = (ImageButton) ViewBindings.findChildViewById(id, rootView);
      if (ibSettingLayoutLiveChannelListRefactor == null) {
        break missingId;
      }

      id = R.id.ib_user_authorization_layout_live_channel_list_refactor;
      ImageButton ibUserAuthorizationLayoutLiveChannelListRefactor = (ImageButton) ViewBindings.findChildViewById(id, rootView);
      if (ibUserAuthorizationLayoutLiveChannelListRefactor == null) {
        break missingId;
      }

      id = R.id.iv_divider_1_layout_live_channel_list_refactor;
      ImageView ivDivider1LayoutLiveChannelListRefactor = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (ivDivider1LayoutLiveChannelListRefactor == null) {
        break missingId;
      }

      id = R.id.iv_divider_2_layout_live_channel_list_refactor;
      ImageView ivDivider2LayoutLiveChannelListRefactor = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (ivDivider2LayoutLiveChannelListRefactor == null) {
        break missingId;
      }

      // These three ids are distinct from iv_divider_1_layout_live_channel_list_refactor and
      // iv_divider_2_layout_live_channel_list_refactor above, so all five ImageViews must exist
      // separately.
      id = R.id.iv_divider_first;
      ImageView ivDividerFirst = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (ivDividerFirst == null) {
        break missingId;
      }

      id = R.id.iv_divider_second;
      ImageView ivDividerSecond = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (ivDividerSecond == null) {
        break missingId;
      }

      id = R.id.iv_divider_third;
      ImageView ivDividerThird = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (ivDividerThird == null) {
        break missingId;
      }

      id = R.id.live_channellist_layout_channel_list;
      ListView liveChannellistLayoutChannelList = (ListView) ViewBindings.findChildViewById(id, rootView);
      if (liveChannellistLayoutChannelList == null) {
        break missingId;
      }

      id = R.id.live_channellist_layout_empty_txt;
      TextView liveChannellistLayoutEmptyTxt = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (liveChannellistLayoutEmptyTxt == null) {
        break missingId;
      }

      id = R.id.lv_channel_category_list_layout_live_channel_list_refactor;
      ListView lvChannelCategoryListLayoutLiveChannelListRefactor = (ListView) ViewBindings.findChildViewById(id, rootView);
      if (lvChannelCategoryListLayoutLiveChannelListRefactor == null) {
        break missingId;
      }

      id = R.id.rl_button_wrapper_layout_live_channel_list_refactor;
      RelativeLayout rlButtonWrapperLayoutLiveChannelListRefactor = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (rlButtonWrapperLayoutLiveChannelListRefactor == null) {
        break missingId;
      }

      id = R.id.rl_channel_category_layout_live_channel_list_refactor;
      RelativeLayout rlChannelCategoryLayoutLiveChannelListRefactor = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (rlChannelCategoryLayoutLiveChannelListRefactor == null) {
        break missingId;
      }

      id = R.id.rl_channel_list_wrapper_layout_live_channel_list_refactor;
      RelativeLayout rlChannelListWrapperLayoutLiveChannelListRefactor = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (rlChannelListWrapperLayoutLiveChannelListRefactor == null) {
        break missingId;
      }

      id = R.id.rl_program_guides;
      RelativeLayout rlProgramGuides = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (rlProgramGuides == null) {
        break missingId;
      }

      id = R.id.rv_program_guides;
      // The cast targets the androidx RecyclerView class, so the layout must declare that class or
      // a subclass of it for this lookup to pass.
      RecyclerView rvProgramGuides = (RecyclerView) ViewBindings.findChildViewById(id, rootView);
      if (rvProgramGuides == null) {
        break missingId;
      }

      id = R.id.tv_current_channel_category_layout_live_channel_list_refactor;
      TextView tvCurrentChannelCategoryLayoutLiveChannelListRefactor = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvCurrentChannelCategoryLayoutLiveChannelListRefactor == null) {
        break missingId;
      }

      id = R.id.tv_epg_list_empty_txt;
      TextView tvEpgListEmptyTxt = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvEpgListEmptyTxt == null) {
        break missingId;
      }

      id = R.id.tv_lbl_channel_category;
      // The same id is used by the channel-list fragment layout. The search covers only views
      // under this rootView, so it never picks up that other layout's view.
      TextView tvLblChannelCategory = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvLblChannelCategory == null) {
        break missingId;
      }

      id = R.id.tv_program_guides_subtitle;
      TextView tvProgramGuidesSubtitle = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvProgramGuidesSubtitle == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order. Several neighbours share
      // a type, such as the seven TextViews, so a swap would still compile and bind fields to the
      // wrong views.
      return new LayoutLiveChannelListRefactorBinding((RelativeLayout) rootView, channellistEpgs,
          channlelistCurrEpg, channlelistNextEpg, ibEpgLayoutLiveChannelListRefactor,
          ibSettingLayoutLiveChannelListRefactor, ibUserAuthorizationLayoutLiveChannelListRefactor,
          ivDivider1LayoutLiveChannelListRefactor, ivDivider2LayoutLiveChannelListRefactor,
          ivDividerFirst, ivDividerSecond, ivDividerThird, liveChannellistLayoutChannelList,
          liveChannellistLayoutEmptyTxt, lvChannelCategoryListLayoutLiveChannelListRefactor,
          rlButtonWrapperLayoutLiveChannelListRefactor,
          rlChannelCategoryLayoutLiveChannelListRefactor,
          rlChannelListWrapperLayoutLiveChannelListRefactor, rlProgramGuides, rvProgramGuides,
          tvCurrentChannelCategoryLayoutLiveChannelListRefactor, tvEpgListEmptyTxt,
          tvLblChannelCategory, tvProgramGuidesSubtitle);
    }
    // Example: with every view before tv_epg_list_empty_txt present but that one absent, id holds
    // R.id.tv_epg_list_empty_txt, and the message ends with a name of the form
    // package:id/tv_epg_list_empty_txt.
    String missingId = rootView.getResources().getResourceName(id);
    // This NullPointerException is what bind throws for an absent view. Callers that want to
    // recover must catch it around inflate or bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
