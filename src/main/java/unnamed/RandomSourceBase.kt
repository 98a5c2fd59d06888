package unnamed

import java.util.Random

/**
 * An [AbstractRandom] whose values come from a platform [Random] given by [threadRandom].
 * [kind] only tells the subclasses apart; every subclass passes 0.
 */
abstract class RandomSourceBase(@JvmField val kind: Int) : AbstractRandom() {
    abstract fun threadRandom(): Random

    /** The upper [bitCount] bits of one platform Int; 0 bits give 0. */
    override fun nextBits(bitCount: Int): Int =
        (threadRandom().nextInt() ushr (32 - bitCount)) and (-bitCount shr 31)

    override fun nextInt(): Int = threadRandom().nextInt()

    override fun nextIntUntil(until: Int): Int = threadRandom().nextInt(until)

    override fun nextIntRange(from: Int, until: Int): Int = randomInt(from, until)

    open fun randomInt(from: Int, until: Int): Int = super.nextIntRange(from, until)
}
