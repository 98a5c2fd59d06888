package unnamed
import androidx.compose.ui.graphics.vector.PathNode.LineTo
import androidx.compose.ui.graphics.vector.PathNode.QuadTo

import java.util.concurrent.CopyOnWriteArrayList
import androidx.compose.ui.graphics.vector.PathNode

/**
 * A list holding either path segments or Int values for the max-heap methods; those methods cast
 * every element to Int, so mixing the two throws ClassCastException.
 */
class PathSegmentQueue : ConnectorSource {

    /** Constructs a PathSegmentQueue */
    constructor() {
        this.connectors = ArrayList<Any>()
    }

    /** Constructs a PathSegmentQueue backed by the given list. */
    constructor(connectors: MutableList<Any>) {
        this.connectors = connectors
    }

    /**
     * Constructs a PathSegmentQueue.
     *
     * @param kind when 1, a [CopyOnWriteArrayList] is used, otherwise an [ArrayList].
     */
    constructor(kind: Int) {
        // Any kind other than 1 gives a plain ArrayList, which is not safe for concurrent use.
        this.connectors = if (kind == 1) CopyOnWriteArrayList() else ArrayList()
    }

    /** The backing storage. */
    override val connectors: MutableList<Any>

    /**
     * Gets and removes the maximum element of this priority queue, together with all its duplicates.
     *
     * @return the maximum element.
     */
    fun poll(): Int {
        // Pops the root repeatedly while it still equals the first result, so all copies of the
        // maximum leave together; e.g. heap [5,5,3] returns 5 and leaves [3].
        val connectors: MutableList<Any> = this.connectors
        if (connectors.size <= 0) {
            RuntimeErrors.raise("Set is empty")
        }
        val min_idx = 0
        val result = connectors[min_idx] as Int
        while (connectors.isNotEmpty() && connectors[min_idx] as Int == result) {
            // Moves the last element to the root
            connectors[min_idx] = connectors.last()
            connectors.removeAt(connectors.size - 1)
            val n = connectors.size
            // Sifts the new root down.
            var k = min_idx
            val half = n ushr 1 // loop while a non-leaf
            while (k < half) {
                val parentValue = connectors[k] as Int
                // Children of k are 2k+1 and 2k+2; computing right first gives left as right-1.
                val right = (k + 1) * 2
                val left = right - 1
                val leftValue = connectors[left] as Int
                if (right < n) {
                    val rightValue = connectors[right] as Int
                    // When the children tie, the left one is compared with the parent instead.
                    if (rightValue > leftValue) {
                        if (rightValue > parentValue) {
                            connectors[k] = rightValue
                            connectors[right] = parentValue
                            k = right
                            continue
                        }
                        break
                    }
                }
                if (leftValue <= parentValue) break
                connectors[k] = leftValue
                connectors[left] = parentValue
                k = left
            }
        }
        return result
    }

    /**
     * Adds a value to the heap unless it equals the first or the last stored value.
     *
     * @param value a single value to be offered.
     */
    fun offer(value: Int) {
        val connectors: MutableList<Any> = this.connectors
        // Only the root and the last slot are checked, so a duplicate stored elsewhere in the heap
        // is still added.
        if (connectors.isNotEmpty() && ((connectors[0] as Int == value) || (connectors[connectors.size - 1] as Int == value))) return
        val n = connectors.size
        connectors.add(value)
        var k = n
        while (k > 0) {
            // Parent index is (k+1)/2-1, the same as (k-1)/2 for k>0; e.g. k=4 gives parent 1.
            val parent = (k + 1 ushr 1) - 1
            val parentValue = connectors[parent] as Int
            // Ties stop the sift-up, so an equal value stays below its parent.
            if (value <= parentValue) break
            connectors[k] = parentValue
            k = parent
        }
        connectors[k] = value
    }


    fun addCubicTo(
        x1: Float,
        y1: Float,
        xx2: Float,
        y2: Float,
        xx3: Float,
        y3: Float
    ) {
        connectors.add(PathNode.CurveTo(x1, y1, xx2, y2, xx3, y3))
    }

    /**
     * Adds [LineTo] segment to the queue.
     *
     * @param x x coordinate of the line.
     * @param y y coordinate of the line
     */
    fun addLineTo(x: Float, y: Float) {
        connectors.add(LineTo(x, y))
    }

    /**
     * Adds [QuadTo] segment to the queue.
     */
    fun addQuadTo(x1: Float, y1: Float, x: Float, y: Float) {
        connectors.add(QuadTo(x1, y1, x, y))
    }

    companion object {
        /**
         * Passes the first element to rejectElement if there is one; an empty list does nothing.
         */
        @JvmStatic
        fun requireEmpty(list: List<*>) {
            val iterator = list.iterator()
            if (iterator.hasNext()) {
                CommonHelpers.rejectElement(iterator.next())
            }
        }
    }
}
