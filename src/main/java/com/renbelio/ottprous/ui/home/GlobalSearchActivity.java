/*
 * Builds a landscape search screen entirely in code. The header holds a title, an adult-content
 * toggle, a search field and a back button. Below it sit a scrollable row of category tabs and a
 * results area that stacks a spinner, a hint text and a six-column grid. onCreate first refuses to
 * open when the stored session marks the panel blocked; otherwise it lays out the views, keeps
 * them in fields, and seeds the screen through updateAdultToggle, renderCategoryTabs and
 * runSearch. runSearch cancels the previous search job and then either shows a hint or launches a
 * background loader for the normalized query. Those methods read view fields that onCreate sets,
 * so calling them before it finishes throws an uninitialized-property exception.
 */
package com.renbelio.ottprous.ui.home;

import kotlinx.coroutines.Job;
import kotlin.collections.EmptyList;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.LazyKt;
import kotlinx.coroutines.BuildersKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.Dispatchers;
import kotlin.Lazy;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.CoroutineStart;
import java.util.concurrent.CancellationException;
import app.core.ResultUtils;
import app.core.ActionRunnable;
import app.core.CategoryTabFocusListener;
import app.core.DialogClickListener;
import app.core.GlobalSearchAdapter;
import app.core.GlobalSearchLoader;
import app.core.HeaderButtonClickListener;
import app.core.HeaderButtonFocusListener;
import app.core.SearchKeyListener;
import app.core.SearchTextWatcher;
import app.core.SessionStore;
import app.core.ThemeColorInitializer;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.turbodev.turboott.R;

import java.util.Locale;

public final class GlobalSearchActivity extends AppCompatActivity {
    /**
     * Set from SessionStore.adultUnlocked in onCreate. updateAdultToggle renders whatever value it
     * holds when called.
     */
    public boolean adultEnabled;
    public Button adultToggleBtn;
    public Button backButton;
    public LinearLayout categoryBar;
    public TextView emptyText;
    public SessionStore session;
    /**
     * Lazy, so the theme color is resolved on the first getPrimaryColor call and reused for every
     * drawable and tab after that.
     */
    public final Lazy primaryColor$delegate = LazyKt.lazy(new ThemeColorInitializer(this, 0));
    public ProgressBar progressBar;
    /**
     * Created together with the activity and attached to the grid in onCreate. runSearch empties
     * it through replace whenever the query is too short.
     */
    public final GlobalSearchAdapter resultsAdapter = new GlobalSearchAdapter(this);
    public RecyclerView resultsGrid;
    public final Lazy secondaryColor$delegate = LazyKt.lazy(new ThemeColorInitializer(this, 2));
    public EditText searchInput;
    /**
     * Handle to the running search coroutine, kept so the next runSearch can cancel it.
     */
    public Job searchJob;
    /**
     * Must equal one of the labels in renderCategoryTabs for a tab to be highlighted. The initial
     * value highlights the first tab.
     */
    public String selectedCategory = "CANAIS";

    public final int getPrimaryColor() {
        return ((Number) this.primaryColor$delegate.getValue()).intValue();
    }

