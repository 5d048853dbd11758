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

/**
 * kind selects the action: 0 taps a channel, 1 opens its guide, anything else plays an archive
 * program.
 */
public final class ChannelPlaybackHandler implements Function1 {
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
                int i = LivePlayerActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(liveChannel, "ch");
                String string = null;
                // First category whose id matches the channel's, or null if none does.
                XtreamCategory xtreamCategory = null;
                for (Object obj : this.activity.categories) {
                    if (Intrinsics.areEqual(((XtreamCategory) obj).getCategoryId(), liveChannel.getCategoryId())) {
                        xtreamCategory = (XtreamCategory) obj;
                        break;
                    }
                }
                if (xtreamCategory != null) {
                    string = xtreamCategory.getCategoryName();
                }
                // Plays or selects unless the channel or its category name is restricted; then the
                // PIN confirmation comes first.
                if (!ContentFilter.isRestricted(string) && !ContentFilter.isRestricted(liveChannel.getName())) {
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
                LiveChannel liveChannel2 = (LiveChannel) value;
                int i3 = LivePlayerActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(liveChannel2, "ch");
                this.activity.showChannelEpg(liveChannel2);
                return Unit.INSTANCE;
            }

            default -> {

                LivePlayerActivity liveActivity = activity;
                ArchiveProgram archiveProgram = (ArchiveProgram) value;
                int i4 = LivePlayerActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(archiveProgram, "program");
                // The archive program is played on the last tapped channel; with none, nothing
                // changes.
                LiveChannel liveChannel3 = liveActivity.lastTappedChannel;
                if (liveChannel3 != null) {
                    liveActivity.currentChannel = liveChannel3;
                    int id = liveChannel3.getId();
                    // A non-blank configured override wins over the session's server URL.
                    String serverUrl = AppConfig.baseUrl;
                    if (StringsKt.isBlank(serverUrl)) {
                        SessionStore sessionStore = liveActivity.session;
                        if (sessionStore == null) {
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
                    List<String> list = CollectionsKt.emptyList();
                    // Any blank credential or base leaves an empty candidate list, so nothing
                    // plays below, though currentChannel was already switched.
                    if (StringsKt.isBlank(base) || StringsKt.isBlank(username) || StringsKt.isBlank(password)) {
                        liveActivity.sourceUrls = list;
                    } else {
                        String b = PlayerFactory.urlEncode(username);
                        String b2 = PlayerFactory.urlEncode(password);
                        int durationMin = archiveProgram.getDurationMin();
                        String startToken = archiveProgram.getStartToken();
                        // Candidates are tried in list order. Example: user "u", password "p", 60
                        // minutes, channel id 7 gives "<base>/timeshift/u/p/60/<start>/7.ts".
                        String str = base + "/timeshift/" + b + "/" + b2 + "/" + durationMin + "/" + startToken + "/" + id + ".ts";
                        String str2 = base + "/timeshift/" + b + "/" + b2 + "/" + durationMin + "/" + startToken + "/" + id + ".m3u8";
                        String str3 = base + "/streaming/timeshift.php?username=" + b + "&password=" + b2 + "&stream=" + id + "&start=" + startToken + "&duration=" + durationMin;
                        // The last candidate repeats the first path with username and password
                        // left unencoded.
                        String str4 = base + "/timeshift/" + username + "/" + password + "/" + durationMin + "/" + startToken + "/" + id + ".ts";
                        liveActivity.sourceUrls = ArraysKt.toList(new String[]{str, str2, str3, str4});
                    }
                    // Reset so source switching starts from the first candidate.
                    liveActivity.sourceIndex = 0;
                    String str6 = (String) CollectionsKt.firstOrNull(liveActivity.sourceUrls);
                    if (str6 != null) {
                        liveActivity.updateSourceLabel();
                        liveActivity.playUrl(str6);
                        liveActivity.setCatalogVisible(false);
                        TextView textView = liveActivity.tvInfoChannel;
                        if (textView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("tvInfoChannel");
                            throw null;
                        }
                        textView.setText(liveChannel3.getNum() + "  " + liveChannel3.getName());
                        TextView textView2 = liveActivity.tvInfoNow;
                        if (textView2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("tvInfoNow");
                            throw null;
                        }
                        textView2.setText("Playback: " + archiveProgram.getTitle());
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
                        TextView textView3 = liveActivity.tvInfoNext;
                        if (textView3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("tvInfoNext");
                            throw null;
                        }
                        long j = 1000;
                        // j is long, so seconds times 1000 is computed in long before building the
                        // Date.
                        textView3.setText(simpleDateFormat.format(new Date(archiveProgram.getStartSec() * j)) + " — " + simpleDateFormat.format(new Date(archiveProgram.getStopSec() * j)));
                        ProgressBar progressBar = liveActivity.pbEpg;
                        if (progressBar == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("pbEpg");
                            throw null;
                        }
                        // Recorded programs have no live progress, so the bar starts empty.
                        progressBar.setProgress(0);
                        liveActivity.updateSourceLabel();
                        View view = liveActivity.panelInfo;
                        if (view == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("panelInfo");
                            throw null;
                        }
                        view.setVisibility(View.VISIBLE);
                        liveActivity.setLoading(true);
                        liveActivity.scheduleCatalogHide();
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
