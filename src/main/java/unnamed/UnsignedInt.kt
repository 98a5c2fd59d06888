/*
 * Wraps an Int that is ordered and printed as an unsigned 32-bit value.
 */
package unnamed

/**
 * Represents an unsigned integer.
 */
class UnsignedInt(
    val value: Int
) : Comparable<UnsignedInt> {
    companion object {
    }

    override fun compareTo(other: UnsignedInt): Int {
        // Flipping the sign bit maps unsigned order onto signed order: -1 becomes Int.MAX_VALUE
        // and 1 becomes Int.MIN_VALUE + 1, so -1 sorts above 1.
        return (value xor Int.MIN_VALUE).compareTo(other.value xor Int.MIN_VALUE)
    }

    override fun equals(other: Any?): Boolean {
        return other is UnsignedInt && value == other.value
    }

    override fun hashCode(): Int {
        return value
    }

    override fun toString(): String {
        return value.toUInt().toString()
    }
}
