/*
 * Holds one click action as a Kotlin no-argument function. On invoke it opens a screen or switches
 * playback for a single item. kind picks the branch, and payload and context swap roles with it.
 * In kinds 0, 1 and 3 payload is the item and context is the launching activity. In kind 2 and the
 * default, payload is the activity and context is the item. Detail screens receive item data as
 * "extra_*" Intent extras, and live items go to LivePlayerActivity by channel id alone. Every
 * branch returns Unit.INSTANCE.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.widget.Toast;

import com.renbelio.ottprous.data.model.CatalogItem;
import com.renbelio.ottprous.data.model.ContentType;
import com.renbelio.ottprous.data.model.HomeItem;
import com.renbelio.ottprous.data.model.LiveChannel;
import com.renbelio.ottprous.ui.home.GlobalSearchActivity;
import com.renbelio.ottprous.ui.home.HomeActivityTonnySlc;
import com.renbelio.ottprous.ui.library.StudioLibraryActivity;
import com.renbelio.ottprous.ui.player.LivePlayerActivity;
import com.renbelio.ottprous.ui.vod.VodDetailActivity;

public final class NavigationAction implements Function0 {
    /**
     * 0 is a search result, 1 a home item, 2 a channel chosen inside the player, 3 a library
     * entry. Any other value is a related catalog item on a detail screen.
     */
    public final int kind;
    public final Object payload;
    public final Object context;

    /**
     * The argument order is payload, kind, context, which differs from the field order. The casts
     * in invoke throw if the two objects are passed for the wrong kind.
     */
    public NavigationAction(Object payload, int kind, Object context) {
        this.kind = kind;
        this.payload = payload;
        this.context = context;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0:
                LibraryItem libraryItem = (LibraryItem) this.payload;
                GlobalSearchActivity globalSearchActivity = (GlobalSearchActivity) this.context;
                String itemType = libraryItem.type;
                // Intrinsics.areEqual accepts null, so an item whose type is null reaches the
                // non-live path and opens as "vod".
                boolean isLive = Intrinsics.areEqual(itemType, "live");
                int itemId = libraryItem.id;
                if (isLive) {
                    // A live item passes only its id. Title, image and category are not sent to
                    // the player.
                    globalSearchActivity.startActivity(new Intent(globalSearchActivity, LivePlayerActivity.class).putExtra("extra_channel_id", itemId));
                } else {
                    boolean isSeries = Intrinsics.areEqual(itemType, "series");
                    String title = libraryItem.title;
                    String imageUrl = libraryItem.image;
                    String categoryId = libraryItem.categoryId;
                    // The series and non-series intents differ only in extra_kind. A type of
                    // "movie", for example, opens VodDetailActivity with "vod".
                    if (isSeries) {
                        globalSearchActivity.startActivity(new Intent(globalSearchActivity, VodDetailActivity.class).putExtra("extra_id", itemId).putExtra("extra_kind", "series").putExtra("extra_title", title).putExtra("extra_image", imageUrl).putExtra("extra_category_id", categoryId));
                    } else {
                        globalSearchActivity.startActivity(new Intent(globalSearchActivity, VodDetailActivity.class).putExtra("extra_id", itemId).putExtra("extra_kind", "vod").putExtra("extra_title", title).putExtra("extra_image", imageUrl).putExtra("extra_category_id", categoryId));
                    }
                }
                return Unit.INSTANCE;
            case 1:
                HomeItem homeItem = (HomeItem) this.payload;
                HomeActivityTonnySlc homeActivityTonnySlc = (HomeActivityTonnySlc) this.context;
                // Live home items do not navigate. They only show their title in a short toast.
                if (homeItem.getType() == ContentType.LIVE) {
                    Toast.makeText(homeActivityTonnySlc, homeItem.getTitle(), Toast.LENGTH_SHORT).show();
                } else {
                    // Any ContentType other than LIVE and SERIES keeps the "vod" default.
                    String kindExtra = "vod";
                    if (homeItem.getType() == ContentType.SERIES) {
                        kindExtra = "series";
                    }
                    // Unlike the search and library branches, this intent also carries rating and
                    // year.
                    homeActivityTonnySlc.startActivity(new Intent(homeActivityTonnySlc, VodDetailActivity.class).putExtra("extra_id", homeItem.getId()).putExtra("extra_kind", kindExtra).putExtra("extra_title", homeItem.getTitle()).putExtra("extra_image", homeItem.getImageUrl()).putExtra("extra_category_id", homeItem.getCategoryId()).putExtra("extra_rating", homeItem.getRating()).putExtra("extra_year", homeItem.getYear()));
                }
                return Unit.INSTANCE;
            case 2:
                LiveChannel liveChannel = (LiveChannel) this.context;
                LivePlayerActivity livePlayerActivity = (LivePlayerActivity) this.payload;
                // When playbackMode is set, the channel is only selected. Otherwise playChannel
                // starts it at once, with true as its second argument.
                if (livePlayerActivity.playbackMode) {
                    livePlayerActivity.selectChannel(liveChannel);
                } else {
                    livePlayerActivity.playChannel(liveChannel, true);
                }
                return Unit.INSTANCE;
            case 3:
                // This works the same as kind 0, but the screens are launched from
                // StudioLibraryActivity.
                LibraryItem libraryEntry = (LibraryItem) this.payload;
                StudioLibraryActivity studioLibraryActivity = (StudioLibraryActivity) this.context;
                String libraryItemType = libraryEntry.type;
                boolean isLibraryLive = Intrinsics.areEqual(libraryItemType, "live");
                int libraryItemId = libraryEntry.id;
                if (isLibraryLive) {
                    studioLibraryActivity.startActivity(new Intent(studioLibraryActivity, LivePlayerActivity.class).putExtra("extra_channel_id", libraryItemId));
                } else {
                    boolean isLibrarySeries = Intrinsics.areEqual(libraryItemType, "series");
                    String libraryTitle = libraryEntry.title;
                    String libraryImageUrl = libraryEntry.image;
                    String libraryCategoryId = libraryEntry.categoryId;
                    if (isLibrarySeries) {
                        studioLibraryActivity.startActivity(new Intent(studioLibraryActivity, VodDetailActivity.class).putExtra("extra_id", libraryItemId).putExtra("extra_kind", "series").putExtra("extra_title", libraryTitle).putExtra("extra_image", libraryImageUrl).putExtra("extra_category_id", libraryCategoryId));
                    } else {
                        studioLibraryActivity.startActivity(new Intent(studioLibraryActivity, VodDetailActivity.class).putExtra("extra_id", libraryItemId).putExtra("extra_kind", "vod").putExtra("extra_title", libraryTitle).putExtra("extra_image", libraryImageUrl).putExtra("extra_category_id", libraryCategoryId));
                    }
                }
                return Unit.INSTANCE;
            default:
                // Opens a new VodDetailActivity on top of the current one for a related item. It
                // reuses the current screen's contentKind instead of reading a type from the item,
                // and it adds the item's extension as "extra_ext".
                CatalogItem catalogItem = (CatalogItem) this.context;
                VodDetailActivity vodDetailActivity = (VodDetailActivity) this.payload;
                vodDetailActivity.startActivity(new Intent(vodDetailActivity, VodDetailActivity.class).putExtra("extra_id", catalogItem.getId()).putExtra("extra_kind", vodDetailActivity.contentKind).putExtra("extra_title", catalogItem.getTitle()).putExtra("extra_image", catalogItem.getImageUrl()).putExtra("extra_category_id", catalogItem.getCategoryId()).putExtra("extra_rating", catalogItem.getRating()).putExtra("extra_year", catalogItem.getYear()).putExtra("extra_ext", catalogItem.getExtension()));
                return Unit.INSTANCE;
        }
    }
}
