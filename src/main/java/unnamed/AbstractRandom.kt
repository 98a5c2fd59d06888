package unnamed

import java.io.Serializable

/**
 * The abstract class for random number generator, implementing all random operations in terms of
 * [nextBits] which generates an arbitrary number of pseudorandom bits in an [Int] value.
 *
 * This class may be used to implement custom random number generators in subclasses.
 */
public abstract class AbstractRandom {
    /**
     * Generates an arbitrary number of pseudorandom bits.
     *
     * @param bitCount number of bits in the result, in 0..32.
     */
    public abstract fun nextBits(bitCount: Int): Int

    /**
     * Returns a random Int value from the uniform distribution over all possible values of that type.
     */
    public open fun nextInt(): Int = nextBits(32)

    /**
     * Returns an Int value from the uniform distribution between 0 (inclusive) and the specified [until] bound (exclusive).
     *
     * @param until the upper bound for the range of returned Int values, exclusive; should be positive.
     * @return an Int value between 0 (inclusive) and [until] (exclusive).
     * @throws IllegalArgumentException if [until] is not positive.
     */
    public open fun nextIntUntil(until: Int): Int = nextIntRange(0, until)

    /**
     * Returns an Int value from the uniform distribution between the specified bounds.
     *
     * @param from the lower bound for the range of returned Int values, inclusive.
     * @param until the upper bound for the range of returned Int values, exclusive.
     * @return an Int value between [from] (inclusive) and [until] (exclusive)
     * @throws IllegalArgumentException if [until] is not greater than [from].
     */
    public open fun nextIntRange(from: Int, until: Int): Int {
        // An empty or inverted range, such as from = 5 and until = 5, throws
        // IllegalArgumentException.
        require(until > from) { "Random range is empty: [$from, $until)." }
        // This can overflow. For example, from = -10 and until = Int.MAX_VALUE give a negative
        // size.
        val size = until - from

        // size == Int.MIN_VALUE is a span of exactly 2^31, e.g. from = Int.MIN_VALUE, until = 0.
        // It passes the power-of-two test: 31 bits are drawn, then from is added.
        if (size > 0 || size == Int.MIN_VALUE) {
            // x and -x equals x only for powers of two. For size 8, nextBits(3) gives 0..7 with no
            // rejection.
            val rnd = if ((size and -size) == size) {
                val bitCount = size.countTrailingZeroBits()
                nextBits(bitCount)
            } else {
                var v: Int
                do {
                    // ushr 1 keeps the draw non-negative, in 0..2^31-1.
                    val bits = nextInt() ushr 1
                    v = bits % size
                } while (bits - v + (size - 1) < 0)
                v
            }
            return rnd + from
        } else {
            // The range size overflowed, so draw values until one falls inside the bounds
            while (true) {
                // Here the true span exceeds 2^31, so each draw lands in range with probability
                // above one half.
                val rnd = nextInt()
                if (from <= rnd && rnd < until) return rnd
            }
        }
    }

    /**
     * The default instance, delegating every operation to a platform-provided generator.
     */
    companion object Default : AbstractRandom(), Serializable {
        /**
         * Deserializing resolves back to this same Default object, never a second instance.
         */
        private fun writeReplace(): Any = DefaultRandomSerialized

        override fun nextBits(bitCount: Int): Int = defaultRandom.nextBits(bitCount)

        override fun nextInt(): Int = defaultRandom.nextInt()
        override fun nextIntUntil(until: Int): Int = defaultRandom.nextIntUntil(until)
        override fun nextIntRange(from: Int, until: Int): Int = defaultRandom.nextIntRange(from, until)

        private val defaultRandom: AbstractRandom = RandomSource.createDefault()

        private object DefaultRandomSerialized : Serializable {

            private fun readResolve(): Any = AbstractRandom.Default
        }
    }
}
