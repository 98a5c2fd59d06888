/*
 * Collects bytes in a growable buffer and builds a read-only unsigned-byte array from the first
 * length bytes; buffer must be assigned before first use.
 */
package unnamed

internal class ByteArrayBuilder : PrimitiveArrayBuilder() {
  lateinit var buffer: ByteArray
  var length: Int = 0

  override fun build(): Any = ReadOnlyUByteArray(buffer.copyOf(length))
  override fun ensureCapacity(capacity: Int) {
    val currentBuffer = buffer
    if (currentBuffer.size < capacity) {
      // Doubles the size, or jumps straight to capacity if that is larger: size 8 with capacity 20
      // grows to 20.
      val newCapacity = buffer.size * 2
      buffer = currentBuffer.copyOf(if (capacity < newCapacity) newCapacity else capacity)
    }
  }

  override fun size() = length
}
