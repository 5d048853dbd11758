/*
 * Tests start-up routing. On a first run, the main activity sends the user to the device-type
 * screen. The choice confirmed there is saved in the ottpro_session preferences, and the next
 * start goes straight to the splash screen. Both tests read preferences through prefs and capture
 * launches through startedBy.
 */
package com.renbelio.ottprous;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.robolectric.RuntimeEnvironment;

import com.renbelio.ottprous.ui.splash.DeviceTypeActivityRenbeLio;
import com.renbelio.ottprous.ui.splash.StudioLiveSlcSplashActivity;
import com.turbodev.turboott.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartRoutingTest {
    private SharedPreferences prefs() {
        Context context = RuntimeEnvironment.getApplication();
        return context.getSharedPreferences("ottpro_session", 0);
    }

    private Intent startedBy(android.app.Activity activity) {
        // Idling the main looper first runs any launch posted to it. Otherwise a posted start
        // would still be pending and the method would return null.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void firstRunAsksForTheDeviceType() {
        TonnyStudioSlcMainActivity main = Robolectric.buildActivity(TonnyStudioSlcMainActivity.class).setup().get();
        Intent next = startedBy(main);
        assertEquals(DeviceTypeActivityRenbeLio.class.getName(), next.getComponent().getClassName());
        // After routing, the main activity must have finished itself.
        assertTrue(main.isFinishing());
    }

    @Test
    public void deviceTypeChoiceIsSavedAndUsedOnTheNextStart() {
        ActivityController<DeviceTypeActivityRenbeLio> controller = Robolectric.buildActivity(DeviceTypeActivityRenbeLio.class).setup();
        DeviceTypeActivityRenbeLio screen = controller.get();
        screen.findViewById(R.id.ll_mode_mobile).performClick();
        // Tapping the mobile option sets isTvMode to false before the choice is confirmed.
        assertFalse(screen.isTvMode);
        screen.findViewById(R.id.btn_confirm_device).performClick();

        assertTrue(prefs().getBoolean("device_type_selected", false));
        // The default true makes this check fail if is_tv_mode was never written.
        assertFalse(prefs().getBoolean("is_tv_mode", true));
        assertEquals(StudioLiveSlcSplashActivity.class.getName(), startedBy(screen).getComponent().getClassName());

        // The next start skips the choice, and the screen shown again keeps mobile selected.
        TonnyStudioSlcMainActivity main = Robolectric.buildActivity(TonnyStudioSlcMainActivity.class).setup().get();
        assertEquals(StudioLiveSlcSplashActivity.class.getName(), startedBy(main).getComponent().getClassName());
        // A newly built device-type screen reads the saved choice back, so isTvMode starts false.
        DeviceTypeActivityRenbeLio again = Robolectric.buildActivity(DeviceTypeActivityRenbeLio.class).setup().get();
        assertFalse(again.isTvMode);
    }
}
