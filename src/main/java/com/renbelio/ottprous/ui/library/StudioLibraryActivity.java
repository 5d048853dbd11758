/*
 * Shows the user's library as a six-column grid, holding either favorite channels, movies and
 * series rebuilt from the in-memory HomeRepository catalogs, or the watch history stored in
 * SessionStore. onCreate checks a blocked flag, inflates the layout, reads the mode from the
 * intent and inserts a scrolling chip bar above the list before calling loadItems. loadItems
 * replaces items, then rebuildCategoryBar redraws one chip per filter with its count, and
 * applyFilter narrows items by selectedFilter and binds a new adapter. These methods share items,
 * selectedFilter, session and the view fields, and onCreate must assign them first: any unset one
 * makes its accessor throw Kotlin's uninitialized-property exception.
 */
package com.renbelio.ottprous.ui.library;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.EmptyList;
import kotlin.collections.CollectionsKt;
import app.core.ActionRunnable;
import app.core.ScreenUtils;
import app.core.HomeRepository;
import app.core.DialogClickListener;
import app.core.FocusHelper;
import app.core.LibraryColorProvider;
import app.core.LibraryItem;
import app.core.LibraryItemAction;
import app.core.MediaListAdapter;
import app.core.ResultUtils;
import app.core.SessionStore;
import app.core.SimpleClickListener;
import app.core.ViewFocusListener;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renbelio.ottprous.data.model.CatalogItem;
import com.renbelio.ottprous.data.model.HomeItem;
import com.renbelio.ottprous.data.model.LiveChannel;
import com.renbelio.ottprous.data.model.XtreamCategory;
import com.turbodev.turboott.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class StudioLibraryActivity extends AppCompatActivity {

    /**
     * Set once in onCreate from the intent's mode extra, and it decides which of loadItems' two
     * branches runs.
     */
    public boolean favoritesMode;

    /**
     * Starts as an empty list so that counting and filtering work before the first load. loadItems
     * replaces the whole list, and nothing in this class changes it in place.
     */
    public List items = EmptyList.INSTANCE;

    public String selectedFilter = "TODOS";

    public SessionStore session;

    public final Lazy selectedColor$delegate;

    public final Lazy highlightColor$delegate;

    public LinearLayout categoryBar;

    public TextView emptyView;

    public RecyclerView recyclerView;

    /**
     * Both lazies are built from the same provider class and differ only by the index 0 or 1.
     * Nothing is computed until getValue is first called, which for selectedColor happens in
     * rebuildCategoryBar after setContentView.
     */
    public StudioLibraryActivity() {
        this.selectedColor$delegate = LazyKt.lazy(new LibraryColorProvider(this, 0));
        this.highlightColor$delegate = LazyKt.lazy(new LibraryColorProvider(this, 1));
    }

    /**
     * Favorites are resolved against the cached catalog; otherwise the watch history is shown.
     */
    public final void loadItems() {
        List loaded;
        if (this.favoritesMode) {
            // Results are grouped by kind, with all live favorites first, then movies, then
            // series, each in the iteration order of its favorite-id set.
            List result = new ArrayList();
            SessionStore store = this.session;
            if (store == null) {
                Intrinsics.throwUninitializedPropertyAccessException("session");
                throw null;
            }

            // For each live favorite id, a linear scan of HomeRepository.liveChannels finds the
            // first channel with that id. foundChannel stays null when none matches.
            for (Number number : (Set<Number>) store.getFavoriteIds("live")) {
                int id = number.intValue();
                Iterator channelIterator = HomeRepository.liveChannels.iterator();

                Object foundChannel;
                while (true) {
                    if (!channelIterator.hasNext()) {
                        foundChannel = null;
                        break;
                    }

                    foundChannel = channelIterator.next();
                    LiveChannel candidate = (LiveChannel) foundChannel;
                    if (candidate.getId() == id) {
                        break;
                    }
                }

                LiveChannel ch = (LiveChannel) foundChannel;
                // The channel's category is matched by category id. If the channel was not found,
                // the comparison is against null, so a category whose own id is null would match.
                Iterator categoryIterator = HomeRepository.liveCategories.iterator();

                Object foundCategory;
                while (true) {
                    if (!categoryIterator.hasNext()) {
                        foundCategory = null;
                        break;
                    }

                    foundCategory = categoryIterator.next();
                    XtreamCategory candidate = (XtreamCategory) foundCategory;
                    if (Intrinsics.areEqual(candidate.getCategoryId(), ch != null ? ch.getCategoryId() : null)) {
                        break;
                    }
                }

                XtreamCategory cat = (XtreamCategory) foundCategory;
                String catName = cat != null ? cat.getCategoryName() : null;
                String title = ch != null ? ch.getName() : null;
                // A favorite whose channel is missing from the cache still gets listed, with a
                // placeholder title such as "Canal 42" for id 42 and a null image and category.
                if (title == null) {
                    title = "Canal " + id;
                }

                String image = ch != null ? ch.getIcon() : null;
                String categoryId = ch != null ? ch.getCategoryId() : null;
                result.add(new LibraryItem("live", id, title, image, categoryId, catName, 0L));
            }

            store = this.session;
            if (store == null) {
                Intrinsics.throwUninitializedPropertyAccessException("session");
                throw null;
            }

            // Movie favorites are looked up first in HomeRepository.vodAll, with
            // HomeRepository.recent as a second source for the same id.
            for (Number number : (Set<Number>) store.getFavoriteIds("vod")) {
                int id = number.intValue();
                Iterator movieIterator = HomeRepository.vodAll.iterator();

                Object foundMovie;
                while (true) {
                    if (!movieIterator.hasNext()) {
                        foundMovie = null;
                        break;
                    }

                    foundMovie = movieIterator.next();
                    CatalogItem candidate = (CatalogItem) foundMovie;
                    if (candidate.getId() == id) {
                        break;
                    }
                }

                CatalogItem movie = (CatalogItem) foundMovie;
                Iterator recentIterator = HomeRepository.recent.iterator();

                Object foundRecent;
                while (true) {
                    if (!recentIterator.hasNext()) {
                        foundRecent = null;
                        break;
                    }

                    foundRecent = recentIterator.next();
                    HomeItem candidate = (HomeItem) foundRecent;
                    if (candidate.getId() == id) {
                        break;
                    }
                }

                HomeItem rec = (HomeItem) foundRecent;
                String catId;
                // Each field falls back on its own. If the movie is found but has a null category
                // id, and a recent entry with category "7" exists, catId becomes "7". With neither
                // source, catId is null.
                if (movie == null || (catId = movie.getCategoryId()) == null) {
                    if (rec != null) {
                        catId = rec.getCategoryId();
                    } else {
                        catId = null;
                    }
                }

                // The category name comes from vodCategories using the resolved catId. A null
                // catId can only match a category whose id is also null.
                Iterator categoryIterator = HomeRepository.vodCategories.iterator();

                Object foundCategory;
                while (true) {
                    if (!categoryIterator.hasNext()) {
                        foundCategory = null;
                        break;
                    }

                    foundCategory = categoryIterator.next();
                    XtreamCategory candidate = (XtreamCategory) foundCategory;
                    if (Intrinsics.areEqual(candidate.getCategoryId(), catId)) {
                        break;
                    }
                }

                XtreamCategory cat = (XtreamCategory) foundCategory;
                String catName = cat != null ? cat.getCategoryName() : null;
                String title;
                // When the catalog has no title but a recent entry exists, that entry's title is
                // used even if it is null. Only when both sources are missing does the placeholder
                // "Filme 42" appear.
                if (movie == null || (title = movie.getTitle()) == null) {
                    if (rec != null) {
                        title = rec.getTitle();
                    } else {
                        title = "Filme " + id;
                    }
                }

                String image;
                // The image follows the same order as the title: catalog URL, then the recent
                // entry's URL, otherwise null.
                if (movie == null || (image = movie.getImageUrl()) == null) {
                    if (rec != null) {
                        image = rec.getImageUrl();
                    } else {
                        image = null;
                    }
                }

                result.add(new LibraryItem("vod", id, title, image, catId, catName, 0L));
            }

            store = this.session;
            if (store == null) {
                Intrinsics.throwUninitializedPropertyAccessException("session");
                throw null;
            }

            // Series favorites repeat the movie logic, with HomeRepository.seriesAll as the
            // primary source and HomeRepository.popular as the fallback.
            for (Number number : (Set<Number>) store.getFavoriteIds("series")) {
                int id = number.intValue();
                Iterator seriesIterator = HomeRepository.seriesAll.iterator();

                Object foundSeries;
                while (true) {
                    if (!seriesIterator.hasNext()) {
                        foundSeries = null;
                        break;
                    }

                    foundSeries = seriesIterator.next();
                    CatalogItem candidate = (CatalogItem) foundSeries;
                    if (candidate.getId() == id) {
                        break;
                    }
                }

                CatalogItem series = (CatalogItem) foundSeries;
                Iterator popularIterator = HomeRepository.popular.iterator();

                Object foundPopular;
                while (true) {
                    if (!popularIterator.hasNext()) {
                        foundPopular = null;
                        break;
                    }

                    foundPopular = popularIterator.next();
                    HomeItem candidate = (HomeItem) foundPopular;
                    if (candidate.getId() == id) {
                        break;
                    }
                }

                HomeItem rec = (HomeItem) foundPopular;
                String catId;
                if (series == null || (catId = series.getCategoryId()) == null) {
                    if (rec != null) {
                        catId = rec.getCategoryId();
                    } else {
                        catId = null;
                    }
                }

                Iterator categoryIterator = HomeRepository.seriesCategories.iterator();

                Object foundCategory;
                while (true) {
                    if (!categoryIterator.hasNext()) {
                        foundCategory = null;
                        break;
                    }

                    foundCategory = categoryIterator.next();
                    XtreamCategory candidate = (XtreamCategory) foundCategory;
                    if (Intrinsics.areEqual(candidate.getCategoryId(), catId)) {
                        break;
                    }
                }

                XtreamCategory cat = (XtreamCategory) foundCategory;
                String catName = cat != null ? cat.getCategoryName() : null;
                String title;
                if (series == null || (title = series.getTitle()) == null) {
                    if (rec != null) {
                        title = rec.getTitle();
                    } else {
                        // The placeholder is used only when neither seriesAll nor popular holds
                        // the id, for example "Série 42".
                        title = "Série " + id;
                    }
                }

                String image;
                if (series == null || (image = series.getImageUrl()) == null) {
                    if (rec != null) {
                        image = rec.getImageUrl();
                    } else {
                        image = null;
                    }
                }

                result.add(new LibraryItem("series", id, title, image, catId, catName, 0L));
            }

            loaded = result;
        } else {
            SessionStore store = this.session;
            if (store == null) {
                Intrinsics.throwUninitializedPropertyAccessException("session");
                throw null;
            }

            // History mode takes the stored list as it is, with no lookup against the cached
            // catalogs.
            loaded = store.loadWatchHistory();
        }

        // items must be assigned before the next two calls, because the chip counts and the
        // filtered grid are both computed from it.
        this.items = loaded;
        this.rebuildCategoryBar();
        this.applyFilter();
    }

    /**
     * Removing every child first means repeated calls replace the four chips instead of appending
     * duplicates.
     */
    public final void rebuildCategoryBar() {
        LinearLayout bar = this.categoryBar;
        if (bar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("categoryBar");
            throw null;
        } else {
            bar.removeAllViews();
            String[] categories = new String[]{"TODOS", "CANAIS", "FILMES", "SÉRIES"};

            for (String cat : CollectionsKt.listOf(categories)) {
                int count = 0;
                switch (cat.hashCode()) {
                    case -1730604805:
                        if (cat.equals("SÉRIES")) {
                            List list = this.items;
                            // An empty list skips the loop and leaves count at 0. The negative
                            // check on ++count turns an int overflow into an ArithmeticException
                            // instead of a wrapped count.
                            if (list == null || !list.isEmpty()) {
                                Iterator iterator = list.iterator();
                                while (iterator.hasNext()) {
                                    if (((LibraryItem) iterator.next()).type.equals("series") && ++count < 0) {
                                        throw new ArithmeticException("Count overflow has happened.");
                                    }
                                }
                            }
                        } else {
                            count = this.items.size();
                        }
                        break;
                    case 1980570491:
                        if (cat.equals("CANAIS")) {
                            List list = this.items;
                            if (list == null || !list.isEmpty()) {
                                Iterator iterator = list.iterator();
                                while (iterator.hasNext()) {
                                    if (((LibraryItem) iterator.next()).type.equals("live") && ++count < 0) {
                                        throw new ArithmeticException("Count overflow has happened.");
                                    }
                                }
                            }
                        } else {
                            count = this.items.size();
                        }
                        break;
                    case 2073797938:
                        if (cat.equals("FILMES")) {
                            List list = this.items;
                            if (list == null || !list.isEmpty()) {
                                Iterator iterator = list.iterator();
                                while (iterator.hasNext()) {
                                    if (((LibraryItem) iterator.next()).type.equals("vod") && ++count < 0) {
                                        throw new ArithmeticException("Count overflow has happened.");
                                    }
                                }
                            }
                        } else {
                            count = this.items.size();
                        }
                        break;
                    default:
                        count = this.items.size();
                }

                TextView chip = new TextView(this);
                StringBuilder label = new StringBuilder();
                label.append(cat);
                label.append(" (");
                label.append(count);
                label.append(')');
                chip.setText(label.toString());
                chip.setTextSize(12.0F);
                // The selected chip gets white text; the others get a fixed grey.
                chip.setTextColor(cat.equals(this.selectedFilter) ? Color.WHITE : -7562061);
                chip.setTypeface(chip.getTypeface(), Typeface.BOLD);
                chip.setFocusable(true);
                chip.setClickable(true);
                chip.setPadding(this.dp(14), this.dp(6), this.dp(14), this.dp(6));
                GradientDrawable bg = new GradientDrawable();
                // The selected chip's background comes from the lazily computed selectedColor,
                // unboxed through Number. Every other chip uses a fixed constant, and selection is
                // decided by exact label equality with selectedFilter.
                bg.setColor(cat.equals(this.selectedFilter) ? ((Number) this.selectedColor$delegate.getValue()).intValue() : 857154107);
                bg.setCornerRadius(this.dp(20));
                chip.setBackground(bg);
                chip.setOnClickListener(new DialogClickListener(this, 9, cat));
                chip.setOnFocusChangeListener(new ViewFocusListener(chip, this, cat, 2));
                // The field is read and null-checked again on each iteration, then used to attach
                // the chip.
                bar = this.categoryBar;
                if (bar == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("categoryBar");
                    throw null;
                }

                // Chips wrap their text and are separated by an 8dp end margin inside the
                // horizontal bar.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMarginEnd(this.dp(8));
                bar.addView(chip, lp);
            }

        }
    }

    /**
     * Builds a new filtered list on each call and leaves items itself untouched, so switching
     * filters never loses entries.
     */
    public final void applyFilter() {
        List items = this.items;
        ArrayList filtered = new ArrayList();
        Iterator iterator = items.iterator();

        while (iterator.hasNext()) {
            Object element = iterator.next();
            LibraryItem it = (LibraryItem) element;
            String selected = this.selectedFilter;
            boolean filter;
            switch (selected.hashCode()) {
                case -1730604805:
                    if (selected.equals("SÉRIES")) {
                        filter = it.type.equals("series");
                        break;
                    }

                    filter = true;
                    break;
                case 1980570491:
                    if (selected.equals("CANAIS")) {
                        filter = it.type.equals("live");
                        break;
                    }

                    filter = true;
                    break;
                case 2073797938:
                    if (selected.equals("FILMES")) {
                        filter = it.type.equals("vod");
                        break;
                    }

                    filter = true;
                    break;
                default:
                    filter = true;
            }

            if (filter) {
                filtered.add(element);
            }
        }

        TextView empty = this.emptyView;
        if (empty == null) {
            Intrinsics.throwUninitializedPropertyAccessException("emptyView");
            throw null;
        } else {
            // Exactly one of the empty text and the list is shown.
            empty.setVisibility(filtered.isEmpty() ? View.VISIBLE : View.GONE);
            RecyclerView rv = this.recyclerView;
            if (rv != null) {
                // The list's visibility is set to the opposite of the empty view's, both based on
                // the filtered result.
                rv.setVisibility(!filtered.isEmpty() ? View.VISIBLE : View.GONE);
                rv = this.recyclerView;
                if (rv == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                    throw null;
                } else {
                    // Each call installs a fresh six-column GridLayoutManager and a new adapter,
                    // instead of updating the current ones.
                    rv.setLayoutManager(new GridLayoutManager(this, 6));
                    rv = this.recyclerView;
                    if (rv != null) {
                        // The adapter gets the filtered list together with two LibraryItemAction
                        // callbacks that differ only by index 0 or 1.
                        rv.setAdapter(new MediaListAdapter(filtered, new LibraryItemAction(this, 0), new LibraryItemAction(this, 1)));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                        throw null;
                    }
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                throw null;
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Landscape orientation is requested before super.onCreate runs.
        super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        // When the "panel_blocked" flag in the "ottpro_session" preferences is true, the activity
        // shows a toast and finishes without inflating its layout, so none of the view or session
        // fields are ever assigned.
        SharedPreferences prefs = this.getSharedPreferences("ottpro_session", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(prefs, "getSharedPreferences(...)");
        if (prefs.getBoolean("panel_blocked", false)) {
            Toast.makeText(this, R.string.access_blocked_panel, Toast.LENGTH_LONG).show();
            this.finish();
        } else {
            this.setContentView(R.layout.activity_library);
            ResultUtils.initActivity(this);

            // session has to exist before applyThemeColors and loadItems, since both read it.
            this.session = new SessionStore(this);
            // A missing extra falls back to "history", and only the exact string "favorites" turns
            // on favorites mode. Any other value shows the history.
            String mode = this.getIntent().getStringExtra("extra_mode");
            if (mode == null) {
                mode = "history";
            }

            this.favoritesMode = mode.equals("favorites");
            ((TextView) this.findViewById(R.id.tv_library_title)).setText(this.favoritesMode ? this.getString(R.string.thunder_favoritos) : this.getString(R.string.thunder_historico));
            this.findViewById(R.id.btn_library_back).setOnClickListener(new SimpleClickListener(7, this));
            // The back button is looked up again here so it can be passed to applyThemeColors with
            // the session.
            View backButton = this.findViewById(R.id.btn_library_back);
            SessionStore store = this.session;
            if (store == null) {
                Intrinsics.throwUninitializedPropertyAccessException("session");
                throw null;
            } else {
                ScreenUtils.Companion.applyThemeColors(backButton, store);
                this.emptyView = this.findViewById(R.id.tv_library_empty);
                this.recyclerView = this.findViewById(R.id.rv_library);
                // Under the content frame sits the root view inflated by setContentView. The chip
                // bar is built only when that root is a LinearLayout, and otherwise categoryBar
                // stays unset, which rebuildCategoryBar needs when loadItems calls it below.
                View content = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
                ViewGroup root;
                if (content instanceof LinearLayout) {
                    root = (LinearLayout) content;
                } else {
                    root = null;
                }

                // The category chips are inserted right above the list when the layout root allows it.
                if (root != null) {
                    // The bar gets 6dp of vertical padding and lays its chips out left to right.
                    LinearLayout bar = new LinearLayout(this);
                    bar.setOrientation(LinearLayout.HORIZONTAL);
                    bar.setPadding(0, this.dp(6), 0, this.dp(6));
                    this.categoryBar = bar;
                    HorizontalScrollView scroller = new HorizontalScrollView(this);
                    scroller.setHorizontalScrollBarEnabled(false);
                    scroller.setOverScrollMode(View.OVER_SCROLL_NEVER);
                    LinearLayout barView = this.categoryBar;
                    if (barView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("categoryBar");
                        throw null;
                    }

                    // Wrapping the bar in a HorizontalScrollView lets a row of chips wider than
                    // the screen scroll sideways, with the scrollbar and overscroll effect turned
                    // off.
                    scroller.addView(barView);
                    RecyclerView rv = this.recyclerView;
                    if (rv == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                        throw null;
                    }

                    // Inserting the scroller at the RecyclerView's index places it directly above
                    // the list inside the root. If the list is not a direct child of root, the
                    // index is -1: categoryBar is still set and filled with chips, but the
                    // scroller is never attached.
                    int rvIdx = root.indexOfChild(rv);
                    if (rvIdx >= 0) {
                        // The scroller is 44dp tall, with an 8dp top margin and a 4dp bottom
                        // margin.
                        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.dp(44));
                        param.topMargin = this.dp(8);
                        param.bottomMargin = this.dp(4);
                        root.addView(scroller, rvIdx, param);
                    }
                }

                // loadItems depends on session, categoryBar, emptyView and recyclerView, all of
                // which are assigned above.
                this.loadItems();
                RecyclerView rv = this.recyclerView;
                if (rv != null) {
                    FocusHelper.disableParentClipping(rv);
                    backButton = this.findViewById(R.id.btn_library_back);
                    // The runnable is posted to the back button's queue, so it runs later on the
                    // UI thread rather than inside onCreate.
                    backButton.post(new ActionRunnable(27, this));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                    throw null;
                }
            }
        }
    }

    /**
     * Rebinds the grid from the current items and filter without reloading from the session. It is
     * skipped while items is empty, and right after onCreate it applies the filter a second time.
     */
    @Override
    public final void onResume() {
        super.onResume();
        RecyclerView rv = this.recyclerView;
        if (rv != null && !this.items.isEmpty()) {
            this.applyFilter();
        }
    }

    /**
     * Truncates instead of rounding. At density 2.625, dp(14) gives 36.75, which becomes 36, and
     * dp(6) gives 15.75, which becomes 15.
     */
    public final int dp(int v) {
        return (int) (v * this.getResources().getDisplayMetrics().density);
    }
}
