/*
 * Tests home-screen dialogs and menus against the local server: the expired and banned dialogs,
 * the renewal check, exit confirmation, account, settings and support dialogs, logout, cache
 * clearing, and the parental PIN. Sessions come from HomeScreenTest.session with the user names
 * expired, banned or test. dialogWith waits until the newest dialog contains a given view, then
 * returns that dialog's decor view so its widgets can be read and clicked.
 */
package com.renbelio.ottprous.ui.home;

import static com.renbelio.ottprous.ui.home.HomeScreenTest.page;
import static com.renbelio.ottprous.ui.home.HomeScreenTest.started;
import static com.renbelio.ottprous.ui.home.HomeScreenTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import app.core.CatalogDatabase;
import app.core.ThunderTab;

import com.renbelio.ottprous.Wait;
import com.renbelio.ottprous.ui.loader.RenbeLioLoaderActivity;
import com.renbelio.ottprous.ui.login.RenbeLioLoginActivity;
import com.renbelio.ottprous.ui.renewal.RenewalActivity;
import com.renbelio.ottprous.ui.vod.VodDetailActivity;
import com.turbodev.turboott.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Runs against the stand-in server (tools/stub-server.sh start). */
@RunWith(RobolectricTestRunner.class)
public class HomeMenusTest {
    private HomeActivityTonnySlc open() {
        return Robolectric.buildActivity(HomeActivityTonnySlc.class).setup().get();
    }

    private View dialogWith(int id) {
        // Polls up to 20 seconds because dialogs may open after background work. Requiring the id
        // means an earlier dialog without it is never returned.
        assertTrue(Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(id) != null, 20000));
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private long rows(String table) {
        // Counts rows directly in the shared CatalogDatabase instance, so clearing is checked
        // without going through the UI.
        return DatabaseUtils.queryNumEntries(CatalogDatabase.getInstance(RuntimeEnvironment.getApplication()).getReadableDatabase(), table);
    }

    @Test
    public void expiredAccountShowsTheDialogWithAQrAndRenewOpensTheRenewalScreen() {
        // The expired dialog must reflect these values. The payment URL becomes a QR image, and
        // the number ends the contact line.
        HomeScreenTest.session("expired").edit().putString("exp_date", "1000000000").putBoolean("is_tv_mode", true)
                .putString("renewal_payment_url", "http://127.0.0.1:8765/pay").putString("whatsapp_number", "5511999").apply();
        HomeActivityTonnySlc home = open();
        View dialog = dialogWith(R.id.iv_expired_qr);
        // A BitmapDrawable in the QR view shows an image was produced for it.
        assertTrue(((ImageView) dialog.findViewById(R.id.iv_expired_qr)).getDrawable() instanceof BitmapDrawable);
        assertTrue(text(dialog, R.id.tv_expired_whatsapp).endsWith("5511999"));
        dialog.findViewById(R.id.btn_expired_renew).performClick();
        // The default true makes this fail unless the renewal intent sets extra_renew_blocked to
        // false.
        assertFalse(started(home, RenewalActivity.class).getBooleanExtra("extra_renew_blocked", true));
    }

    @Test
    public void bannedAccountIsFoundBlockedByTheSessionCheck() {
        SharedPreferences prefs = HomeScreenTest.session("banned");
        HomeActivityTonnySlc home = open();
        View dialog = dialogWith(R.id.tv_expired_title);
        assertEquals(home.getString(R.string.expired_blocked_title), text(dialog, R.id.tv_expired_title));
        // The banned check must also have written server_blocked into the session preferences.
        assertTrue(prefs.getBoolean("server_blocked", false));
    }

