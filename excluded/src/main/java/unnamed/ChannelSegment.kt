/*
 * A fixed-size block of channel cells kept in one atomic array with two slots per cell, plus the
 * handling for requests cancelled while parked in those cells. onCancellation rereads a cell's
 * state in a loop, moves a waiting request to an interrupted state by compare-and-set, clears the
 * element, and reports through onCancelledRequest, which informs the channel of receiver
 * cancellations and then calls onSlotCleaned.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReferenceArray

import kotlin.coroutines.CoroutineContext

class ChannelSegment<E>(
    id: Long,
    prev: ChannelSegment<E>?,
    val channel: DispatcherContext<E>?,
    pointers: Int
) : SegmentBase<ChannelSegment<E>>(id, prev, pointers) {
    override val maxSlots: Int get() = SEGMENT_SIZE
    // Elements at even positions, cell states at odd positions.
    val states = AtomicReferenceArray<Any?>(SEGMENT_SIZE * 2)

    /**
     * Cell i's state is at slot 2i+1 and its element at 2i; for example, cell 3 uses slots 6 and
     * 7.
     */
    fun getState(index: Int): Any? = states[index * 2 + 1]
    fun setState(index: Int, value: StateSymbol) {
        states[index * 2 + 1] = value
    }

    fun casState(index: Int, from: Any?, to: Any?) = states.compareAndSet(index * 2 + 1, from, to)

    /**
     * Cancels the request in the `index`-th cell; indices from [SEGMENT_SIZE] on denote senders.
     * A waiting request is marked as interrupted, and a cancelled sender's element is passed to
     * the channel's undelivered-element handler.
     */
    override fun onCancellation(index: Int, context: CoroutineContext) {
        // Sender indices are offset by SEGMENT_SIZE, so subtracting it gives the cell; a receiver
        // index is used as is.
        val isSender = index >= SEGMENT_SIZE
        var cellIndex = index
        if (isSender) cellIndex -= SEGMENT_SIZE
        // The element is read before the state loop so it can still go to the undelivered-element
        // handler after the slot is cleared.
        @Suppress("UNCHECKED_CAST")
        val element = states[cellIndex * 2] as E
        while (true) {
            val cellState = getState(cellIndex)
            if (cellState is ReceiveWaiter<*> || cellState is SelectInstance<*>) {
                // A failed compare-and-set means another thread changed the state first, so the
                // loop reads it again.
                if (casState(cellIndex, cellState, if (isSender) INTERRUPTED_SEND else INTERRUPTED_RCV)) {
                    setElementLazy(cellIndex, null)
                    // Only the thread that wins the compare-and-set calls this; a cell already
                    // found interrupted below returns without it.
                    onCancelledRequest(cellIndex, !isSender)
                    if (isSender) {
                        channel!!.onUndeliveredElement?.let { onUndeliveredElement ->
                            ContextUtils.callUndeliveredElementCatchingException(onUndeliveredElement, element, null)
                                ?.let { handleCoroutineException(context, it) }
                        }
                    }
                    return
                }
                continue
            }
            when {
                cellState === INTERRUPTED_SEND || cellState === INTERRUPTED_RCV -> {
                    setElementLazy(cellIndex, null)
                    if (isSender) {
                        channel!!.onUndeliveredElement?.let { onUndeliveredElement ->
                            ContextUtils.callUndeliveredElementCatchingException(onUndeliveredElement, element, null)
                                ?.let { handleCoroutineException(context, it) }
                        }
                    }
                    return
                }
                // The cell is being resumed, read its state again.
                cellState === RESUMING_BY_EB || cellState === RESUMING_BY_RCV -> continue
                // Cells that were delivered, buffered or closed are left as they are.
                cellState === DONE_RCV || cellState === BUFFERED -> return
                cellState === CHANNEL_CLOSED -> return
                else -> error("unexpected state: $cellState") // everything else is illegal
            }
        }
    }

    fun onCancelledRequest(index: Int, receiver: Boolean) {
        if (receiver) {
            // Reports the channel-wide cell number, segment id times SEGMENT_SIZE plus index; for
            // example, cell 5 of segment 2 is 2*SEGMENT_SIZE+5.
            channel!!.onReceiveCancelled(id * SEGMENT_SIZE + index)
        }
        onSlotCleaned()
    }

    fun setElementLazy(index: Int, value: Any?) {
        // lazySet gives an ordered write without a full volatile fence.
        states.lazySet(index * 2, value)
    }
}
