/*
 * Growable IntArray buffer; storage must be set before use, and build copies only the first size
 * slots.
 */
package unnamed

class IntListBuilder : PrimitiveArrayBuilder() {
  lateinit var storage: IntArray

  var size: Int = 0

  override fun size(): Int = size

  override fun build(): UIntArrayCollection {
    return UIntArrayCollection(storage.copyOf(size))
  }

  override fun ensureCapacity(minCapacity: Int) {
    if (storage.size < minCapacity) {
      // Grows to at least double the size: 4 slots needing 5 become 8.
      val newSize = minCapacity.coerceAtLeast(storage.size * 2)
      storage = storage.copyOf(newSize)
    }
  }
}
