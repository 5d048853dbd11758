/*
 * View binding for the home layout, whose root is the custom RenbeLioCanvas view. It holds sixteen
 * child views: frame layouts for content and a loader, three images, linear layouts for the brand
 * block and tabs, relative layouts for the header and shell, six text views and a scrim view.
 * inflate inflates the activity_home layout and passes the result to bind. bind resolves every
 * child by ID in a fixed order and either returns a complete binding or throws at the first
 * missing view, so a binding with a null field can never be created.
 */
package com.renbelio.ottprous.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbelio.ottprous.ui.home.RenbeLioCanvas;
import com.turbodev.turboott.R;

public final class ActivityHomeBinding {
    /**
     * Each public field refers directly to a view inside the inflated layout; the binding holds
     * references only and does not copy or wrap the views.
     */
    public final FrameLayout flContent;
    public final FrameLayout flHomeLoader;
    public final ImageView ivBrandLogo;
    public final ImageView ivHomeBg;
    public final ImageView ivNetType;
    public final LinearLayout llBrandContainer;
    public final LinearLayout llTabs;
    public final RelativeLayout rlHeader;
    public final RelativeLayout rlHomeShell;
    /**
     * Typed as RenbeLioCanvas rather than a stock layout, so the activity_home root must be that
     * class or the cast in bind fails with a ClassCastException.
     */
    private final RenbeLioCanvas rootView;
    public final TextView tvBrand;
    public final TextView tvExplore;
    public final TextView tvLogin;
    public final TextView tvSearch;
    public final TextView tvSystemTime;
    public final TextView tvUpdateProgress;
    /**
     * Typed as plain View, so any widget may sit at this ID without breaking bind.
     */
    public final View vHomeScrim;

    /**
     * Private constructor: instances come only from bind, which passes a non-null view for every
     * argument.
     */
    private ActivityHomeBinding(RenbeLioCanvas renbeLioCanvas, FrameLayout frameLayout, FrameLayout frameLayout2, ImageView imageView, ImageView imageView2, ImageView imageView3, LinearLayout linearLayout, LinearLayout linearLayout2, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, View view) {
        this.rootView = renbeLioCanvas;
        this.flContent = frameLayout;
        this.flHomeLoader = frameLayout2;
        this.ivBrandLogo = imageView;
        this.ivHomeBg = imageView2;
        this.ivNetType = imageView3;
        this.llBrandContainer = linearLayout;
        this.llTabs = linearLayout2;
        this.rlHeader = relativeLayout;
        this.rlHomeShell = relativeLayout2;
        this.tvBrand = textView;
        this.tvExplore = textView2;
        this.tvLogin = textView3;
        this.tvSearch = textView4;
        this.tvSystemTime = textView5;
        this.tvUpdateProgress = textView6;
        this.vHomeScrim = view;
    }

    /**
     * Returns the same RenbeLioCanvas as getRootLayout, typed as View for callers such as
     * setContentView.
     */
    public View getRoot() {
        return getRootLayout();
    }

    public RenbeLioCanvas getRootLayout() {
        return this.rootView;
    }

    /**
     * Inflates without a parent, so the root receives no parent layout params and is left
     * unattached.
     */
    public static ActivityHomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; otherwise parent.addView throws. The
     * layout is always inflated detached and then added, so the returned view is the layout root
     * and not the parent.
     */
    public static ActivityHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.activity_home, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The nested checks run in the order of the fields, and i is updated before each lookup. For
     * example, if every view up to tv_search exists but tv_system_time does not, i equals
     * tv_system_time's ID when control falls out of the nesting, and the exception names it.
     * Lookups stop at the first failure, so later IDs are never checked.
     */
    public static ActivityHomeBinding bind(View view) {
        int i = R.id.fl_content;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(R.id.fl_content, view);
        if (frameLayout != null) {
            i = R.id.fl_home_loader;
            FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(R.id.fl_home_loader, view);
            if (frameLayout2 != null) {
                i = R.id.iv_brand_logo;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(R.id.iv_brand_logo, view);
                if (imageView != null) {
                    i = R.id.iv_home_bg;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(R.id.iv_home_bg, view);
                    if (imageView2 != null) {
                        i = R.id.iv_net_type;
                        ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(R.id.iv_net_type, view);
                        if (imageView3 != null) {
                            i = R.id.ll_brand_container;
                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(R.id.ll_brand_container, view);
                            if (linearLayout != null) {
                                i = R.id.ll_tabs;
                                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(R.id.ll_tabs, view);
                                if (linearLayout2 != null) {
                                    i = R.id.rl_header;
                                    RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(R.id.rl_header, view);
                                    if (relativeLayout != null) {
                                        i = R.id.rl_home_shell;
                                        RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(R.id.rl_home_shell, view);
                                        if (relativeLayout2 != null) {
                                            i = R.id.tv_brand;
                                            TextView textView = (TextView) ViewBindings.findChildViewById(R.id.tv_brand, view);
                                            if (textView != null) {
                                                i = R.id.tv_explore;
                                                TextView textView2 = (TextView) ViewBindings.findChildViewById(R.id.tv_explore, view);
                                                if (textView2 != null) {
                                                    i = R.id.tv_login;
                                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(R.id.tv_login, view);
                                                    if (textView3 != null) {
                                                        i = R.id.tv_search;
                                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(R.id.tv_search, view);
                                                        if (textView4 != null) {
                                                            i = R.id.tv_system_time;
                                                            TextView textView5 = (TextView) ViewBindings.findChildViewById(R.id.tv_system_time, view);
                                                            if (textView5 != null) {
                                                                i = R.id.tv_update_progress;
                                                                TextView textView6 = (TextView) ViewBindings.findChildViewById(R.id.tv_update_progress, view);
                                                                if (textView6 != null) {
                                                                    i = R.id.v_home_scrim;
                                                                    // Looked up without a cast, matching the plain View
                                                                    // type of vHomeScrim.
                                                                    View scrim = ViewBindings.findChildViewById(R.id.v_home_scrim, view);
                                                                    if (scrim != null) {
                                                                        // Only reached when all sixteen lookups succeed; the
                                                                        // root is cast to RenbeLioCanvas here.
                                                                        return new ActivityHomeBinding((RenbeLioCanvas) view, frameLayout, frameLayout2, imageView, imageView2, imageView3, linearLayout, linearLayout2, relativeLayout, relativeLayout2, textView, textView2, textView3, textView4, textView5, textView6, scrim);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the failing numeric ID into its full resource name for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
