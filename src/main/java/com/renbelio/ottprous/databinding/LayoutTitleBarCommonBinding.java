/*
 * Gives typed access to a title bar in a RelativeLayout: a separator view, a back Button, a
 * LinearLayout on the right and a title TextView, plus the root under a second name. inflate
 * creates the tree and passes it to bind, which finds each child by id and throws if any is
 * absent. So every field is non-null once a binding exists.
 */
package com.renbelio.ottprous.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.turbodev.turboott.R;

public final class LayoutTitleBarCommonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so whatever view class the layout uses for app_line is accepted without a
   * cast.
   */
  @NonNull
  public final View appLine;

  @NonNull
  public final Button btnBackLayoutTitleBarCommon;

  @NonNull
  public final LinearLayout llTitleBarRightWrapper;

  @NonNull
  public final RelativeLayout rlMainTitleBarCommon;

  @NonNull
  public final TextView tvTitle;

  private LayoutTitleBarCommonBinding(@NonNull RelativeLayout rootView, @NonNull View appLine,
      @NonNull Button btnBackLayoutTitleBarCommon, @NonNull LinearLayout llTitleBarRightWrapper,
      @NonNull RelativeLayout rlMainTitleBarCommon, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.appLine = appLine;
    this.btnBackLayoutTitleBarCommon = btnBackLayoutTitleBarCommon;
    this.llTitleBarRightWrapper = llTitleBarRightWrapper;
    this.rlMainTitleBarCommon = rlMainTitleBarCommon;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitleBarCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitleBarCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the root is returned rather than the parent. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.layout_title_bar_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitleBarCommonBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    missingId: {
      id = R.id.app_line;
      // No cast here, so only absence can fail this lookup, not a type mismatch.
      View appLine = ViewBindings.findChildViewById(id, rootView);
      if (appLine == null) {
        break missingId;
      }

      id = R.id.btn_back_layout_title_bar_common;
      Button btnBackLayoutTitleBarCommon = (Button) ViewBindings.findChildViewById(id, rootView);
      if (btnBackLayoutTitleBarCommon == null) {
        break missingId;
      }

      id = R.id.ll_title_bar_right_wrapper;
      LinearLayout llTitleBarRightWrapper = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (llTitleBarRightWrapper == null) {
        break missingId;
      }

      // The main container is the root itself, so it is cast rather than searched for and id is
      // left as it was. A root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout rlMainTitleBarCommon = (RelativeLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutTitleBarCommonBinding((RelativeLayout) rootView, appLine,
          btnBackLayoutTitleBarCommon, llTitleBarRightWrapper, rlMainTitleBarCommon, tvTitle);
    }
    // Example: if tv_title is absent, id holds R.id.tv_title and the message ends with its full
    // resource name, of the form package:id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
