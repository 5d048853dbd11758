package app.core;

import app.core.gt1;
import app.core.o60;
import app.core.sf0;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.renbelio.ottprous.data.model.XtreamCategory;
import com.renbelio.ottprous.ui.player.LivePlayerActivity;
import com.renbelio.ottprous.ui.vod.VodCatalogActivity;

/**
 * Deferred category pick. Type 0 comes from the LivePlayerActivity constructor and 1 from the
 * VodCatalogActivity one; the cast in invoke relies on that pairing.
 */
public final class CategorySelectAction implements o60 {

    public final int type;
    public final AppCompatActivity activity;
    public final int position;
    public final XtreamCategory category;

    public CategorySelectAction(VodCatalogActivity vodCatalogActivity, XtreamCategory xtreamCategory, int i) {
        this.type = 1;
        this.activity = vodCatalogActivity;
        this.category = xtreamCategory;
        this.position = i;
    }

    public CategorySelectAction(LivePlayerActivity livePlayerActivity, int i, XtreamCategory xtreamCategory) {
        this.type = 0;
        this.activity = livePlayerActivity;
        this.position = i;
        this.category = xtreamCategory;
    }

    @Override
    public final Object invoke() {
        int i = this.position;
        AppCompatActivity appCompatActivity = this.activity;
        XtreamCategory xtreamCategory = this.category;
        switch (this.type) {
            case 0: {
                int classInit = LivePlayerActivity.CLASS_INIT;
                ((LivePlayerActivity) appCompatActivity).selectCategory(i, xtreamCategory, false);
                return gt1.a;
            }
            default: {
                int classInit = VodCatalogActivity.CLASS_INIT;
                VodCatalogActivity vodCatalogActivity = (VodCatalogActivity) appCompatActivity;
                vodCatalogActivity.selectedCategoryId = xtreamCategory.getCategoryId();
                String name;
                if (sf0.g(xtreamCategory.getCategoryId(), "all")) {
                    name = "todos";
                } else {
                    name = xtreamCategory.getCategoryName();
                    if (name == null) {
                        name = "";
                    }
                }
                vodCatalogActivity.selectedCategoryName = name;
                String categoryId = xtreamCategory.getCategoryId();
                MediaListAdapter categoryAdapter = vodCatalogActivity.categoryAdapter;
                // Both adapters receive their new extra before notifyDataSetChanged, so the redraw
                // sees the current selection.
                categoryAdapter.extra = categoryId;
                String categoryName = vodCatalogActivity.selectedCategoryName;
                MediaListAdapter genreAdapter = vodCatalogActivity.genreAdapter;
                sf0.n(categoryName, "<set-?>");
                genreAdapter.extra = categoryName;
                categoryAdapter.notifyDataSetChanged();
                genreAdapter.notifyDataSetChanged();
                vodCatalogActivity.refreshContent();
                View categoryList = vodCatalogActivity.categoryList;
                if (categoryList != null) {
                    // Posting runs the scroll on a later pass of the UI message queue, after this
                    // update; invoke returns post's boolean.
                    return categoryList.post(new CategoryScrollTask(i, 3, vodCatalogActivity));
                }
                // A null categoryList is reported under the name rvCats.
                sf0.l0("rvCats");
                throw null;
            }
        }
    }
}
