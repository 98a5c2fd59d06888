/*
 * Wraps a Long whose 64 bits are read as an unsigned value, giving it unsigned ordering, equality,
 * hashing and decimal text.
 */
package unnamed

class UnsignedLong(
    val raw: Long
) : Comparable<UnsignedLong> {
    companion object {
        @JvmStatic
        fun hashLong(value: Long): Int {
            // Folds the high 32 bits into the low ones before truncating to Int.
            return (value xor (value ushr 32)).toInt()
        }
    }

    override fun compareTo(other: UnsignedLong): Int {
        val other2 = other.raw
        // Flipping the sign bit maps unsigned order onto signed order: 0 becomes Long.MIN_VALUE
        // and -1, the largest unsigned value, becomes Long.MAX_VALUE.
        return (raw xor Long.MIN_VALUE).compareTo(other2 xor Long.MIN_VALUE)
    }

    override fun equals(other: Any?): Boolean {
        val accumulator = (other as? UnsignedLong)
        return accumulator != null && raw == accumulator.raw
    }

    override fun hashCode(): Int {
        return hashLong(raw)
    }

    override fun toString(): String {
        val n = 10

        return if (raw >= 0) {
            raw.toString(n)
        } else {
            // Unsigned division by 10: halve first so the value fits a signed long
            var quot = (raw ushr 1) / n shl 1
            var rem = raw - quot * n
            // The halved quotient can fall one short. For example, raw=-1 gives quot
            // 1844674407370955160 and rem 15, which is corrected to quot 1844674407370955161 and
            // rem 5.
            if (rem >= n) {
                rem -= n
                quot += 1
            }
            "$quot$rem"
        }
    }
}