    /**
     * Converts dp to pixels and truncates the result. At density 2.75, dp(1) gives 2 and dp(16)
     * gives 44.
     */
    public final int dp(int value) {
        return (int) (((float) value) * getResources().getDisplayMetrics().density);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        // Checked before any session object or view is created. A blocked panel shows a toast and
        // finishes, leaving every view field unset.
        if (getSharedPreferences("ottpro_session", Context.MODE_PRIVATE).getBoolean("panel_blocked", false)) {
            Toast.makeText(this, R.string.access_blocked_panel, Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        this.session = new SessionStore(this);
        // Reads a static flag, so the toggle starts from the value held on the SessionStore class
        // rather than on the session instance just created.
        this.adultEnabled = SessionStore.adultUnlocked;
        ResultUtils.initActivity(this);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(dp(16), dp(12), dp(16), dp(12));
        root.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-16052191, -16315882, -15854807}));
        LinearLayout header = new LinearLayout(this);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView icon = new TextView(this);
        icon.setText("🔍");
        icon.setTextSize(20.0f);
        icon.setGravity(Gravity.CENTER);
        icon.setBackground(rounded(getPrimaryColor(), 12, null));
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(dp(44), dp(44));
        iconParams.setMarginEnd(dp(12));
        icon.setLayoutParams(iconParams);
        header.addView(icon);
        LinearLayout col = new LinearLayout(this);
        col.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("Busca Global");
        title.setTextSize(20.0f);
        title.setTextColor(Color.WHITE);
        title.setTypeface(title.getTypeface(), Typeface.BOLD);
        col.addView(title);
        TextView sub = new TextView(this);
        sub.setText("Pesquise em Canais, Filmes e Séries");
        sub.setTextSize(12.0f);
        sub.setTextColor(-6641728);
        col.addView(sub);
        // Width 0 with weight 1 lets the title column take the space left over by the icon,
        // toggle, search field and back button.
        col.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
        header.addView(col);
        Button adultToggle = new Button(this);
        adultToggle.setTextSize(12.0f);
        adultToggle.setTextColor(Color.WHITE);
        adultToggle.setTypeface(adultToggle.getTypeface(), Typeface.BOLD);
        adultToggle.setFocusable(true);
        adultToggle.setClickable(true);
        adultToggle.setPadding(dp(12), 0, dp(12), 0);
        // Listener index 0 wires the adult toggle; index 1 below wires the back button with the
        // same listener classes.
        adultToggle.setOnClickListener(new HeaderButtonClickListener(this, 0));
        adultToggle.setOnFocusChangeListener(new HeaderButtonFocusListener(this, 0));
        this.adultToggleBtn = adultToggle;
        LinearLayout.LayoutParams adultParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(42));
        adultParams.setMarginEnd(dp(10));
        header.addView(adultToggle, adultParams);
        EditText search = new EditText(this);
        search.setHint("Digite para buscar...");
        search.setHintTextColor(-9404263);
        search.setTextColor(Color.WHITE);
        search.setTextSize(14.0f);
        search.setSingleLine(true);
        search.setImeOptions(EditorInfo.IME_ACTION_PREVIOUS);
        search.setPadding(dp(14), 0, dp(14), 0);
        search.setBackground(rounded(-2011749829, 10, Integer.valueOf(getPrimaryColor())));
        // Text changes go to SearchTextWatcher and key events to SearchKeyListener, both bound to
        // this activity.
        search.addTextChangedListener(new SearchTextWatcher(this, 0));
        search.setOnKeyListener(new SearchKeyListener(this, search, 0));
        this.searchInput = search;
        LinearLayout.LayoutParams searchParams = new LinearLayout.LayoutParams(dp(220), dp(42));
        searchParams.setMarginEnd(dp(10));
        header.addView(search, searchParams);
        Button back = new Button(this);
        back.setText("← VOLTAR");
        back.setTextSize(12.0f);
        back.setTextColor(Color.WHITE);
        back.setTypeface(back.getTypeface(), Typeface.BOLD);
        back.setFocusable(true);
        back.setClickable(true);
        back.setBackground(rounded(872415231, 10, null));
        back.setOnClickListener(new HeaderButtonClickListener(this, 1));
        back.setOnFocusChangeListener(new HeaderButtonFocusListener(this, 1));
        this.backButton = back;
        header.addView(back, new LinearLayout.LayoutParams(dp(110), dp(42)));
        // The header row is a fixed 50 dp high, and its 42 and 44 dp children are centered
        // vertically inside it.
        root.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(50)));
        LinearLayout cats = new LinearLayout(this);
        cats.setOrientation(LinearLayout.HORIZONTAL);
        cats.setPadding(0, dp(6), 0, dp(6));
        this.categoryBar = cats;
        HorizontalScrollView scroll = new HorizontalScrollView(this);
        scroll.setHorizontalScrollBarEnabled(false);
        scroll.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // cats was stored in categoryBar just above, so this check always passes at this point.
        LinearLayout linearLayout = this.categoryBar;
        if (linearLayout != null) {
            scroll.addView(linearLayout);
            LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48));
            scrollParams.topMargin = dp(8);
            root.addView(scroll, scrollParams);
            // A FrameLayout puts the spinner, hint and grid in the same spot, and runSearch picks
            // which one shows by toggling visibility.
            FrameLayout resultsArea = new FrameLayout(this);
            ProgressBar progress = new ProgressBar(this);
            progress.setIndeterminate(true);
            progress.setVisibility(View.GONE);
            this.progressBar = progress;
            resultsArea.addView(progress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            TextView empty = new TextView(this);
            empty.setText("Digite o nome de um canal, filme ou série...");
            empty.setTextSize(15.0f);
            empty.setTextColor(-7562061);
            empty.setGravity(Gravity.CENTER);
            empty.setVisibility(View.VISIBLE);
            this.emptyText = empty;
            resultsArea.addView(empty, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            RecyclerView rv = new RecyclerView(this, null);
            rv.setLayoutManager(new GridLayoutManager(this, 6));
            rv.setAdapter(this.resultsAdapter);
            rv.setVisibility(View.GONE);
            this.resultsGrid = rv;
            resultsArea.addView(rv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Height 0 with weight 1 gives the results area all the vertical space left below the
            // header and the tab row.
            LinearLayout.LayoutParams resultsParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f);
            resultsParams.topMargin = dp(10);
            root.addView(resultsArea, resultsParams);
            setContentView(root);
            // Called only after setContentView, once every field is set, because all three read
            // view fields and would throw otherwise. With the field still empty, runSearch shows
            // the typing prompt.
            updateAdultToggle();
            renderCategoryTabs();
            runSearch();
            EditText editText = this.searchInput;
            if (editText != null) {
                // Posted to the search field, so the action runs after the field is attached
                // rather than in the middle of onCreate.
                editText.post(new ActionRunnable(15, this));
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("searchInput");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("categoryBar");
            throw null;
        }
    }

    public final void renderCategoryTabs() {
        int tabColor;
        LinearLayout linearLayout = this.categoryBar;
        if (linearLayout != null) {
            // Removes the old tabs first, so calling this again after selectedCategory changes
            // rebuilds the bar without duplicating tabs.
            linearLayout.removeAllViews();
            for (String cat : CollectionsKt.listOf(new String[]{"CANAIS", "FILMES", "SÉRIES"})) {
                TextView tab = new TextView(this);
                tab.setText(cat);
                tab.setTextSize(12.0f);
                // The tab equal to selectedCategory gets white text and a primary-color fill,
                // while the others get fixed alternative colors. If selectedCategory matches no
                // label, no tab is highlighted.
                tab.setTextColor(Intrinsics.areEqual(cat, this.selectedCategory) ? Color.WHITE : -7562061);
                tab.setTypeface(tab.getTypeface(), Typeface.BOLD);
                tab.setFocusable(true);
                tab.setClickable(true);
                tab.setPadding(dp(16), dp(8), dp(16), dp(8));
                if (Intrinsics.areEqual(cat, this.selectedCategory)) {
                    tabColor = getPrimaryColor();
                } else {
                    tabColor = 857154107;
                }
                tab.setBackground(rounded(tabColor, 20, null));
                // Each tab's click and focus listeners carry its own label, which tells them which
                // category the tab stands for.
                tab.setOnClickListener(new DialogClickListener(this, 3, cat));
                tab.setOnFocusChangeListener(new CategoryTabFocusListener(tab, this, cat, 0));
                LinearLayout bar = this.categoryBar;
                if (bar != null) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMarginEnd(dp(8));
                    bar.addView(tab, layoutParams);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("categoryBar");
                    throw null;
                }
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("categoryBar");
        throw null;
    }

    public final void runSearch() {
        // Cancels before anything else, so the loader from an earlier query stops even when the
        // new text is too short to search.
        Job previousSearch = this.searchJob;
        if (previousSearch != null) {
            previousSearch.cancel((CancellationException) null);
        }
        EditText editText = this.searchInput;
        if (editText != null) {
            // Normalizes the query by trimming it and then lowercasing it with Locale.ROOT.
            // Example: "  Ab " becomes "ab".
            String query = StringsKt.trim((CharSequence) editText.getText().toString()).toString().toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(query, "toLowerCase(...)");
            // Empty text hides the spinner and the grid, clears the results and shows the typing
            // prompt.
            if (StringsKt.isBlank(query)) {
                ProgressBar progress = this.progressBar;
                if (progress != null) {
                    progress.setVisibility(View.GONE);
                    this.resultsAdapter.replace(EmptyList.INSTANCE);
                    RecyclerView recyclerView = this.resultsGrid;
                    if (recyclerView != null) {
                        recyclerView.setVisibility(View.GONE);
                        TextView textView = this.emptyText;
                        if (textView != null) {
                            textView.setText("Digite o nome de um canal, filme ou série...");
                            TextView emptyView = this.emptyText;
                            if (emptyView != null) {
                                emptyView.setVisibility(View.VISIBLE);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("emptyText");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("emptyText");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("resultsGrid");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                    throw null;
                }
            } else if (query.length() < 2) {
                ProgressBar progress = this.progressBar;
                if (progress != null) {
                    progress.setVisibility(View.GONE);
                    this.resultsAdapter.replace(EmptyList.INSTANCE);
                    RecyclerView recyclerView = this.resultsGrid;
                    if (recyclerView != null) {
                        recyclerView.setVisibility(View.GONE);
                        TextView textView = this.emptyText;
                        if (textView != null) {
                            textView.setText("Digite pelo menos 2 caracteres para buscar...");
                            TextView emptyView = this.emptyText;
                            if (emptyView != null) {
                                emptyView.setVisibility(View.VISIBLE);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("emptyText");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("emptyText");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("resultsGrid");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                    throw null;
                }
            } else {
                ProgressBar progress = this.progressBar;
                if (progress != null) {
                    // Only the spinner changes here; the grid and the hint keep whatever
                    // visibility they had.
                    progress.setVisibility(View.VISIBLE);
                    // Runs on Dispatchers.Default inside the lifecycle scope, which cancels the
                    // job when the activity is destroyed. The handle is stored so the next call
                    // can cancel it.
                    this.searchJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getDefault(), CoroutineStart.DEFAULT, new GlobalSearchLoader(this, query));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("searchInput");
            throw null;
        }
    }

    public final void updateAdultToggle() {
        // The unlocked state shows an open-lock label on a plain fill. The hidden state shows a
        // closed-lock label and adds a 1 dp border in the primary color.
        if (this.adultEnabled) {
            Button button = this.adultToggleBtn;
            if (button != null) {
                button.setText("🔓 Adulto: Liberado");
                Button toggle = this.adultToggleBtn;
                if (toggle != null) {
                    toggle.setBackground(rounded(-868708804, 10, null));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("adultToggleBtn");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("adultToggleBtn");
                throw null;
            }
        } else {
            Button button = this.adultToggleBtn;
            if (button != null) {
                button.setText("🔒 Adulto: Oculto");
                Button toggle = this.adultToggleBtn;
                if (toggle != null) {
                    toggle.setBackground(rounded(-1441324485, 10, Integer.valueOf(getPrimaryColor())));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("adultToggleBtn");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("adultToggleBtn");
                throw null;
            }
        }
    }

    /**
     * Builds a new drawable on each call, with the corner radius given in dp. A non-null stroke
     * adds a 1 dp border in that color; null gives no border. Example: rounded(c, 10, null) at
     * density 2 has 20 px corners.
     */
    public final GradientDrawable rounded(int fill, int radius, Integer stroke) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(fill);
        drawable.setCornerRadius((float) dp(radius));
        if (stroke != null) {
            drawable.setStroke(dp(1), stroke.intValue());
        }
        return drawable;
    }
}
