/*
 * Helpers for UI tests. loggedIn points the session and AppConfig at the local server on port 8765
 * and empties the repository cache. child and click force a RecyclerView layout so item views
 * exist. logMark and requested let a test ask whether the server logged a GET for a path after a
 * given point.
 */
package com.renbelio.ottprous;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.AppConfig;
import app.core.HomeRepository;

import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

/** Lays out lists off-screen, finds views by text and reads the stand-in's request log. */
public final class Views {
    /**
     * Resolved against the working directory. logMark takes its size as the byte offset where a
     * test's requests begin.
     */
    public static final String STUB_LOG = "target/stub-server.log";

    /** A logged-in session on the stand-in, with the current server set and the repository empty. */
    public static void loggedIn() {
        RuntimeEnvironment.getApplication().getSharedPreferences("ottpro_session", 0).edit().putBoolean("logged_in", true)
                .putString("username", "test").putString("password", "test").putString("server_url", "http://127.0.0.1:8765/").apply();
        AppConfig.baseUrl = "http://127.0.0.1:8765/";
        HomeRepository.INSTANCE.clearCache();
    }

    private Views() {
    }

    /**
     * An exact 4000x4000 layout lets many items bind. findViewByPosition returns null if the
     * position is not among the laid-out children.
     */
    public static View child(RecyclerView list, int position) {
        int spec = View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY);
        list.measure(spec, spec);
        list.layout(0, 0, 4000, 4000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    public static View withText(View root, String text) {
        // Matching ignores case. The search is depth-first and returns the first hit in child
        // order.
        if (root instanceof TextView && ((TextView) root).getText().toString().equalsIgnoreCase(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View hit = withText(((ViewGroup) root).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    public static void click(RecyclerView list, String text) {
        // child(list, 0) is called only to force layout. withText must find a match, or
        // performClick throws NullPointerException.
        child(list, 0);
        withText(list, text).performClick();
    }

    public static long logMark() {
        return Paths.get(STUB_LOG).toFile().length();
    }

    /** The stand-in's log line for a GET of path made after mark, or null. */
    public static String requested(long mark, String path) {
        try {
            byte[] all = Files.readAllBytes(Paths.get(STUB_LOG));
            // A mark beyond the file's end restarts from byte 0. Bytes are decoded with the
            // platform charset, and the first matching line wins. For example, mark 100 on a
            // 160-byte log searches only the last 60 bytes.
            for (String line : new String(Arrays.copyOfRange(all, mark > all.length ? 0 : (int) mark, all.length)).split("\n")) {
                if (line.contains("GET " + path)) {
                    return line;
                }
            }
        } catch (java.io.IOException e) {
            // A missing or unreadable log fails the test instead of returning null.
            throw new AssertionError(e);
        }
        return null;
    }
}
