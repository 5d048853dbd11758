/*
 * Handlers for the video detail screen's lists. Picking a season marks its chip, fills the episode
 * list and header, shows the episode panel and then scrolls to it. Picking an episode builds a
 * playlist of every playable episode across all seasons and opens the player at the chosen one.
 * Picking a catalog item looks up its category name and runs the navigation either directly or
 * behind a GatedAction when the content filter flags it. ScrollRunnable performs the deferred
 * scroll.
 */
package app.core;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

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
    /**
     * Selects the branch in invoke and is fixed per instance.
     */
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
                int seasonIndex = (Integer) obj;
                VodDetailActivity vodDetailActivity = this.activity;
                // getOrNull makes an out-of-range index a no-op: nothing changes and Unit is still
                // returned.
                SeriesSeason seriesSeason = (SeriesSeason) CollectionsKt.getOrNull(vodDetailActivity.seasons, seasonIndex);
                if (seriesSeason != null) {
                    vodDetailActivity.selectedIndex = seasonIndex;
                    SeasonChipAdapter holder = vodDetailActivity.seasonAdapter;
                    if (holder == null) {
                        // These checks throw UninitializedPropertyAccessException when the handler
                        // runs before the activity has assigned its views and adapters.
                        Intrinsics.throwUninitializedPropertyAccessException("seasonAdapter");
                        throw null;
                    }
                    holder.selectedPosition = seasonIndex;
                    holder.notifyDataSetChanged();
                    List episodes = seriesSeason.getEpisodes();
                    int size = episodes.size();
                    TextView textView = vodDetailActivity.episodesHeader;
                    if (textView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tvEpisodesHeader");
                        throw null;
                    }
                    // Example: season 2 with 1 episode gives "Temporada 2  ·  1 episódio". With 3
                    // episodes the suffix "s" is added.
                    textView.setText("Temporada " + seriesSeason.getNumber() + "  ·  " + size + " episódio" + (size == 1 ? "" : "s"));
                    View view = vodDetailActivity.episodesPanel;
                    if (view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("panelEpisodes");
                        throw null;
                    }
                    view.setVisibility(View.VISIBLE);
                    EpisodeAdapter episodeAdapter = vodDetailActivity.episodeAdapter;
                    if (episodeAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("episodeAdapter");
                        throw null;
                    }
                    List list = episodes;
                    Intrinsics.checkNotNullParameter(list, "data");
                    episodeAdapter.items = list;
                    episodeAdapter.notifyDataSetChanged();
                    ScrollView scrollView = (ScrollView) vodDetailActivity.findViewById(R.id.scroll_detail);
                    View view2 = vodDetailActivity.episodesPanel;
                    if (view2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("panelEpisodes");
                        throw null;
                    }
                    // The scroll is posted so it runs after the now-visible panel has been laid
                    // out and its getTop is meaningful.
                    view2.post(new ScrollRunnable(scrollView, vodDetailActivity, 1));
                }
                return Unit.INSTANCE;
            case 1:
                SeriesEpisode seriesEpisode = (SeriesEpisode) obj;
                Intrinsics.checkNotNullParameter(seriesEpisode, "ep");
                VodDetailActivity vodDetailActivity2 = this.activity;
                Integer streamId = seriesEpisode.streamId();
                // A missing stream id counts as 0, and any id of 0 or below shows a not-found
                // toast for 5000 ms instead of playing.
                int episodeStreamId = streamId != null ? streamId.intValue() : 0;
                if (episodeStreamId <= 0) {
                    String string = vodDetailActivity2.getString(R.string.thunder_streaming_not_found);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    ToastHelper.show(vodDetailActivity2, string, 5000L);
                } else {
                    String containerExtension = seriesEpisode.getContainerExtension();
                    // A null or blank container extension falls back to "mp4". The same default is
                    // applied to every playlist entry.
                    if (containerExtension == null || StringsKt.isBlank(containerExtension)) {
                        containerExtension = "mp4";
                    }
                    // The season number comes from the episode itself, then from the selected
                    // season's number, and finally defaults to 1.
                    Integer season = seriesEpisode.getSeason();
                    int episodeSeason;
                    if (season != null) {
                        episodeSeason = season.intValue();
                    } else {
                        // Fall back to the number of the currently selected season
                        SeriesSeason currentSeason = (SeriesSeason) CollectionsKt.getOrNull(vodDetailActivity2.seasons, vodDetailActivity2.selectedIndex);
                        if (currentSeason != null) {
                            seasonNumber = currentSeason.getNumber();
                        }
                        episodeSeason = seasonNumber != null ? seasonNumber.intValue() : 1;
                    }
                    // The title is "T" plus the season number, a space and the display title;
                    // season 2 gives "T2 " followed by the display title.
                    StringBuilder sb = new StringBuilder("T");
                    sb.append(episodeSeason);
                    sb.append(' ');
                    sb.append(seriesEpisode.displayTitle());
                    String episodeTitle = sb.toString();
                    ArrayList playlist = new ArrayList();
                    // Flattens all seasons, in list order, into (season number, episode) pairs so
                    // each playlist entry knows its season.
                    Iterable iterable = vodDetailActivity2.seasons;
                    ArrayList numberedEpisodes = new ArrayList();
                    Iterator it = iterable.iterator();
                    while (it.hasNext()) {
                        SeriesSeason playlistSeason = (SeriesSeason) it.next();
                        Iterable seasonEpisodeList = playlistSeason.getEpisodes();
                        // collectionSizeOrDefault sizes the list from the episode count, or 10
                        // when the iterable is not a Collection.
                        ArrayList seasonPairs = new ArrayList(CollectionsKt.collectionSizeOrDefault(seasonEpisodeList, 10));
                        Iterator it2 = seasonEpisodeList.iterator();
                        while (it2.hasNext()) {
                            seasonPairs.add(new Pair(Integer.valueOf(playlistSeason.getNumber()), (SeriesEpisode) it2.next()));
                        }
                        CollectionsKt.addAll(numberedEpisodes, seasonPairs);
                    }
                    // Stays 0 if no playable entry has the clicked stream id.
                    int startIndex = 0;
                    for (Object pair : numberedEpisodes) {
                        Pair seasonEpisode = (Pair) pair;
                        int entrySeason = ((Number) seasonEpisode.getFirst()).intValue();
                        SeriesEpisode entryEpisode = (SeriesEpisode) seasonEpisode.getSecond();
                        Integer entryStream = entryEpisode.streamId();
                        int entryStreamId = entryStream != null ? entryStream.intValue() : 0;
                        // Entries without a positive stream id are skipped, so playlist positions
                        // can differ from the flattened positions. Example: the pairs are A (id
                        // 0), B (id 7) and C (id 9); clicking C gives the playlist [B, C] and a
                        // startIndex of 1.
                        if (entryStreamId > 0) {
                            String entryExtension = entryEpisode.getContainerExtension();
                            if (entryExtension == null || StringsKt.isBlank(entryExtension)) {
                                entryExtension = "mp4";
                            }
                            StringBuilder entryTitle = new StringBuilder("T");
                            entryTitle.append(entrySeason);
                            entryTitle.append(' ');
                            entryTitle.append(entryEpisode.displayTitle());
                            Integer episodeNum = entryEpisode.getEpisodeNum();
                            // A missing episode number is stored as 1.
                            playlist.add(new EpisodeEntry(entryStreamId, entrySeason, episodeNum != null ? episodeNum.intValue() : 1, entryTitle.toString(), entryExtension));
                            // If the same stream id appears more than once, the last match decides
                            // startIndex.
                            if (entryStreamId == episodeStreamId) {
                                startIndex = playlist.size() - 1;
                            }
                        }
                    }
                    // Passes the clicked episode's id, extension and title together with the whole
                    // playlist and the start position into it.
                    vodDetailActivity2.openPlayer(episodeStreamId, containerExtension, true, episodeTitle, vodDetailActivity2.contentId, startIndex, playlist);
                }
                return Unit.INSTANCE;
            default:
                VodDetailActivity vodDetailActivity3 = this.activity;
                CatalogItem catalogItem = (CatalogItem) obj;
                Intrinsics.checkNotNullParameter(catalogItem, "it");
                // Built before the lookup so the same action can either run now or be handed to
                // the gate.
                NavigationAction navigationAction = new NavigationAction(vodDetailActivity3, 4, catalogItem);
                // Series screens search the series categories and others search the VOD
                // categories; in each case the first category with an equal id wins. categoryName
                // stays null when none matches.
                if (vodDetailActivity3.isSeries) {
                    Iterator iterator = HomeRepository.seriesCategories.iterator();
                    Object found;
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
                    Iterator iterator = HomeRepository.vodCategories.iterator();
                    Object found;
                    do {
                        if (!iterator.hasNext()) {
                            found = null;
                            break;
                        }
                        found = iterator.next();
                    } while (!Intrinsics.areEqual(((XtreamCategory) found).getCategoryId(), catalogItem.getCategoryId()));
                    XtreamCategory vodCategory = (XtreamCategory) found;
                    if (vodCategory != null) {
                        categoryName = vodCategory.getCategoryName();
                    }
                }
                // Either the category name or the item title being restricted is enough to route
                // the navigation through the gate.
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
        // x stays 0, and y is the panel's top edge measured within its parent.
        scrollView.smoothScrollTo(0, activity.episodesPanel.getTop());
    }
}
