/*
 * Batches state requests for a bottom or side sheet behavior into one callback posted on the sheet
 * view's next animation frame. scheduleSettle stores the latest requested state in pendingState.
 * If nothing is posted yet, it posts postAction and sets posted, so later calls only overwrite
 * pendingState. The constructor used fixes kind, the behavior type and which runnable is posted.
 */
package app.core;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;
import java.util.WeakHashMap;

public final class SheetSettleScheduler {
    /**
     * Latest state passed to scheduleSettle while a view was present; each call overwrites it, so
     * a burst of calls keeps only the last value.
     */
    public int pendingState;
    /**
     * scheduleSettle only ever sets this flag; while it is true no further callback is posted.
     */
    public boolean posted;
    public final int kind;
    public final ViewBehavior behavior;
    public final Runnable postAction;

    public SheetSettleScheduler(SideSheetBehavior sideSheetBehavior) {
        this.kind = 1;
        this.behavior = sideSheetBehavior;
        this.postAction = new ActionRunnable(25, this);
    }

    public final void scheduleSettle(int state) {
        Runnable postAction = this.postAction;
        ViewBehavior behavior = this.behavior;
        switch (this.kind) {
            case 0: {
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) behavior;
                Reference viewRef = bottomSheetBehavior.viewRef;
                // Requests made while the behavior has no view reference, or the reference is
                // cleared, are dropped without touching pendingState.
                if (viewRef != null && viewRef.get() != null) {
                    this.pendingState = state;
                    // For example, calls with states 3 and then 4 before the frame post one
                    // callback and leave pendingState at 4.
                    if (!this.posted) {
                        View view = (View) bottomSheetBehavior.viewRef.get();
                        ProgressTask progressTask = (ProgressTask) postAction;
                        WeakHashMap animatorMap = ViewCompat.animatorMap;
                        view.postOnAnimation(progressTask);
                        this.posted = true;
                    }
                }
                return;
            }
            default: {
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) behavior;
                Reference viewRef = sideSheetBehavior.viewRef;
                if (viewRef != null && viewRef.get() != null) {
                    this.pendingState = state;
                    if (!this.posted) {
                        View view = (View) sideSheetBehavior.viewRef.get();
                        ActionRunnable actionRunnable = (ActionRunnable) postAction;
                        WeakHashMap animatorMap = ViewCompat.animatorMap;
                        view.postOnAnimation(actionRunnable);
                        this.posted = true;
                    }
                }
                return;
            }
        }
    }

    public SheetSettleScheduler(BottomSheetBehavior bottomSheetBehavior) {
        this.kind = 0;
        this.behavior = bottomSheetBehavior;
        this.postAction = new ProgressTask(2, this);
    }
}
