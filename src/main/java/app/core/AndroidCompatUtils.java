/*
 * Static wrappers, one per platform call: turning off a view's default focus highlight,
 * registering a broadcast receiver that other apps cannot send to, and making a scheduled job wait
 * until device storage is not low.
 */
package app.core;

import android.app.job.JobInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

public abstract class AndroidCompatUtils {
    public static void disableFocusHighlight(View view) {
        view.setDefaultFocusHighlightEnabled(false);
    }

    public static Intent registerNotExportedReceiver(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        // Returns whatever registerReceiver returns for the filter; that is null when no sticky
        // broadcast matches.
        return context.registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void setStorageNotLow(JobInfo.Builder builder) {
        builder.setRequiresStorageNotLow(true);
    }
}
