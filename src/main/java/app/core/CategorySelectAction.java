/*
 * Runs a category choice as a no-argument callback for either the live player or the VOD catalog
 * screen, depending on which constructor built it. The live path passes position and category
 * straight to the player. The catalog path stores the chosen id and display name on the activity
 * and pushes them into the category and genre adapters. It then redraws both adapters, reloads the
 * content and queues a scroll of the category list to the chosen position.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.renbelio.ottprous.data.model.XtreamCategory;
import com.renbelio.ottprous.ui.player.LivePlayerActivity;
import com.renbelio.ottprous.ui.vod.VodCatalogActivity;

public final class CategorySelectAction implements Function0 {

    public final int type;
    public final AppCompatActivity activity;
    public final int position;
    public final XtreamCategory category;

    /**
     * Catalog variant: type 1, so invoke takes the default branch; the live constructor below sets
     * type 0.
     */
    public CategorySelectAction(VodCatalogActivity vodCatalogActivity, XtreamCategory category, int position) {
        this.type = 1;
        this.activity = vodCatalogActivity;
        this.category = category;
        this.position = position;
    }

    public CategorySelectAction(LivePlayerActivity livePlayerActivity, int position, XtreamCategory category) {
        this.type = 0;
        this.activity = livePlayerActivity;
        this.position = position;
        this.category = category;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0: {
                ((LivePlayerActivity) activity).selectCategory(position, category, false);
                return Unit.INSTANCE;
            }
            default: {
                VodCatalogActivity vodCatalogActivity = (VodCatalogActivity) activity;
                vodCatalogActivity.selectedCategoryId = category.getCategoryId();
                String name;
                if (Intrinsics.areEqual(category.getCategoryId(), "all")) {
                    name = "todos";
                } else {
                    name = category.getCategoryName();
                    if (name == null) {
                        name = "";
                    }
                }
                vodCatalogActivity.selectedCategoryName = name;
                String categoryId = category.getCategoryId();
                SelectableAdapter categoryAdapter = vodCatalogActivity.categoryAdapter;
                categoryAdapter.extra = categoryId;
                String categoryName = vodCatalogActivity.selectedCategoryName;
                SelectableAdapter genreAdapter = vodCatalogActivity.genreAdapter;
                genreAdapter.extra = categoryName;
                // Both adapters are notified only after their extra values are set, so rebinding
                // sees the new selection.
                categoryAdapter.notifyDataSetChanged();
                genreAdapter.notifyDataSetChanged();
                vodCatalogActivity.refreshContent();
                // The scroll is posted rather than done inline, and the value returned is post's
                // Boolean, not Unit. A null list instead throws the uninitialized-property error
                // naming rvCats.
                View categoryList = vodCatalogActivity.categoryList;
                if (categoryList != null) {
                    return categoryList.post(new CategoryScrollTask(position, 3, vodCatalogActivity));
                }
                Intrinsics.throwUninitializedPropertyAccessException("rvCats");
                throw null;
            }
        }
    }
}

/** Scrolls the catalog's category list to the category just picked. */
final class CategoryScrollTask implements Runnable {
    public final int position;
    public final int kind;
    public final VodCatalogActivity activity;

    public CategoryScrollTask(int position, int kind, VodCatalogActivity activity) {
        this.position = position;
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Reads categoryList without a null check; invoke posts this task only after seeing the
        // list non-null.
        activity.categoryList.scrollToPosition(position);
    }
}
