package app.core;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.os.Handler;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.renbelio.ottprous.data.model.CatalogItem;
import com.renbelio.ottprous.data.model.SeriesEpisode;
import com.renbelio.ottprous.data.model.SeriesSeason;
import com.renbelio.ottprous.data.model.XtreamCategory;
import com.renbelio.ottprous.ui.vod.VodDetailActivity;
import com.turbodev.turboott.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Each instance performs one of three actions, chosen by caseId: 0 selects a season by index, 1
 * plays an episode, and any other value opens a catalog item. Every branch returns
 * Unit.INSTANCE.
 */
public final class VodDetailCallback implements Function1 {
    public final int caseId;
    public final VodDetailActivity activity;

    public VodDetailCallback(VodDetailActivity vodDetailActivity, int i) {
        this.caseId = i;
        this.activity = vodDetailActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        Integer seasonNumber = null;
        String categoryName = null;
        switch (this.caseId) {
            case 0:
                int intValue = (Integer) obj;
                VodDetailActivity vodDetailActivity = this.activity;
                // A null season leaves the selection, the header and the episode panel untouched.
                SeriesSeason seriesSeason = (SeriesSeason) CollectionsKt.getOrNull(vodDetailActivity.seasons, intValue);
                if (seriesSeason != null) {
                    vodDetailActivity.selectedIndex = intValue;
                    SeasonChipAdapter holder = vodDetailActivity.seasonAdapter;
                    if (holder == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("seasonAdapter");
                        throw null;
                    }
                    // Keeps the season list highlight in step with selectedIndex.
                    holder.selectedPosition = intValue;
                    holder.notifyDataSetChanged();
                    List episodes = seriesSeason.getEpisodes();
                    int size = episodes.size();
                    TextView textView = vodDetailActivity.episodesHeader;
                    if (textView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tvEpisodesHeader");
                        throw null;
                    }
                    // For season 2 with 1 episode this reads "Temporada 2  ·  1 episódio". Any
                    // other count adds "s", as in "3 episódios".
                    textView.setText("Temporada " + seriesSeason.getNumber() + "  ·  " + size + " episódio" + (size == 1 ? "" : "s"));
                    View view = vodDetailActivity.episodesPanel;
                    if (view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("panelEpisodes");
                        throw null;
                    }
                    view.setVisibility(0);
                    EpisodeAdapter episodeAdapter = vodDetailActivity.episodeAdapter;
                    if (episodeAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("episodeAdapter");
                        throw null;
                    }
                    List list = episodes;
                    Intrinsics.checkNotNullParameter(list, "data");
                    // The selected season's episode list replaces the adapter's items outright.
                    episodeAdapter.items = list;
                    episodeAdapter.notifyDataSetChanged();
                    ScrollView scrollView = (ScrollView) vodDetailActivity.findViewById(R.id.scroll_detail);
                    View view2 = vodDetailActivity.episodesPanel;
                    if (view2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("panelEpisodes");
                        throw null;
                    }
                    // Posting defers the scroll until after the panel's visibility change and the
                    // pending layout.
                    view2.post(new ScrollRunnable(scrollView, vodDetailActivity, 1));
                }
                return Unit.INSTANCE;
            case 1:
                SeriesEpisode seriesEpisode = (SeriesEpisode) obj;
                int i1 = VodDetailActivity.ZERO;
                Intrinsics.checkNotNullParameter(seriesEpisode, "ep");
                VodDetailActivity vodDetailActivity2 = this.activity;
                Integer streamId = seriesEpisode.streamId();
                int intValue2 = streamId != null ? streamId.intValue() : 0;
                // A missing or non-positive stream id cannot be played, so only a 5-second toast
                // is shown.
                if (intValue2 <= 0) {
                    Handler handler = ToastHelper.handler;
                    String string = vodDetailActivity2.getString(R.string.thunder_streaming_not_found);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    ToastHelper.show(vodDetailActivity2, string, 5000L);
                } else {
                    String containerExtension = seriesEpisode.getContainerExtension();
                    // A null or blank extension falls back to "mp4". The same rule applies to
                    // every playlist entry below.
                    if (containerExtension == null || StringsKt.isBlank(containerExtension)) {
                        containerExtension = "mp4";
                    }
                    // The season comes from the episode if set, then from the selected season's
                    // number, and otherwise is 1.
                    Integer season = seriesEpisode.getSeason();
                    int intValue3;
                    if (season != null) {
                        intValue3 = season.intValue();
                    } else {
                        // Fall back to the number of the currently selected season
                        SeriesSeason currentSeason = (SeriesSeason) CollectionsKt.getOrNull(vodDetailActivity2.seasons, vodDetailActivity2.selectedIndex);
                        if (currentSeason != null) {
                            seasonNumber = currentSeason.getNumber();
                        }
                        intValue3 = seasonNumber != null ? seasonNumber.intValue() : 1;
                    }
                    // For season 2 and displayTitle "Pilot" the title is "T2 Pilot".
                    StringBuilder sb = new StringBuilder("T");
                    sb.append(intValue3);
                    sb.append(' ');
                    sb.append(seriesEpisode.displayTitle());
                    String sb2 = sb.toString();
                    // The playlist holds every playable episode of every season, in season order
                    // and then list order.
                    ArrayList arrayList = new ArrayList();
                    Iterable iterable = vodDetailActivity2.seasons;
                    ArrayList arrayList2 = new ArrayList();
                    Iterator it = iterable.iterator();
                    while (it.hasNext()) {
                        SeriesSeason seriesSeason2 = (SeriesSeason) it.next();
                        Iterable episodes2 = seriesSeason2.getEpisodes();
                        ArrayList arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(episodes2, 10));
                        Iterator it2 = episodes2.iterator();
                        while (it2.hasNext()) {
                            // Each episode is paired with its season's number, so entries do not
                            // depend on the episode's own season field.
                            arrayList3.add(new Pair(Integer.valueOf(seriesSeason2.getNumber()), (SeriesEpisode) it2.next()));
                        }
                        CollectionsKt.addAll(arrayList2, arrayList3);
                    }
                    // This is the start index for the player. It stays 0 if the chosen stream id
                    // is not in the playlist. If ids repeat, the last match wins.
                    int i = 0;
                    for (Object obj2 : arrayList2) {
                        Pair seasonEpisode = (Pair) obj2;
                        int intValue4 = ((Number) seasonEpisode.getFirst()).intValue();
                        SeriesEpisode seriesEpisode2 = (SeriesEpisode) seasonEpisode.getSecond();
                        Integer streamId2 = seriesEpisode2.streamId();
                        int intValue5 = streamId2 != null ? streamId2.intValue() : 0;
                        if (intValue5 > 0) {
                            String containerExtension2 = seriesEpisode2.getContainerExtension();
                            if (containerExtension2 == null || StringsKt.isBlank(containerExtension2)) {
                                containerExtension2 = "mp4";
                            }
                            StringBuilder sb3 = new StringBuilder("T");
                            sb3.append(intValue4);
                            sb3.append(' ');
                            sb3.append(seriesEpisode2.displayTitle());
                            Integer episodeNum = seriesEpisode2.getEpisodeNum();
                            // A missing episode number is stored as 1.
                            arrayList.add(new EpisodeEntry(intValue5, intValue4, episodeNum != null ? episodeNum.intValue() : 1, sb3.toString(), containerExtension2));
                            if (intValue5 == intValue2) {
                                i = arrayList.size() - 1;
                            }
                        }
                    }
                    vodDetailActivity2.openPlayer(intValue2, containerExtension, true, sb2, vodDetailActivity2.contentId, i, arrayList);
                }
                return Unit.INSTANCE;
            default:
                VodDetailActivity vodDetailActivity3 = this.activity;
                CatalogItem catalogItem = (CatalogItem) obj;
                int i2 = VodDetailActivity.ZERO;
                Intrinsics.checkNotNullParameter(catalogItem, "it");
                // Navigation is built first so it can run either directly or behind the
                // confirmation.
                NavigationAction navigationAction = new NavigationAction(vodDetailActivity3, 4, catalogItem);
                if (vodDetailActivity3.isSeries) {
                    HomeRepository homeRepository = HomeRepository.INSTANCE;
                    Iterator iterator = HomeRepository.seriesCategories.iterator();
                    Object found;
                    // Linear search for the first category whose id matches the item's. If nothing
                    // matches, categoryName stays null.
                    do {
                        if (!iterator.hasNext()) {
                            found = null;
                            break;
                        }
                        found = iterator.next();
                    } while (!Intrinsics.areEqual(((XtreamCategory) found).getCategoryId(), catalogItem.getCategoryId()));
                    XtreamCategory xtreamCategory = (XtreamCategory) found;
                    if (xtreamCategory != null) {
                        categoryName = xtreamCategory.getCategoryName();
                    }
                } else {
                    HomeRepository homeRepository2 = HomeRepository.INSTANCE;
                    Iterator iterator = HomeRepository.vodCategories.iterator();
                    Object found;
                    do {
                        if (!iterator.hasNext()) {
                            found = null;
                            break;
                        }
                        found = iterator.next();
                    } while (!Intrinsics.areEqual(((XtreamCategory) found).getCategoryId(), catalogItem.getCategoryId()));
                    XtreamCategory xtreamCategory2 = (XtreamCategory) found;
                    if (xtreamCategory2 != null) {
                        categoryName = xtreamCategory2.getCategoryName();
                    }
                }
                // If either the category name or the title is flagged, the user must confirm
                // before navigating.
                if (ContentFilter.isRestricted(categoryName) || ContentFilter.isRestricted(catalogItem.getTitle())) {
                    GatedAction.show(vodDetailActivity3, new GatedAction(6, navigationAction));
                } else {
                    navigationAction.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}

/** Scrolls the detail screen down to its episode list once that list is laid out. */
final class ScrollRunnable implements Runnable {
    public final ScrollView scrollView;
    public final VodDetailActivity activity;
    public final int kind;

    public ScrollRunnable(ScrollView scrollView, VodDetailActivity activity, int kind) {
        this.scrollView = scrollView;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        scrollView.smoothScrollTo(0, activity.episodesPanel.getTop());
    }
}
