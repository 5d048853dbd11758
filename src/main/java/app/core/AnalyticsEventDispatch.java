/*
 * Hands an event time, an int value and a boolean to each analytics listener that a ListenerSet
 * passes in. A type code picks which of three static DefaultAnalyticsCollector methods receives
 * them.
 */
package app.core;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class AnalyticsEventDispatch implements ListenerSet.Event {
    public final int type;
    public final AnalyticsListener.EventTime eventTime;
    public final int value;
    public final boolean flag;

    /**
     * Arguments arrive as value, then type, then flag. Type 0 selects n0, 1 selects j0, and any
     * other number falls through to G.
     */
    public AnalyticsEventDispatch(AnalyticsListener.EventTime eventTime, int i, int i2, boolean z) {
        this.type = i2;
        this.eventTime = eventTime;
        this.flag = z;
        this.value = i;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        int type = this.type;
        AnalyticsListener.EventTime eventTime = this.eventTime;
        boolean flag = this.flag;
        int value = this.value;
        // The listener comes in as Object from ListenerSet and must be an AnalyticsListener, or
        // the cast throws ClassCastException.
        AnalyticsListener analyticsListener = (AnalyticsListener) obj;
        switch (type) {
            case 0:
                DefaultAnalyticsCollector.n0(eventTime, value, flag, analyticsListener);
                break;
            case 1:
                DefaultAnalyticsCollector.j0(eventTime, value, flag, analyticsListener);
                break;
            default:
                DefaultAnalyticsCollector.G(eventTime, value, flag, analyticsListener);
                break;
        }
    }

    /**
     * Shorthand for type 1, so invoke always goes to j0.
     */
    public AnalyticsEventDispatch(AnalyticsListener.EventTime eventTime, int i, boolean z) {
        this.type = 1;
        this.eventTime = eventTime;
        this.value = i;
        this.flag = z;
    }
}
