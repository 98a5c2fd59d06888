package unnamed
import java.security.GeneralSecurityException

/**
 * Depending on the constructor used, holds an LRU list of [LruEntry] values or a table of timestamps
 * with flags. The key-template constructor waits in excluded/src/main/java/unnamed/LruCacheDemKeyRole.kt.
 */
class LruCache {

  /**
   * Field meaning depends on the constructor. For the LRU list, hits is the size function, counts
   * the key-to-entry map, keys the most recent end, values the oldest end, size the limit and
   * totalCount the current total.
   */
  @JvmField var hits: Any? = null
  @JvmField var counts: Any? = null
  @JvmField var size: Int = 0
  @JvmField var keys: Any? = null
  @JvmField var totalCount: Int = 0
  @JvmField var values: Any? = null

  fun moveToFront(e: LruEntry) {
    // An entry with no next entry is already the most recent one, so nothing moves.
    val next = e.next ?: return
    next.prev = e.prev
    val prev = e.prev
    if (prev == null) {
      values = next
    } else {
      prev.next = next
    }
    val front = keys as LruEntry?
    e.prev = front
    e.next = null
    front?.next = e
    keys = e
  }

  fun put(key: String?, value: Any?) {
    val map = counts as LinkedHashMap<Any?, Any?>
    val e = map[key] as LruEntry?
    if (e == null) {
      val prev = keys as LruEntry?
      val entry = LruEntry()
      entry.key = key
      entry.value = value
      entry.prev = prev
      entry.next = null
      keys = entry
      if (prev == null) {
        values = entry
      } else {
        prev.next = entry
      }
      val before = totalCount
      // The size function is called with the key and value, and its results are summed into
      // totalCount.
      totalCount = ((hits as (Any?, Any?) -> Any?).invoke(key, value) as Number).toInt() + before
      map[key] = entry
    } else {
      val sizeOf = hits as (Any?, Any?) -> Any?
      totalCount += (sizeOf.invoke(key, value) as Number).toInt() - (sizeOf.invoke(key, e.value) as Number).toInt()
      e.value = value
      moveToFront(e)
    }
    // Evict from the oldest end until the total fits.
    var head = values as LruEntry?
    while (head != null && totalCount > size) {
      map.remove(head.key)
      removeEntry(head)
      head = values as LruEntry?
    }
  }

  fun removeEntry(e: LruEntry) {
    val next = e.next
    if (next == null) {
      keys = e.prev
    } else {
      next.prev = e.prev
    }
    val prev = e.prev
    if (prev == null) {
      values = next
    } else {
      prev.next = next
    }
    val before = totalCount
    val sizeOf = hits as (Any?, Any?) -> Any?
    val key = e.key!!
    // The size function must return the same amount as at insertion, or totalCount drifts.
    totalCount = before - (sizeOf.invoke(key, e.value) as Number).toInt()
    e.key = null
    e.value = null
    e.prev = null
    e.next = null
  }

  /** Walks down from the searched position to the first entry whose lowest flag bit is set. */
  fun floorIndex(key: Long): Int {
    // Returns -1 when no entry at or below the searched position has bit 0 set.
    var index = com.google.android.exoplayer2.util.Util.binarySearchFloor(keys as LongArray, key, true, false)
    while (index >= 0) {
      if (((values as IntArray)[index] and 1) != 0) {
        return index
      }
      index--
    }
    return -1
  }

  /** Walks up from the searched position to the first entry whose lowest flag bit is set. */
  fun ceilingIndex(key: Long): Int {
    var index = com.google.android.exoplayer2.util.Util.binarySearchCeil(keys as LongArray, key, true, false)
    while (index < (keys as LongArray).size) {
      if (((values as IntArray)[index] and 1) != 0) {
        return index
      }
      index++
    }
    return -1
  }

  /**
   * All four arrays must have the same length, and size is set to that length.
   */
  constructor(hits: LongArray, counts: IntArray, totalCount: Int, keys: LongArray, values: IntArray) {
    val length = keys.size
    Checks.checkArgument(counts.size == length)
    val hitsLength = hits.size
    Checks.checkArgument(hitsLength == length)
    Checks.checkArgument(values.size == length)
    this.hits = hits
    this.counts = counts
    this.totalCount = totalCount
    this.keys = keys
    this.values = values
    size = hitsLength
  }

  /**
   * All fields stay null or zero until they are assigned.
   */
  constructor()
}
