/*
 * Tests the login activity against the server whose address is written under "dns_list" before the
 * activity is built. login fills both fields and presses the activate button. Outcomes are read
 * from the state text, the session preferences and the next started activity. Covers a good login,
 * three rejected ones, the activation wait shown on open, and a refused auto-test.
 */
package com.renbelio.ottprous.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;

import com.renbelio.ottprous.Wait;
import com.renbelio.ottprous.ui.loader.RenbeLioLoaderActivity;
import com.turbodev.turboott.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Runs against the stand-in server (tools/stub-server.sh start). */
@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest {
    private SharedPreferences prefs;
    private RenbeLioLoginActivity screen;

    @Before
    public void open() {
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("ottpro_session", 0);
        // This must happen before setup(), because the activity can read the list while it is
        // created.
        prefs.edit().putString("dns_list", "http://127.0.0.1:8765/").apply();
        screen = Robolectric.buildActivity(RenbeLioLoginActivity.class).setup().get();
    }

    private String state() {
        return ((TextView) screen.findViewById(R.id.tv_state)).getText().toString();
    }

    private void login(String user, String pass) {
        ((EditText) screen.findViewById(R.id.edt_auth_user_name)).setText(user);
        ((EditText) screen.findViewById(R.id.edt_auth_password)).setText(pass);
        // The click only starts the request; the reply arrives later, so every caller waits on the
        // state text or the preferences.
        screen.findViewById(R.id.btn_active).performClick();
    }

    @Test
    public void goodCredentialsStoreTheSessionAndOpenTheLoader() {
        login("test", "test");
        assertTrue(Wait.until(() -> shadowOf(screen).peekNextStartedActivity() != null, 20000));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(RenbeLioLoaderActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(prefs.getBoolean("logged_in", false));
        assertEquals("test", prefs.getString("username", ""));
        // exp_date is compared as the stored string, exactly as the server sent it.
        assertEquals("4102358400", prefs.getString("exp_date", ""));
        // Compared by prefix, so a trailing slash or path after the address still passes.
        assertTrue(prefs.getString("server_url", "").startsWith("http://127.0.0.1:8765"));
    }

    @Test
    public void emptyWrongAndExpiredLoginsEachSayWhy() {
        login("", "");
        // Empty fields are refused with only a 5 s wait, which is shorter than the 20 s the
        // server-backed cases allow.
        assertTrue(Wait.until(() -> state().equals("Preencha usuário e senha"), 5000));
        // All three attempts share one screen. Each waits for its own distinct message, so the
        // text left by an earlier attempt cannot satisfy the next check.
        login("test", "nope");
        assertTrue(Wait.until(() -> state().equals("Usuário ou senha incorretos"), 20000));
        login("expired", "expired");
        assertTrue(Wait.until(() -> state().equals("Conta expirada"), 20000));
        assertFalse(prefs.getBoolean("logged_in", false));
        // None of the three attempts may log in or leave the screen.
        assertEquals(null, shadowOf(screen).peekNextStartedActivity());
    }

    @Test
    public void unactivatedDeviceWaitsWithACountdown() {
        String waiting = screen.getString(R.string.login_waiting_activation);
        // No login is attempted: opening the screen alone should end in the activation wait, with
        // a countdown that becomes non-empty.
        assertTrue(Wait.until(() -> state().equals(waiting), 20000));
        TextView countdown = screen.findViewById(R.id.tv_panel_countdown);
        assertTrue(Wait.until(() -> countdown.getText().length() > 0, 5000));
        assertFalse(prefs.getBoolean("logged_in", false));
    }

    @Test
    public void refusedAutoTestTurnsTheFeatureOff() {
        // The feature is switched on before the click, so the only way it can read false
        // afterwards is that the refusal wrote it.
        prefs.edit().putBoolean("auto_test_enabled", true).apply();
        screen.findViewById(R.id.btn_auto_test).performClick();
        // The default of true means a missing key keeps the wait going; only an explicit false
        // ends it.
        assertTrue(Wait.until(() -> !prefs.getBoolean("auto_test_enabled", true), 20000));
        assertFalse(prefs.getBoolean("logged_in", false));
        assertFalse(screen.findViewById(R.id.btn_auto_test).isShown());
    }
}
