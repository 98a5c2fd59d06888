package unnamed

import java.util.ArrayList
import kotlin.collections.AbstractList

/**
 * A read-only list of [items] with [startPadding] null placeholders before them and
 * [endPadding] null placeholders after them.
 */
class ItemSnapshotList<T>(
  val startPadding: Int,
  val endPadding: Int,
  items: ArrayList<T>
) : AbstractList<T?>() {
  val items: List<T> = items

  /**
   * Indices before startPadding and from items.size + startPadding up to size - 1 return null;
   * anything outside 0 until size throws.
   */
  override fun get(index: Int): T? {
    if (index < 0 || index >= startPadding) {
      if (index < items.size + startPadding && startPadding <= index) {
        return items[index - startPadding]
      }
      // For example, with startPadding 2, three items and endPadding 1, index 5 is padding and
      // index 6 throws.
      if (index >= size || items.size + startPadding > index) {
        throw IndexOutOfBoundsException(
          "Illegal attempt to access index $index in ItemSnapshotList of size $size"
        )
      }
    }
    return null
  }

  override val size: Int
    get() = items.size + startPadding + endPadding
}
