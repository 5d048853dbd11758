/*
 * Reacts to one of three events on the live player activity, chosen by the kind fixed at
 * construction. Kind 0 takes a tapped channel, looks up its category name, and then either selects
 * it in the list, plays it, or sends it through a gated confirmation. Kind 1 opens the channel's
 * program guide. Any other kind takes an archive program and starts catch-up playback for the last
 * tapped channel. That path writes an ordered list of candidate stream URLs into the activity's
 * sourceUrls, resets sourceIndex to 0, plays the first URL and fills the info panel.
 */
package app.core;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renbelio.ottprous.data.model.ArchiveProgram;
import com.renbelio.ottprous.data.model.LiveChannel;
import com.renbelio.ottprous.data.model.XtreamCategory;
import com.renbelio.ottprous.ui.player.LivePlayerActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ChannelPlaybackHandler implements Function1 {
    /**
     * Picks the branch in invoke: 0 for a channel tap, 1 for the guide, and anything else for an
     * archive program; invoke casts its argument to the type that branch expects, so a mismatched
     * value fails the cast.
     */
    public final int kind;
	public final LivePlayerActivity activity;

    public ChannelPlaybackHandler(LivePlayerActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

	@Override
	public final Object invoke(Object value) {
        switch (kind) {
            case 0 -> {
                LiveChannel liveChannel = (LiveChannel) value;
                Intrinsics.checkNotNullParameter(liveChannel, "ch");
                // Stays null when no category id matches the channel's, and isRestricted then gets
                // null for the category name.
                String categoryName = null;
                // First category whose id matches the channel's, or null if none does.
                XtreamCategory xtreamCategory = null;
                for (Object obj : this.activity.categories) {
                    if (Intrinsics.areEqual(((XtreamCategory) obj).getCategoryId(), liveChannel.getCategoryId())) {
                        xtreamCategory = (XtreamCategory) obj;
                        break;
                    }
                }
                if (xtreamCategory != null) {
                    categoryName = xtreamCategory.getCategoryName();
                }
                // Plays or selects unless the channel or its category name is restricted; then the
                // PIN confirmation comes first.
                if (!ContentFilter.isRestricted(categoryName) && !ContentFilter.isRestricted(liveChannel.getName())) {
                    // In playback mode a tap only moves the list selection; otherwise playChannel
                    // starts the channel at once.
                    if (this.activity.playbackMode) {
                        this.activity.selectChannelFromList(liveChannel);
                    } else {
                        this.activity.playChannel(liveChannel, true);
                    }
                } else {
                    GatedAction.show(this.activity, new NavigationAction(this.activity, 2, liveChannel));
                }
                return Unit.INSTANCE;
            }

            case 1 -> {
                LiveChannel channel = (LiveChannel) value;
                Intrinsics.checkNotNullParameter(channel, "ch");
                this.activity.showChannelEpg(channel);
                return Unit.INSTANCE;
            }

            default -> {

                LivePlayerActivity liveActivity = activity;
                ArchiveProgram archiveProgram = (ArchiveProgram) value;
                Intrinsics.checkNotNullParameter(archiveProgram, "program");
                // Archive programs carry no channel, so the channel comes from the last tap; if
                // none was tapped, nothing happens and Unit is still returned.
                LiveChannel channel = liveActivity.lastTappedChannel;
                if (channel != null) {
                    // The current channel changes before the credentials are checked, so it
                    // changes even when no source URL can be built.
                    liveActivity.currentChannel = channel;
                    int id = channel.getId();
                    // A configured base URL takes precedence; the session's stored server URL is
                    // used only when that one is blank.
                    String serverUrl = AppConfig.baseUrl;
                    if (StringsKt.isBlank(serverUrl)) {
                        SessionStore sessionStore = liveActivity.session;
                        if (sessionStore == null) {
                            // Throws if the session was never assigned, so the throw null after it
                            // is never reached.
                            Intrinsics.throwUninitializedPropertyAccessException("session");
                            throw null;
                        }
                        serverUrl = sessionStore.getServerUrl();
                    }
                    String base = PlayerFactory.normalizeBaseUrl(serverUrl);
                    SessionStore sessionStore2 = liveActivity.session;
                    if (sessionStore2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("session");
                        throw null;
                    }
                    String username = sessionStore2.getUsername();
                    SessionStore sessionStore3 = liveActivity.session;
                    if (sessionStore3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("session");
                        throw null;
                    }
                    String password = sessionStore3.getPassword();
                    // An empty list means nothing plays, because firstOrNull below returns null
                    // and the whole display update is skipped.
                    List<String> list = CollectionsKt.emptyList();
                    // A blank base, username or password leaves no candidate sources at all.
                    if (StringsKt.isBlank(base) || StringsKt.isBlank(username) || StringsKt.isBlank(password)) {
                        liveActivity.sourceUrls = list;
                    } else {
                        String encodedUser = PlayerFactory.urlEncode(username);
                        String encodedPassword = PlayerFactory.urlEncode(password);
                        int durationMin = archiveProgram.getDurationMin();
                        String startToken = archiveProgram.getStartToken();
                        // With user a, password b, duration 60, start token T and stream id 7,
                        // this yields the base followed by /timeshift/a/b/60/T/7.ts.
                        String tsUrl = base + "/timeshift/" + encodedUser + "/" + encodedPassword + "/" + durationMin + "/" + startToken + "/" + id + ".ts";
                        String m3u8Url = base + "/timeshift/" + encodedUser + "/" + encodedPassword + "/" + durationMin + "/" + startToken + "/" + id + ".m3u8";
                        // Carries the same values as query parameters to a script endpoint instead
                        // of path segments.
                        String phpUrl = base + "/streaming/timeshift.php?username=" + encodedUser + "&password=" + encodedPassword + "&stream=" + id + "&start=" + startToken + "&duration=" + durationMin;
                        // Matches tsUrl but inserts the username and password without encoding, so
                        // it differs from tsUrl only when encoding changes them.
                        String plainTsUrl = base + "/timeshift/" + username + "/" + password + "/" + durationMin + "/" + startToken + "/" + id + ".ts";
                        // List order decides which URL is tried first: index 0, the encoded .ts
                        // path.
                        liveActivity.sourceUrls = ArraysKt.toList(new String[]{tsUrl, m3u8Url, phpUrl, plainTsUrl});
                    }
                    // Reset so the new list is read from its start, even if the previous source
                    // list had advanced.
                    liveActivity.sourceIndex = 0;
                    String firstUrl = (String) CollectionsKt.firstOrNull(liveActivity.sourceUrls);
                    if (firstUrl != null) {
                        liveActivity.updateSourceLabel();
                        liveActivity.playUrl(firstUrl);
                        liveActivity.setCatalogVisible(false);
                        TextView channelText = liveActivity.tvInfoChannel;
                        if (channelText == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("tvInfoChannel");
                            throw null;
                        }
                        // Joins number and name with two spaces, so 12 and News show as "12
                        // News".
                        channelText.setText(channel.getNum() + "  " + channel.getName());
                        TextView nowText = liveActivity.tvInfoNow;
                        if (nowText == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("tvInfoNow");
                            throw null;
                        }
                        nowText.setText("Playback: " + archiveProgram.getTitle());
                        // Hours and minutes in 24-hour form, using the device's default locale.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
                        TextView nextText = liveActivity.tvInfoNext;
                        if (nextText == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("tvInfoNext");
                            throw null;
                        }
                        // getStartSec and getStopSec are epoch seconds; for example, 3600 becomes
                        // 3600000 ms before being formatted, and the two times are joined with a
                        // dash.
                        long millisPerSecond = 1000;
                        // millisPerSecond is long, so seconds times 1000 is computed in long before building
                        // the Date.
                        nextText.setText(simpleDateFormat.format(new Date(archiveProgram.getStartSec() * millisPerSecond)) + " — " + simpleDateFormat.format(new Date(archiveProgram.getStopSec() * millisPerSecond)));
                        ProgressBar progressBar = liveActivity.pbEpg;
                        if (progressBar == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("pbEpg");
                            throw null;
                        }
                        // The guide progress bar starts empty for the archive item.
                        progressBar.setProgress(0);
                        liveActivity.updateSourceLabel();
                        View view = liveActivity.panelInfo;
                        if (view == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("panelInfo");
                            throw null;
                        }
                        view.setVisibility(View.VISIBLE);
                        // Playback is marked as loading and the catalog hide is scheduled as the
                        // final steps, after the panel is visible.
                        liveActivity.setLoading(true);
                        liveActivity.scheduleCatalogHide();
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
