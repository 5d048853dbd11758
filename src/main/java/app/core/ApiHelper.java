/*
 * Static pass-through helpers for Android platform calls. Each method forwards its arguments to
 * one method on a surface control, a render node, a view or a track-change event builder. The two
 * clear methods remove a render effect by passing null.
 */
package app.core;

import android.graphics.RenderNode;
import android.media.metrics.TrackChangeEvent;
import android.view.AttachedSurfaceControl;
import android.view.SurfaceControl;
import android.view.View;

public abstract class ApiHelper {
    public static void applyTransactionOnDraw(AttachedSurfaceControl attachedSurfaceControl, SurfaceControl.Transaction transaction) {
        attachedSurfaceControl.applyTransactionOnDraw(transaction);
    }

    public static void clearNodeRenderEffect(RenderNode renderNode) {
        renderNode.setRenderEffect(null);
    }

    public static void clearViewRenderEffect(View view) {
        view.setRenderEffect(null);
    }

    public static void setTrackChangeReason(TrackChangeEvent.Builder builder, int i) {
        builder.setTrackChangeReason(i);
    }

    public static void setTrackStateOn(TrackChangeEvent.Builder builder) {
        // The track state is fixed at 1, so callers cannot choose a different state through this
        // helper.
        builder.setTrackState(1);
    }
}
