/*
 * Wraps a Byte but orders and prints it in the range 0..255.
 */
package unnamed

inline class UnsignedByte(val value : Byte) : Comparable<UnsignedByte> {
    override fun compareTo(other: UnsignedByte): Int {
        // Masking with 0xFF makes byte -1 compare and print as 255, above 127.
        return (value.toInt() and 0xFF).compareTo(other.value.toInt() and 0xFF)
    }

    override fun toString(): String = (value.toInt() and 0xFF).toString()

    companion object
}