    @Test
    public void renewalCheckAgainstUnpaidBillingReportsNotRenewed() {
        HomeScreenTest.session("test").edit().putString("exp_date", "4102358400").apply();
        RenewalActivity renewal = Robolectric.buildActivity(RenewalActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RenewalActivity.class).putExtra("extra_renew_blocked", true)).setup().get();
        renewal.findViewById(R.id.btn_renew_check).performClick();
        String notYet = renewal.getString(R.string.renew_not_yet);
        // The message is polled because the renewal check answers in the background. Not-yet must
        // start no activity.
        assertTrue(Wait.until(() -> text(renewal.getWindow().getDecorView(), R.id.tv_renew_message).equals(notYet), 20000));
        assertEquals(null, shadowOf(renewal).peekNextStartedActivity());
    }

    @Test
    public void backAsksBeforeClosingTheApp() {
        HomeScreenTest.session("test").edit().putString("brand", "Marca").apply();
        HomeActivityTonnySlc home = open();
        // Back goes through the dispatcher, so the activity's registered callback handles it. The
        // app stays open until the yes button is clicked.
        home.getOnBackPressedDispatcher().onBackPressed();
        View dialog = dialogWith(R.id.btn_exit_yes);
        assertEquals(home.getString(R.string.exit_confirm_msg, "Marca"), text(dialog, R.id.tv_exit_msg));
        assertFalse(home.isFinishing());
        dialog.findViewById(R.id.btn_exit_yes).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void explorarTilesOpenTheAccountSettingsSupportAndLogoutDialogs() {
        SharedPreferences prefs = HomeScreenTest.session("test");
        prefs.edit().putString("whatsapp_number", "5511999").putString("brand", "Marca").apply();
        HomeActivityTonnySlc home = open();
        home.findViewById(R.id.tv_login).performClick();
        assertTrue(text(dialogWith(R.id.tv_account_user), R.id.tv_account_user).contains("test"));
        View explorar = page(home, ThunderTab.EXPLORAR, R.id.tile_logout);
        explorar.findViewById(R.id.tile_settings).performClick();
        assertEquals("Versão 1.0", text(dialogWith(R.id.btn_settings_version), R.id.btn_settings_version));
        explorar.findViewById(R.id.tile_support).performClick();
        assertEquals("WhatsApp: 5511999", text(dialogWith(R.id.tv_support_whatsapp), R.id.tv_support_whatsapp));

        explorar.findViewById(R.id.tile_logout).performClick();
        // The local-only logout must start the login screen.
        dialogWith(R.id.btn_logout_local_only).findViewById(R.id.btn_logout_local_only).performClick();
        started(home, RenbeLioLoginActivity.class);
        // Login keys are gone from the preferences, while the panel brand is kept.
        assertFalse(prefs.contains("logged_in") || prefs.contains("username") || prefs.contains("server_url"));
        assertEquals("Marca", prefs.getString("brand", ""));
    }

    @Test
    public void clearCacheEmptiesTheTablesAndReloads() {
        HomeScreenTest.session("test");
        HomeScreenTest.load();
        assertTrue(rows("channels") > 0);
        HomeActivityTonnySlc home = open();
        // Home's own refresh saves rows in the background: let it finish before clearing.
        Wait.until(() -> false, 3000);
        page(home, ThunderTab.EXPLORAR, R.id.tile_cache).findViewById(R.id.tile_cache).performClick();
        // Counts cannot be negative, so a sum of zero means each of the four tables is empty.
        assertEquals(0, rows("channels") + rows("vods") + rows("series") + rows("categories"));
        // After clearing, home starts the loader and finishes itself.
        started(home, RenbeLioLoaderActivity.class);
        assertTrue(home.isFinishing());
    }

    @Test
    public void restrictedTitleOpensOnlyAfterTheParentalPin() {
        HomeScreenTest.session("test");
        HomeScreenTest.load();
        HomeActivityTonnySlc home = open();
        View movies = page(home, ThunderTab.FILMES, R.id.card_movie_slider);
        // The movie slider shows a title containing XXX, which is the restricted item behind the
        // PIN.
        assertTrue(text(movies, R.id.tv_slider_title).contains("XXX"));
        movies.findViewById(R.id.card_movie_slider).performClick();
        View pin = dialogWith(R.id.edt_pin_1);
        // Tapping the restricted card opens the PIN dialog and starts nothing yet.
        assertEquals(null, shadowOf(home).peekNextStartedActivity());
        int[] edits = {R.id.edt_pin_1, R.id.edt_pin_2, R.id.edt_pin_3, R.id.edt_pin_4};
        for (int id : edits) ((EditText) pin.findViewById(id)).setText("1");
        pin.findViewById(R.id.btn_pin_confirm).performClick();
        // PIN 1111 is refused. Nothing starts, and the same dialog fields take the next attempt.
        assertEquals(null, shadowOf(home).peekNextStartedActivity());
        for (int id : edits) ((EditText) pin.findViewById(id)).setText("0");
        pin.findViewById(R.id.btn_pin_confirm).performClick();
        // PIN 0000 is accepted, and the detail screen opens for item 210.
        assertEquals(210, started(home, VodDetailActivity.class).getIntExtra("extra_id", 0));
    }
}
