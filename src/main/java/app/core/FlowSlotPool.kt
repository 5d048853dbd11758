/*
 * Keeps a growable, reusable array of subscriber slots, with all bookkeeping synchronized on the
 * pool. allocate and free keep allocatedCount and nextIndex in step under the lock. The optional
 * SubscriptionCount is updated only after the lock is released. Subclasses supply the array and
 * slot factories.
 */
package app.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

abstract class FlowSlotPool {

    @JvmField var slots: Array<Slot?>? = null
    @JvmField var allocatedCount: Int = 0
    @JvmField var nextIndex: Int = 0
    @JvmField var subscriptionCount: SubscriptionCount? = null

    fun allocate(): Slot {
        val slot: Slot
        val sc: SubscriptionCount?
        synchronized(this) {
            var currentSlots = slots
            if (currentSlots == null) {
                currentSlots = createSlotArray()
                slots = currentSlots
            } else if (allocatedCount >= currentSlots.size) {
                // A full array doubles in size, e.g. 2 used of 2 grows to 4 with the new entries
                // null, giving the scan room to create a slot.
                currentSlots = currentSlots.copyOf(currentSlots.size * 2)
                slots = currentSlots
            }
            var index = nextIndex
            // Scan slots round-robin until one can be taken
            while (true) {
                val candidate = currentSlots[index]
                    ?: createSlot().also { currentSlots[index] = it }

                // The index advances past the candidate before it is tried, so nextIndex ends just
                // after the taken slot, wrapping to 0.
                index++
                if (index >= currentSlots.size) index = 0

                if (candidate.tryAllocate(this)) {
                    slot = candidate
                    break
                }
            }
            nextIndex = index
            allocatedCount++
            sc = subscriptionCount
        }
        sc?.update(+1)
        return slot
    }

    fun free(slot: Slot) {
        val sc: SubscriptionCount?
        val toResume: Array<Continuation<Unit>?>
        synchronized(this) {
            allocatedCount--
            if (allocatedCount == 0) {
                // Once no slot is held, the next scan starts from the beginning.
                nextIndex = 0
            }
            sc = subscriptionCount
            toResume = slot.release(this)
        }
        // Continuations returned by release are resumed outside the lock.
        for (cont in toResume) {
            cont?.resume(Unit)
        }
        sc?.update(-1)
    }

    fun getSubscriptionCount(): SubscriptionCount =
        synchronized(this) {
            // Created on first request and seeded with the current allocatedCount.
            subscriptionCount ?: SubscriptionCount(allocatedCount).also {
                subscriptionCount = it
            }
        }

    abstract fun createSlotArray(): Array<Slot?>

    abstract fun createSlot(): Slot
}
