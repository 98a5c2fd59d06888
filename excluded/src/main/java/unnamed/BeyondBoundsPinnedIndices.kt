/*
 * Computes the item indices a lazy layout keeps composed beyond its visible bounds. The result
 * lists pinned items lying outside the beyond-bounds range first, in pinned-list order, followed
 * by every index of that range in ascending order. The range runs from the smallest interval start
 * to the largest interval end, capped at the last item.
 */
package unnamed

import java.util.NoSuchElementException
import kotlin.math.min

internal fun LazyItemProvider.getBeyondBoundsPinnedIndices(pinnedItemList: PinnedItems, beyondBoundsInfo: BeyondBoundsState): List<Int> {
  // Returns early only when there are no intervals and no pinned items.
  if (!beyondBoundsInfo.intervals.isNotEmpty() && pinnedItemList.items.isEmpty()) {
    return emptyList()
  }
  val beyondBoundsPinnedIndices = ArrayList<Int>()
  val pinnedIndex: IntRange
  if (beyondBoundsInfo.intervals.isNotEmpty()) {
    val startIntervals = beyondBoundsInfo.intervals
    if (startIntervals.isEmpty()) {
      throw NoSuchElementException("MutableVector is empty.")
    }
    var start = (startIntervals.content[0] as BeyondBoundsInterval).start
    for (i in 0 until startIntervals.size) {
      val candidate = (startIntervals.content[i] as BeyondBoundsInterval).start
      if (candidate < start) {
        start = candidate
      }
    }
    require(start >= 0)
    val endIntervals = beyondBoundsInfo.intervals
    if (endIntervals.isEmpty()) {
      throw NoSuchElementException("MutableVector is empty.")
    }
    var end = (endIntervals.content[0] as BeyondBoundsInterval).end
    for (i in 0 until endIntervals.size) {
      val candidate = (endIntervals.content[i] as BeyondBoundsInterval).end
      if (candidate > end) {
        end = candidate
      }
    }
    // Example: intervals 3..5 and 8..12 with itemCount 10 give 3..9; gaps between intervals are
    // filled in.
    pinnedIndex = IntRange(start, min(end, itemCount - 1))
  } else {
    pinnedIndex = IntRange.EMPTY
  }
  val size = pinnedItemList.items.size
  for (i in 0 until size) {
    val item = pinnedItemList[i]
    // The key is looked up with the item's last known index; a result outside 0 until itemCount is
    // dropped by the check below.
    val index = findIndexByKey(item.key, item.indexState.intValue)
    // Pinned items outside the beyond-bounds range that still exist are kept
    if ((index > pinnedIndex.last || pinnedIndex.first > index) && index >= 0 && index < itemCount) {
      beyondBoundsPinnedIndices.add(index)
    }
  }
  // The loop includes last itself, and an empty range adds nothing.
  var index = pinnedIndex.first
  val last = pinnedIndex.last
  if (index <= last) {
    while (true) {
      beyondBoundsPinnedIndices.add(index)
      if (index == last) break
      index++
    }
  }
  return beyondBoundsPinnedIndices
}
