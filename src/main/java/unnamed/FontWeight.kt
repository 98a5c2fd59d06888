/*
 * Wraps a font weight from 1 to 1000 with named constants, and compares, equates and hashes by
 * that number alone.
 */
package unnamed

class FontWeight(val weight: Int) : Comparable<FontWeight> {
    init {
        // The upper bound 1001 is exclusive, so 1000 passes while 0 or 1001 throws
        // IllegalArgumentException.
        require(1 <= weight && weight < 1001) {
            "Font weight can be in range [1, 1000]. Current value: $weight"
        }
    }

    companion object {
        val W400 = FontWeight(400)

        val W500 = FontWeight(500)

        val W600 = FontWeight(600)

        /**
         * The aliases reuse the W400 to W600 instances, so Normal === W400 holds.
         */
        val Normal = W400

        val Medium = W500

        val SemiBold = W600

        val Bold = FontWeight(700)

        init {
            // The standard weights from 100 to 900; the list itself is not kept.
            listOf(
                FontWeight(100),
                FontWeight(200),
                FontWeight(300),
                Normal,
                Medium,
                SemiBold,
                Bold,
                FontWeight(800),
                FontWeight(900)
            )
        }
    }

    override fun compareTo(other: FontWeight) = weight.compareTo(other.weight)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FontWeight) return false
        return weight == other.weight
    }

    /**
     * Hashing by the weight itself stays consistent with equals, so FontWeight(700) and Bold both
     * hash to 700.
     */
    override fun hashCode(): Int = weight

    override fun toString(): String = "FontWeight(weight=$weight)"
}
