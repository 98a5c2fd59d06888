package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/** Slot table and array lookups shared by the composition and map classes. */
object ArrayUtils {
    // A group takes five ints in the groups array: key, flags with node count, parent, size, data.
    private const val GROUP_FIELDS = 5
    private const val FLAGS_OFFSET = 1
    private const val SIZE_OFFSET = 3
    private const val NODE_BIT = 0x40000000
    private const val NODE_COUNT_MASK = 0x03FFFFFF

    @JvmStatic
    fun groupSize(groups: IntArray, address: Int): Int = groups[address * GROUP_FIELDS + SIZE_OFFSET]

    @JvmStatic
    fun isNode(groups: IntArray, address: Int): Boolean =
        groups[address * GROUP_FIELDS + FLAGS_OFFSET] and NODE_BIT != 0

    @JvmStatic
    fun nodeCountOf(groups: IntArray, address: Int): Int =
        groups[address * GROUP_FIELDS + FLAGS_OFFSET] and NODE_COUNT_MASK

    /**
     * The index in [anchors], sorted by location, of the anchor at [index], or where one would be
     * inserted. Negative locations are read relative to [effectiveSize].
     */
    @JvmStatic
    fun locationOf(anchors: List<Anchor>, index: Int, effectiveSize: Int): Int {
        var low = 0
        var high = anchors.size - 1
        while (low <= high) {
            val mid = (low + high) ushr 1
            val location = anchors[mid].location.let { if (it < 0) effectiveSize + it else it }
            when {
                location < index -> low = mid + 1
                location > index -> high = mid - 1
                else -> return mid
            }
        }
        return low
    }

    /** Binary search of [value] in the first [size] entries of [array]; not found gives -(insertion point) - 1. */
    @JvmStatic
    fun binarySearch(size: Int, value: Int, array: IntArray): Int {
        var low = 0
        var high = size - 1
        while (low <= high) {
            val mid = (low + high) ushr 1
            val midValue = array[mid]
            when {
                midValue < value -> low = mid + 1
                midValue > value -> high = mid - 1
                else -> return mid
            }
        }
        return low.inv()
    }

    /** Collects [flow] into [collector] while [owner] is at least started. */
    @JvmStatic
    fun <T> collectWithLifecycle(flow: Flow<T>, owner: LifecycleOwner, collector: FlowCollector<T>) {
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow.collect(collector)
            }
        }
    }
}
