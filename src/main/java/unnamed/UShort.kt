/*
 * Wraps a Short as an unsigned 16-bit value; comparison and toString both mask to 0..65535, so -1
 * becomes 65535.
 */
package unnamed

@JvmInline
value class UShort(val data: Short): Comparable<UShort> {
  override operator fun compareTo(other: UShort): Int {
    val otherData: Short = other.data
    return (data.toInt() and 0xFFFF).compareTo(otherData.toInt() and 0xFFFF)
  }

  override fun toString(): String = (data.toInt() and 0xFFFF).toString()

  companion object
}
