/*
 * Walks the app screen by screen under Robolectric. For each intent, run builds the activity, lets
 * it settle, saves its picture and one per tab, calls act, then takes the next started intent.
 * settle and save are shared by run and saveTabs. Because settle stops as soon as a start is
 * pending, the 20-second wait after act usually ends once a screen launches. The loop ends after
 * app.steps screens or when a screen starts nothing.
 */
package com.renbelio.ottprous;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.turbodev.turboott.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app under Robolectric the way a launcher would: the manifest's launcher activity, then each
 * activity it starts, printing the screen and saving its picture to target/screens. Run by tools/run-app.sh.
 * -Dapp.user / -Dapp.pass are typed on the login screen; -Dapp.steps limits the screens followed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land")
public class AppLauncher {
    @Test
    public void run() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        // This is the package's launcher intent. It is null when no launcher activity is declared,
        // and then the loop never runs.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        File dir = new File("target/screens");
        dir.mkdirs();
        // Reads the system property app.steps, falling back to 12 when it is unset or not a
        // number.
        int steps = Integer.getInteger("app.steps", 12);
        for (int step = 1; intent != null && step <= steps; step++) {
            // The intent's component class is loaded by name; asSubclass throws ClassCastException
            // if it is not an Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity screen = Robolectric.buildActivity(type, intent).setup().get();
            settle(screen, 2000);
            // For example, a type named Home at step 3 gives 03-Home.
            String name = String.format("%02d-%s", step, type.getSimpleName());
            save(screen, new File(dir, name + ".png"));
            System.out.println("screen " + step + ": " + type.getSimpleName() + " -> target/screens/" + name + ".png");
            saveTabs(screen, dir, name);
            act(screen);
            settle(screen, 20000);
            // getNextStartedActivity takes the pending intent. Null here ends the loop.
            intent = shadowOf(screen).getNextStartedActivity();
        }
    }

    /** What a person does on each screen before the next one opens. */
    private void act(Activity screen) {
        View confirm = screen.findViewById(R.id.btn_confirm_device);
        if (confirm != null) {
            confirm.performClick();
        }
        String user = System.getProperty("app.user");
        View login = screen.findViewById(R.id.btn_active);
        // Login happens only when app.user is set and the screen has both the login button and the
        // user-name field. The password defaults to empty.
        if (user != null && login != null && screen.findViewById(R.id.edt_auth_user_name) != null) {
            ((EditText) screen.findViewById(R.id.edt_auth_user_name)).setText(user);
            ((EditText) screen.findViewById(R.id.edt_auth_password)).setText(System.getProperty("app.pass", ""));
            login.performClick();
        }
    }

    /** On a screen with tabs (home), each tab's page in turn. */
    private void saveTabs(Activity screen, File dir, String name) throws Exception {
        android.view.ViewGroup tabs = screen.findViewById(R.id.ll_tabs);
        for (int i = 0; tabs != null && i < tabs.getChildCount(); i++) {
            View tab = tabs.getChildAt(i);
            if (!(tab instanceof android.widget.TextView)) {
                continue;
            }
            tab.performClick();
            settle(screen, 1500);
            String label = ((android.widget.TextView) tab).getText().toString();
            // The label keeps only ASCII letters and digits. So a tab labelled Séries at index 2
            // of 03-Home is saved as 03-Home-2-Sries.png.
            String file = name + "-" + i + "-" + label.replaceAll("[^A-Za-z0-9]", "") + ".png";
            save(screen, new File(dir, file));
            System.out.println("  tab " + label + " -> target/screens/" + file);
        }
    }

    /** Runs the main looper until the screen starts another activity or the time is up. */
    private void settle(Activity screen, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        // peekNextStartedActivity only looks, leaving the intent in place for run to take.
        while (System.currentTimeMillis() < end && shadowOf(screen).peekNextStartedActivity() == null) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // A last idle runs work posted during the final sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void save(Activity screen, File file) throws Exception {
        View root = screen.getWindow().getDecorView();
        // Math.max keeps the bitmap at least 1x1, because createBitmap rejects a zero width or
        // height when the view has not been laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
