/*
 * Handles the end of one half of an item change animation for a RecyclerView item animator: kind 0
 * works on the change's old holder and any other kind on its new holder. On end it detaches
 * itself, restores the view's alpha and translation, reports the holder finished to the owner,
 * removes it from the owner's running animations and then calls dispatchFinishedWhenDone.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemAnimatorListener extends AnimatorListenerAdapter {
    /**
     * 0 means the old holder of the change; any other value means the new holder.
     */
    public final int kind;
    public final ItemAnimatorImpl owner;
    public final ChangeInfo info;
    public final ViewPropertyAnimator animation;
    public final View view;

    public ItemAnimatorListener(ItemAnimatorImpl owner, ChangeInfo info, ViewPropertyAnimator animation, View view, int kind) {
        super();
        this.kind = kind;
        this.owner = owner;
        this.info = info;
        this.animation = animation;
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch(this.kind) {
            case 0: {
                // Clears the listener first so the view's reused ViewPropertyAnimator doesn't call
                // this again for a later animation on the same view.
                this.animation.setListener(null);
                // Resets alpha and translation to their identity values so a recycled view doesn't
                // keep where the animation ended.
                this.view.setAlpha(1.0f);
                this.view.setTranslationX(0.0f);
                this.view.setTranslationY(0.0f);
                ChangeInfo changeInfo = this.info;
                RecyclerView.ViewHolder holder = changeInfo.oldHolder;
                // The holder is reported finished before it leaves runningAnimations, and
                // dispatchFinishedWhenDone comes last so it sees the list without this holder.
                this.owner.dispatchAnimationFinished(holder);
                this.owner.runningAnimations.remove(changeInfo.oldHolder);
                this.owner.dispatchFinishedWhenDone();
                return;
            }
            default: {
                this.animation.setListener(null);
                this.view.setAlpha(1.0f);
                this.view.setTranslationX(0.0f);
                this.view.setTranslationY(0.0f);
                ChangeInfo changeInfo = this.info;
                RecyclerView.ViewHolder holder = changeInfo.newHolder;
                this.owner.dispatchAnimationFinished(holder);
                this.owner.runningAnimations.remove(changeInfo.newHolder);
                this.owner.dispatchFinishedWhenDone();
                return;
            }
        }
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        switch(this.kind) {
            case 0: {
                RecyclerView.ViewHolder holder = this.info.oldHolder;
                // Start only reads the holder and touches the owner; no start event is sent from
                // here.
                this.owner.getClass();
                return;
            }
            default: {
                RecyclerView.ViewHolder holder = this.info.newHolder;
                this.owner.getClass();
            }
        }
    }
}
