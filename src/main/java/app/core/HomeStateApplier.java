/*
 * A coroutine step that applies one LoadState for the home screen to the given activity. An
 * ErrorMessage either marks the session as server-blocked and shows the expired dialog, or shows
 * its text in the progress view. A ReadyState hides the progress view and records the tab and
 * matches. When the lists differ from the last prefetched ones, it starts loading a handful of
 * poster images through Coil. It then either re-renders the page or updates only the current tab's
 * widgets in place. Any other state throws.
 */
package app.core;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlin.ResultKt;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import coil.Coil;
import coil.ImageLoader;
import coil.request.CachePolicy;
import coil.request.ImageRequest;

import com.renbelio.ottprous.data.model.HomeItem;
import com.renbelio.ottprous.ui.home.HomeActivityTonnySlc;
import com.turbodev.turboott.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class HomeStateApplier extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The LoadState this instance applies; set by create and read once by invokeSuspend.
     */
    public Object state;
    public final HomeActivityTonnySlc activity;

    public HomeStateApplier(HomeActivityTonnySlc activityTonnySlc, Continuation continuation) {
        super(2, continuation);
        this.activity = activityTonnySlc;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        HomeStateApplier applier = new HomeStateApplier(this.activity, continuation);
        applier.state = obj;
        return applier;
    }

    @Override
    public final Object invoke(Object state, Object continuation) {
        // Each call builds a fresh instance through create, so every emitted state gets its own
        // state field; invokeSuspend runs directly and the method returns Unit.
        HomeStateApplier applier = (HomeStateApplier) create((LoadState) state, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        applier.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows first if the coroutine resumed with a failure, before the state is looked at.
        ResultKt.throwOnFailure(result);
        LoadState uiState = (LoadState) this.state;
        if (uiState instanceof ErrorMessage) {
            ErrorMessage error = (ErrorMessage) uiState;
            // Only the exact text ACCOUNT_BLOCKED takes the blocked path; any other message is
            // shown in tvProgress.
            if (error.message.equals("ACCOUNT_BLOCKED")) {
                SessionStore session = this.activity.session;
                if (session != null) {
                    session.setServerBlocked(true);
                    this.activity.showExpiredDialog(true);
                } else {
                    // The activity's lateinit session has not been assigned; this call throws, so
                    // the throw null after it is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("session");
                    throw null;
                }
            } else {
                // tvProgress is read twice, and a null on either read throws the
                // uninitialized-property exception.
                TextView progressView = this.activity.tvProgress;
                if (progressView != null) {
                    progressView.setVisibility(View.VISIBLE);
                    TextView progressText = this.activity.tvProgress;
                    if (progressText != null) {
                        progressText.setText(error.message);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("tvProgress");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("tvProgress");
                    throw null;
                }
            }
        } else if (uiState instanceof ReadyState) {
            TextView progressView = this.activity.tvProgress;
            if (progressView != null) {
                progressView.setVisibility(View.GONE);
                ReadyState ready = (ReadyState) uiState;
                this.activity.selectedTab = ready.tab;
                List matches = ready.matches;
                this.activity.matchList = matches;
                this.activity.updateTabStyles();
                // A snapshot of the eight lists in a fixed order. List equality compares element
                // by element, so prefetching reruns only when some list's contents differ from the
                // snapshot stored in cachedItems.
                List catalog = CollectionsKt.listOf(new List[]{ready.vod, ready.vodCinema, ready.series, ready.seriesNovelas, ready.seriesNetflix, ready.seriesAnimes, ready.seriesDoramas, ready.matches});
                boolean catalogChanged = true;
                if (!catalog.equals(this.activity.cachedItems)) {
                    this.activity.cachedItems = catalog;
                    // Movie images come from vodCinema and fall back to vod when that list is
                    // empty.
                    List filmes = ready.vodCinema;
                    if (filmes.isEmpty()) {
                        filmes = ready.vod;
                    }
                    // Collect the image URLs of the first visible items to prefetch them
                    ArrayList allImages = new ArrayList();
                    // URLs are gathered in this order: the first movie's poster, the next two
                    // movies, the first two and the next two series, four novelas, the first item
                    // of seriesNetflix, the first movie again, and the first anime and dorama.
                    // take and drop simply yield fewer items on short lists, while getOrNull and
                    // firstOrNull yield null for empty ones.
                    allImages.add(HomeActivityTonnySlc.resolvePosterUrl((HomeItem) CollectionsKt.getOrNull(filmes, 0)));
                    Iterator<HomeItem> filmeItems = CollectionsKt.take(CollectionsKt.drop(filmes, 1), 2).iterator();
                    while (filmeItems.hasNext()) {
                        HomeItem homeItem = filmeItems.next();
                        // For these items imageUrl is preferred and bannerUrl is the fallback; a
                        // null item contributes null.
                        allImages.add(homeItem != null ? homeItem.getImageUrl() != null ? homeItem.getImageUrl() : homeItem.getBannerUrl() : null);
                    }
                    Iterator<HomeItem> seriesItems = CollectionsKt.take(ready.series, 2).iterator();
                    while (seriesItems.hasNext()) {
                        allImages.add(HomeActivityTonnySlc.resolvePosterUrl(seriesItems.next()));
                    }
                    Iterator<HomeItem> moreSeriesItems = CollectionsKt.take(CollectionsKt.drop(ready.series, 2), 2).iterator();
                    while (moreSeriesItems.hasNext()) {
                        HomeItem homeItem = moreSeriesItems.next();
                        allImages.add(homeItem != null ? homeItem.getImageUrl() != null ? homeItem.getImageUrl() : homeItem.getBannerUrl() : null);
                    }
                    Iterator<HomeItem> novelaItems = CollectionsKt.take(ready.seriesNovelas, 4).iterator();
                    while (novelaItems.hasNext()) {
                        allImages.add(HomeActivityTonnySlc.resolvePosterUrl(novelaItems.next()));
                    }
                    HomeItem firstFeatured = (HomeItem) CollectionsKt.firstOrNull(ready.seriesNetflix);
                    allImages.add(firstFeatured != null ? firstFeatured.getImageUrl() != null ? firstFeatured.getImageUrl() : firstFeatured.getBannerUrl() : null);
                    HomeItem firstFilme = (HomeItem) CollectionsKt.firstOrNull(filmes);
                    allImages.add(firstFilme != null ? firstFilme.getImageUrl() != null ? firstFilme.getImageUrl() : firstFilme.getBannerUrl() : null);
                    allImages.add(HomeActivityTonnySlc.resolvePosterUrl((HomeItem) CollectionsKt.firstOrNull(ready.seriesAnimes)));
                    allImages.add(HomeActivityTonnySlc.resolvePosterUrl((HomeItem) CollectionsKt.firstOrNull(ready.seriesDoramas)));
                    // Nulls are dropped and the rest are trimmed. Only strings starting with http
                    // are kept; the false flag turns off ignoreCase, and https passes too.
                    // distinct then removes repeats, such as the first movie, whose image can be
                    // added twice.
                    ArrayList nonNullImages = new ArrayList();
                    ListIterator imageIterator = allImages.listIterator(0);
                    while (imageIterator.hasNext()) {
                        Object image = imageIterator.next();
                        if (image != null) {
                            nonNullImages.add(image);
                        }
                    }
                    ArrayList trimmedImages = new ArrayList(CollectionsKt.collectionSizeOrDefault(nonNullImages, 10));
                    int size = nonNullImages.size();
                    for (int i = 0; i < size; i++) {
                        trimmedImages.add(StringsKt.trim((CharSequence) nonNullImages.get(i)).toString());
                    }
                    ArrayList httpImages = new ArrayList();
                    int trimmedSize = trimmedImages.size();
                    for (int i = 0; i < trimmedSize; i++) {
                        String image = (String) trimmedImages.get(i);
                        if (StringsKt.startsWith(image, "http", false)) {
                            httpImages.add(image);
                        }
                    }
                    Iterable uniqueImages = CollectionsKt.distinct(httpImages);
                    // Each URL is enqueued on the application-wide Coil loader with memory and
                    // disk caching enabled; the requests are not awaited here.
                    ImageLoader imageLoader = Coil.imageLoader(this.activity.getApplicationContext());
                    for (String url : (Iterable<String>) uniqueImages) {
                        imageLoader.enqueue(new ImageRequest.Builder(this.activity.getApplicationContext()).data(url).memoryCachePolicy(CachePolicy.ENABLED).diskCachePolicy(CachePolicy.ENABLED).build());
                    }
                }
                // A second snapshot, compared with pendingCatalog, which holds the lists last
                // handed to renderPage; it is tracked separately from the prefetch snapshot in
                // cachedItems.
                List currentCatalog = CollectionsKt.listOf(new List[]{ready.vod, ready.vodCinema, ready.series, ready.seriesNovelas, ready.seriesNetflix, ready.seriesAnimes, ready.seriesDoramas, ready.matches});
                // catalogChanged ends up false when the tab is JOGOS or the lists equal
                // pendingCatalog. The same tab with the same lists therefore takes the in-place
                // branch, while a different tab always re-renders.
                if (ready.tab == ThunderTab.JOGOS || currentCatalog.equals(this.activity.pendingCatalog)) {
                    catalogChanged = false;
                }
                // A re-render stores the tab and snapshot first, so an identical next state takes
                // the in-place path.
                if (this.activity.pendingTab != ready.tab || catalogChanged) {
                    this.activity.pendingTab = ready.tab;
                    this.activity.pendingCatalog = currentCatalog;
                    this.activity.renderPage(ready);
                } else {
                    // The in-place update depends on the tab ordinal. Ordinal 0 rebinds the match
                    // card, 1 resubmits the match list, 6 changes nothing, and any other ordinal
                    // re-renders anyway.
                    int ordinal = ready.tab.ordinal();
                    if (ordinal == 0) {
                        ViewGroup flContent = this.activity.contentFrame;
                        if (flContent == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("flContent");
                            throw null;
                        }
                        // The match card is taken to be the content frame's first child; when
                        // there is no child, nothing is rebound and the timer is not touched.
                        View card = flContent.getChildAt(0);
                        if (card != null) {
                            if (!this.activity.matchList.isEmpty()) {
                                // The carousel index resets to 0 when the new list is shorter. For
                                // example, index 5 with 3 matches shows match 0.
                                if (this.activity.channelCarouselIndex >= this.activity.matchList.size()) {
                                    this.activity.channelCarouselIndex = 0;
                                }
                                this.activity.bindMatchCard(card, (GameInfo) this.activity.matchList.get(this.activity.channelCarouselIndex));
                            }
                            // The carousel timer is refreshed even when the match list is empty.
                            this.activity.updateCarouselTimer();
                        }
                    } else if (ordinal == 1) {
                        ViewGroup flContent = this.activity.contentFrame;
                        if (flContent == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("flContent");
                            throw null;
                        }
                        // Only a RecyclerView with id rv_jogos holding a MatchListAdapter receives
                        // the new matches; otherwise this branch leaves the view as it was.
                        RecyclerView rv = (RecyclerView) flContent.findViewById(R.id.rv_jogos);
                        RecyclerView.Adapter adapter = rv != null ? rv.getAdapter() : null;
                        MatchListAdapter matchListAdapter = adapter instanceof MatchListAdapter ? (MatchListAdapter) adapter : null;
                        if (matchListAdapter != null) {
                            matchListAdapter.submitList(matches);
                        }
                    } else if (ordinal != 6) {
                        this.activity.renderPage(ready);
                    }
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("tvProgress");
                throw null;
            }
        } else {
            // Only ErrorMessage and ReadyState are handled; any other state throws.
            throw new UncheckedException();
        }
        return Unit.INSTANCE;
    }
}
