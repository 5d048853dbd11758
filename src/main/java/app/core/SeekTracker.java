/*
 * A slot in a SubscriptionCount pool that tracks one index. A negative pendingSeek marks the slot
 * as free. claimSeek takes the pool's currentIndex and lowers minSlotIndex to it when needed.
 * takeSeekResult resets the slot to -1, clears pending and returns the continuations that freeSlot
 * gives for the old index.
 */
package app.core;

public final class SeekTracker extends Slot {

       public long pendingSeek;

       public CancellableContinuation pending;

       @Override

       public final boolean claimSeek(FlowSlotPool q) {

              SubscriptionCount s = (SubscriptionCount) q;

              // Only a free slot can be claimed; a slot already holding an index returns false and
              // is left as it is.
              if (this.pendingSeek < 0) {

                     long head = s.currentIndex;

                     if (head < s.minSlotIndex) {

                            s.minSlotIndex = head;

                     }

                     this.pendingSeek = head;

                     return true;

              }

              return false;

       }

       @Override

       public final Continuation[] takeSeekResult(FlowSlotPool q) {

              SubscriptionCount s = (SubscriptionCount) q;

              long seek = this.pendingSeek;

              this.pendingSeek = -1L;

              this.pending = (CancellableContinuation) null;

              return s.freeSlot(seek);

       }
}
