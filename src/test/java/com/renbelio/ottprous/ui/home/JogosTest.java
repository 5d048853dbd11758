/*
 * Checks the matches feed in two places of the home activity: the list on the JOGOS tab and the
 * rotating match card on the CANAIS tab. Setup reuses HomeScreenTest's session and load helpers
 * before building home. Rows are rendered by creating and binding a view holder directly instead
 * of waiting for RecyclerView layout. Both tests expect three matches from the server: the first
 * lists two channel keys, and the third lists none.
 */
package com.renbelio.ottprous.ui.home;

import static com.renbelio.ottprous.ui.home.HomeScreenTest.page;
import static com.renbelio.ottprous.ui.home.HomeScreenTest.started;
import static com.renbelio.ottprous.ui.home.HomeScreenTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.ThunderTab;

import com.renbelio.ottprous.Wait;
import com.renbelio.ottprous.ui.player.LivePlayerActivity;
import com.turbodev.turboott.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Runs against the stand-in server: its jogos.php has Palmeiras x Flamengo, Grêmio x Bahia and Ponte Preta x Guarani (no channels). */
@RunWith(RobolectricTestRunner.class)
public class JogosTest {
    private HomeActivityTonnySlc home;

    @Before
    public void loadedHome() {
        HomeScreenTest.session("test");
        HomeScreenTest.load();
        home = Robolectric.buildActivity(HomeActivityTonnySlc.class).setup().get();
    }

    /**
     * Always asks for view type 0, so it relies on the adapter building every row with that type.
     * The row is bound off-screen, so clicks on it still reach the adapter's listeners.
     */
    private View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    @Test
    public void jogosPageListsTheMatchesAndOpensThePlayerOnTheirChannels() {
        page(home, ThunderTab.JOGOS, R.id.rv_jogos);
        // Waits until the server's three matches are in the adapter, not merely until the list
        // exists as page ensures.
        assertTrue(Wait.until(() -> ((RecyclerView) home.findViewById(R.id.rv_jogos)).getAdapter().getItemCount() == 3, 20000));
        RecyclerView list = home.findViewById(R.id.rv_jogos);
        View first = row(list, 0);
        assertEquals("Palmeiras 1 x 0 Flamengo", text(first, R.id.tv_title));
        assertTrue(text(first, R.id.tv_match_meta).matches("\\d\\d/\\d\\d  \u2022  \\d\\d:\\d\\d  \u2022  PREMIERE CLUBES  \u2022  SPORTV"));
        assertNotNull(((ImageView) first.findViewById(R.id.iv_home)).getDrawable());

        first.performClick();
        // The loader overlay must be visible right after the click, before the player intent is
        // checked.
        assertEquals(View.VISIBLE, home.findViewById(R.id.fl_home_loader).getVisibility());
        assertArrayEquals(new String[]{"PREMIERE CLUBES", "SPORTV"},
                started(home, LivePlayerActivity.class).getStringArrayExtra("extra_category_keys"));

        // The third match has no channels, so the click shows a toast instead of starting
        // anything.
        row(list, 2).performClick();
        assertEquals("Nenhum canal vinculado a este jogo", ShadowToast.getTextOfLatestToast());
        // started above consumed the player intent, so any intent queued now would come from this
        // click.
        assertEquals(null, shadowOf(home).peekNextStartedActivity());
    }

    @Test
    public void canaisCarouselRotatesTheMatchesAndOpensTheShownOne() {
        View channels = page(home, ThunderTab.CANAIS, R.id.card_match);
        assertTrue(Wait.until(() -> text(channels, R.id.tv_home_match_name).equals("Palmeiras"), 20000));
        assertTrue(text(channels, R.id.tv_home_match_time).matches("\\d\\d:\\d\\d"));
        // Idling the main looper for 10 s moves the Robolectric clock forward and runs the posted
        // rotation callbacks. The card should then show the second match.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("Grêmio", text(channels, R.id.tv_home_match_name));
        assertEquals("Bahia", text(channels, R.id.tv_away_match_name));

        // The click must send the keys of the match now shown, not the first match's keys.
        channels.findViewById(R.id.card_match).performClick();
        assertArrayEquals(new String[]{"ESPN"}, started(home, LivePlayerActivity.class).getStringArrayExtra("extra_category_keys"));
    }
}
