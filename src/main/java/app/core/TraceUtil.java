/*
 * Reports whether Android system tracing is currently enabled.
 */
package app.core;

import android.os.Trace;

public abstract class TraceUtil {
    public static boolean isEnabled() {
        return Trace.isEnabled();
    }
}
