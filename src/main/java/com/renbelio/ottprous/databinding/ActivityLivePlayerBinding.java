/*
 * Binds the live player layout to typed references for its eighteen required children under a
 * FrameLayout root: a PlayerView, three RecyclerViews, a ProgressBar, three LinearLayouts, eight
 * TextViews, an ImageView and one plain View. There are two entry points. Callers can inflate the
 * layout through one of the two inflate methods, or pass an already inflated tree to bind. Both
 * paths end in bind, which finds every child by ID and checks that it is present. Only after all
 * the checks pass does bind build the holder through the private constructor. The built object
 * keeps no other state: each public field is final and points into the tree that getRoot returns.
 */
package com.renbelio.ottprous.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.turbodev.turboott.R;

/**
 * Holds one final reference per required child plus the root. Instances come only from bind, so no
 * field is null in a built instance.
 */
public final class ActivityLivePlayerBinding {

    /**
     * Typed FrameLayout because bind casts the view it receives to that class.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView btnLiveBack; // Back button

    @NonNull
    public final PlayerView playerView; // Player rendering surface

    /**
     * Declared as plain View, so bind accepts any view class carrying v_load_sweep without a cast.
     */
    @NonNull
    public final View vLoadSweep; // Loading sweep animation holder

    @NonNull
    public final LinearLayout panelInfo; // Channel info overlay

    @NonNull
    public final TextView tvInfoChannel; // Info channel name

    @NonNull
    public final TextView tvInfoSource; // Info source

    @NonNull
    public final TextView tvInfoNow; // Info current now program

    @NonNull
    public final TextView tvInfoNext; // Info upcoming next program

    @NonNull
    public final LinearLayout panelCatalog; // Catalog panel

    @NonNull
    public final LinearLayout panelNumberInput; // Channel number input panel

    @NonNull
    public final TextView tvNumberDigits; // Entered channel number digits

    @NonNull
    public final TextView tvNumberChannelName; // Target channel name label

    @NonNull
    public final TextView tvCatHeader; // Catalog category header

    @NonNull
    public final RecyclerView rvCategories; // Categories list

    @NonNull
    public final RecyclerView rvChannels; // Channels list

    @NonNull
    public final RecyclerView rvEpg; // EPG program list

    @NonNull
    public final ProgressBar pbEpg; // EPG loading indicator

    @NonNull
    public final TextView tvEpgEmpty; // EPG empty label

