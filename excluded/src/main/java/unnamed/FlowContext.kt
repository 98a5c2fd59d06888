/*
 * Keeps a growable pool of reusable subscriber slots, guarded by this object's monitor.
 * allocateSlot scans circularly from nextIndex, creates missing slots on the way, and takes the
 * first slot whose tryAllocate succeeds; it doubles the array when every slot is in use.
 * releaseSlot frees a slot and resumes the continuations that the slot hands back. Both methods
 * report the change in subscriber count to an optional Flow2 after leaving the lock.
 * getSubscriptionCount creates that Flow2 on first request, seeded with the current count.
 */
package unnamed

import kotlin.coroutines.Continuation

public abstract class FlowContext {
    private var subscriberCount = 0
    private var slots: Array<AbstractSlot?>? = null
    private var nextIndex = 0
    private var subscriptionCount: Flow2? = null

    public abstract fun createSlot(): AbstractSlot

    public abstract fun createSlotArray(): Array<AbstractSlot?>

    internal fun allocateSlot(): AbstractSlot {
        val countFlow: Flow2?
        val allocated: AbstractSlot = synchronized(this) {
            var tmpSlots = this.slots

            if (tmpSlots == null) {
                tmpSlots = this.createSlotArray()
                this.slots = tmpSlots
            } else if (this.subscriberCount >= tmpSlots.size) {
                // The array grows only once subscriberCount reaches its size, so a free slot
                // always exists and the loop ends; for example, 4 taken slots grow to 8, with
                // nulls at indices 4 to 7.
                tmpSlots = tmpSlots.copyOf(tmpSlots.size * 2)
                this.slots = tmpSlots
            }

            var curEmitIndex = this.nextIndex

            var slot: AbstractSlot?
            do {
                slot = tmpSlots[curEmitIndex]

                if (slot == null) {
                    slot = this.createSlot()
                    tmpSlots[curEmitIndex] = slot
                }

                ++curEmitIndex
                if (curEmitIndex >= tmpSlots.size) {
                    curEmitIndex = 0
                }
            } while (!slot.tryAllocate(this))

            // The next search starts just after the slot that was taken.
            this.nextIndex = curEmitIndex
            ++this.subscriberCount
            countFlow = this.subscriptionCount
            slot
        }
        // The count is reported outside the lock
        countFlow?.adjust(1)
        return allocated
    }

    internal fun releaseSlot(s: AbstractSlot) {
        val countFlow: Flow2?
        val resumes: Array<Continuation<Unit>?>

        synchronized(this) {
            --this.subscriberCount
            countFlow = this.subscriptionCount
            if (this.subscriberCount == 0) {
                // With no subscribers left, scanning restarts from index 0.
                this.nextIndex = 0
            }

            resumes = s.freeLocked(this)
        }

        // Continuations are resumed outside the synchronized block, after the slot has been freed.
        for (continuation in resumes) {
            continuation?.resumeWith(Result.success(Unit))
        }

        countFlow?.adjust(-1)
    }

    internal fun getSubscriptionCount(): Flow2 {
        return synchronized(this) {
            val currentSubscriptionCount = subscriptionCount

            currentSubscriptionCount ?: run {
                val subscriptionCountIn = subscriberCount
                Flow2(1, Int.MAX_VALUE, BufferOverflow.DROP_OLDEST).apply {
                    initCount(subscriptionCountIn)
                    subscriptionCount = this
                }
            }
        }
    }
}
