/*
 * Shared setup for UI tests. loggedIn writes a logged-in session for user test on the local server
 * into the ottpro_session preferences. If the shared HomeRepository lacks movies or live channels,
 * it also runs the loader activity. Later calls in the same JVM then reuse the loaded lists.
 * titles forces a layout of a results grid and reads back each card's title.
 */
package com.renbelio.ottprous;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.HomeRepository;

import com.renbelio.ottprous.ui.loader.RenbeLioLoaderActivity;
import com.turbodev.turboott.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** A logged-in session with the stand-in's catalog in the repository (the loader fills it once). */
public final class Catalog {
    private Catalog() {
    }

    public static SharedPreferences loggedIn() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("ottpro_session", 0);
        prefs.edit().putBoolean("logged_in", true).putString("username", "test").putString("password", "test")
                .putString("server_url", "http://127.0.0.1:8765/").apply();
        // Either list being empty triggers a full load. The 60-second wait fails the test if the
        // loader never starts its next screen.
        if (HomeRepository.vodAll.isEmpty() || HomeRepository.liveChannels.isEmpty()) {
            RenbeLioLoaderActivity loader = Robolectric.buildActivity(RenbeLioLoaderActivity.class).setup().get();
            assertTrue(Wait.until(() -> shadowOf(loader).peekNextStartedActivity() != null, 60000));
        }
        return prefs;
    }

    /** Lays the grid out and returns the titles of its poster cards. */
    public static List<String> titles(RecyclerView rv) {
        // An exact 1920x4000 size makes the RecyclerView create views for as many items as fit.
        // Only those laid-out children are read below.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1920, 4000);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Every child must contain txtLibPosterTitle; otherwise findViewById returns null and
            // the cast chain throws.
            titles.add(((TextView) rv.getChildAt(i).findViewById(R.id.txtLibPosterTitle)).getText().toString());
        }
        return titles;
    }
}