    /**
     * Private, so every instance has passed bind's presence checks. Its parameter order must match
     * bind's final call, because many parameters share a type and a swap would still compile but
     * wire the wrong view to a field.
     */
    private ActivityLivePlayerBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnLiveBack,
                                      @NonNull PlayerView playerView, @NonNull View vLoadSweep,
                                      @NonNull LinearLayout panelInfo, @NonNull TextView tvInfoChannel,
                                      @NonNull TextView tvInfoSource, @NonNull TextView tvInfoNow,
                                      @NonNull TextView tvInfoNext, @NonNull LinearLayout panelCatalog,
                                      @NonNull LinearLayout panelNumberInput, @NonNull TextView tvNumberDigits,
                                      @NonNull TextView tvNumberChannelName, @NonNull TextView tvCatHeader,
                                      @NonNull RecyclerView rvCategories, @NonNull RecyclerView rvChannels,
                                      @NonNull RecyclerView rvEpg, @NonNull ProgressBar pbEpg,
                                      @NonNull TextView tvEpgEmpty) {
        this.rootView = rootView;
        this.btnLiveBack = btnLiveBack;
        this.playerView = playerView;
        this.vLoadSweep = vLoadSweep;
        this.panelInfo = panelInfo;
        this.tvInfoChannel = tvInfoChannel;
        this.tvInfoSource = tvInfoSource;
        this.tvInfoNow = tvInfoNow;
        this.tvInfoNext = tvInfoNext;
        this.panelCatalog = panelCatalog;
        this.panelNumberInput = panelNumberInput;
        this.tvNumberDigits = tvNumberDigits;
        this.tvNumberChannelName = tvNumberChannelName;
        this.tvCatHeader = tvCatHeader;
        this.rvCategories = rvCategories;
        this.rvChannels = rvChannels;
        this.rvEpg = rvEpg;
        this.pbEpg = pbEpg;
        this.tvEpgEmpty = tvEpgEmpty;
    }

    /**
     * Returns the root with its concrete FrameLayout type, for callers that need layout-specific
     * methods.
     */
    @NonNull
    public FrameLayout getRootLayout() {
        return rootView;
    }

    /**
     * Same object as getRootLayout, widened to View, which is what an activity passes to
     * setContentView.
     */
    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    /**
     * Inflates with no parent and no attaching, so the root gets no layout params from a parent.
     */
    @NonNull
    public static ActivityLivePlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: when attachToParent is true, parent must be non-null, because addView is
     * called on it directly.
     */
    @NonNull
    public static ActivityLivePlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated with attach set to false, so the inflater returns the layout's own root
        // rather than parent. Passing parent still lets the inflater build layout params for that
        // root from it.
        View root = inflater.inflate(R.layout.activity_live_player, parent, false);
        if (attachToParent) {
            // The root is added before bind runs, so if a child is missing the exception is thrown
            // after the root is already in parent.
            parent.addView(root);
        }
        // Every missing required child surfaces as an exception from this call.
        return bind(root);
    }

    /**
     * Looks up the IDs in alphabetical order of resource name, one nested check per view, and
     * stops at the first null. For example, if rv_epg and tv_info_now are both absent, rv_epg is
     * checked earlier and is the one named in the message. A view found with the wrong class fails
     * at its cast with a ClassCastException instead.
     */
    @NonNull
    public static ActivityLivePlayerBinding bind(@NonNull View view) {
        // Inicializar vistas; the first missing required view is reported
        int id;
        // id is overwritten before each lookup, so it always holds the ID being tried, which the
        // final throw reports.
        id = R.id.btn_live_back;
        // findChildViewById returns null when no view with this ID is found under view. Casting a
        // null succeeds, so absence is caught by the check that follows rather than by the cast.
        ImageView btnLiveBack = (ImageView) ViewBindings.findChildViewById(id, view);
        if (btnLiveBack != null) {
            id = R.id.panel_catalog;
            LinearLayout panelCatalog = (LinearLayout) ViewBindings.findChildViewById(id, view);
            if (panelCatalog != null) {
                id = R.id.panel_info;
                LinearLayout panelInfo = (LinearLayout) ViewBindings.findChildViewById(id, view);
                if (panelInfo != null) {
                    id = R.id.panel_number_input;
                    LinearLayout panelNumberInput = (LinearLayout) ViewBindings.findChildViewById(id, view);
                    if (panelNumberInput != null) {
                        id = R.id.pb_epg;
                        ProgressBar pbEpg = (ProgressBar) ViewBindings.findChildViewById(id, view);
                        if (pbEpg != null) {
                            id = R.id.player_view;
                            PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(id, view);
                            if (playerView != null) {
                                id = R.id.rv_categories;
                                RecyclerView rvCategories = (RecyclerView) ViewBindings.findChildViewById(id, view);
                                if (rvCategories != null) {
                                    id = R.id.rv_channels;
                                    RecyclerView rvChannels = (RecyclerView) ViewBindings.findChildViewById(id, view);
                                    if (rvChannels != null) {
                                        id = R.id.rv_epg;
                                        RecyclerView rvEpg = (RecyclerView) ViewBindings.findChildViewById(id, view);
                                        if (rvEpg != null) {
                                            id = R.id.tv_cat_header;
                                            TextView tvCatHeader = (TextView) ViewBindings.findChildViewById(id, view);
                                            if (tvCatHeader != null) {
                                                id = R.id.tv_epg_empty;
                                                TextView tvEpgEmpty = (TextView) ViewBindings.findChildViewById(id, view);
                                                if (tvEpgEmpty != null) {
                                                    id = R.id.tv_info_channel;
                                                    TextView tvInfoChannel = (TextView) ViewBindings.findChildViewById(id, view);
                                                    if (tvInfoChannel != null) {
                                                        id = R.id.tv_info_next;
                                                        TextView tvInfoNext = (TextView) ViewBindings.findChildViewById(id, view);
                                                        if (tvInfoNext != null) {
                                                            id = R.id.tv_info_now;
                                                            TextView tvInfoNow = (TextView) ViewBindings.findChildViewById(id, view);
                                                            if (tvInfoNow != null) {
                                                                id = R.id.tv_info_source;
                                                                TextView tvInfoSource = (TextView) ViewBindings.findChildViewById(id, view);
                                                                if (tvInfoSource != null) {
                                                                    id = R.id.tv_number_channel_name;
                                                                    TextView tvNumberChannelName = (TextView) ViewBindings.findChildViewById(id, view);
                                                                    if (tvNumberChannelName != null) {
                                                                        id = R.id.tv_number_digits;
                                                                        TextView tvNumberDigits = (TextView) ViewBindings.findChildViewById(id, view);
                                                                        if (tvNumberDigits != null) {
                                                                            id = R.id.v_load_sweep;
                                                                            // No cast here, because the field is a plain View.
                                                                            View vLoadSweep = ViewBindings.findChildViewById(id, view);
                                                                            if (vLoadSweep != null) {
                                                                                // Reached only when all eighteen lookups returned a
                                                                                // view. The root's cast to FrameLayout happens only
                                                                                // here, so a root of another class throws
                                                                                // ClassCastException at this point.
                                                                                return new ActivityLivePlayerBinding((FrameLayout) view, btnLiveBack, playerView,
                                                                                        vLoadSweep, panelInfo, tvInfoChannel, tvInfoSource, tvInfoNow, tvInfoNext,
                                                                                        panelCatalog, panelNumberInput, tvNumberDigits, tvNumberChannelName, tvCatHeader,
                                                                                        rvCategories, rvChannels, rvEpg, pbEpg, tvEpgEmpty);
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
            }
        }
        // Reached from whichever check failed. getResourceName turns the numeric value left in id
        // into the full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
