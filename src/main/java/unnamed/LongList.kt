package unnamed

/** Unsigned longs stored in a plain LongArray, as the ULong array builder produces them. */
class LongList(@JvmField val collection: LongArray)
