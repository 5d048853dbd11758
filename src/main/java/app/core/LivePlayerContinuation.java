/*
 * Continuation for LivePlayerActivity.ensureChannelsLoaded. When resumed, it stores the result,
 * sets the sign bit of label, and calls that function again with itself, carrying the owning
 * activity.
 */
package app.core;

import com.renbelio.ottprous.ui.player.LivePlayerActivity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LivePlayerContinuation extends ContinuationImpl {
    public LivePlayerActivity activity;
    public Object result;
    public int label;
    public final LivePlayerActivity owner;

    public LivePlayerContinuation(LivePlayerActivity activity, Continuation completion) {
        super(completion);
        this.owner = activity;
    }

    @Override 
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set while the lower bits of label are kept unchanged.
        this.label |= Integer.MIN_VALUE;
        return LivePlayerActivity.ensureChannelsLoaded(this.owner, this);
    }
}
