@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import java.util.concurrent.atomic.AtomicReference
import okio.Segment

/**
 * A collection of unused segments, necessary to avoid GC churn and improve locality.
 */
internal object SegmentPool {

    internal val EMPTY_SEGMENT = Segment(ByteArray(0), pos = 0, limit = 0, shared = false, owner = false)

    /** The maximum number of bytes cached in each stripe of this pool. */
    private const val maxSize = 64 * 1024
    /**
     * Rounds 2n-1 down to a power of two, so the mask below works. With 4 processors, 7 becomes 4.
     * With 3 processors, 5 becomes 4.
     */
    internal val stripeCount = Integer.highestOneBit(Runtime.getRuntime().availableProcessors() * 2 - 1)
    internal val pool: Array<AtomicReference<Segment?>> = Array(stripeCount) { AtomicReference() }

    /** Pops a segment from the pool of segments. */
    internal fun take(): Segment {
        // Masks the thread id to choose this thread's stripe.
        val idx = ((Thread.currentThread().id) and (stripeCount - 1L)).toInt()
        val current = pool[idx]
        // EMPTY_SEGMENT marks the stripe as busy. Another take or recycle that sees it gets a new
        // segment or does nothing.
        val first = current.getAndSet(EMPTY_SEGMENT)
        when {
            first === EMPTY_SEGMENT -> return Segment() // In transit, do not remove.
            first != null -> { // Took the whole stack, put back everything but the first segment.
                current.set(first.next)
                first.next = null
                first.limit = 0
                return first
            }
            else -> { // Empty stack, fall-through
                current.set(null) // Release the EMPTY_SEGMENT marker.
            }
        }
        return Segment() // No more segments in this stack
    }

    /**
     * Recycles [segment] and pushes it onto the pool. This is a no-op if the segment is shared or
     * the pool is already full.
     */
    internal fun recycle(segment: Segment) {
        require(segment.next == null && segment.prev == null)
        if (segment.shared) return // This segment cannot be recycled.
        val idx = ((Thread.currentThread().id) and (stripeCount - 1L)).toInt()
        val current = pool[idx]
        val first = current.getAndSet(EMPTY_SEGMENT)
        if (first === EMPTY_SEGMENT) return // A pop is in-progress, do nothing
        val byteCount = first?.limit ?: 0
        if (byteCount >= maxSize) {
            current.set(first) // Is already too full for us, return original state
            return
        }

        segment.next = first
        segment.pos = 0
        // The head's limit records the bytes pooled in the stripe. Pushes stop at 65536, which is
        // 8 segments of 8192.
        segment.limit = byteCount + 8192 // Bytes pooled in this stripe, one segment more.
        current.set(segment) // Publish to the stack and we're done.
    }
}
