package unnamed

/** Bit offset of minHeight in a packed Constraints value, by width flag: 2 plus the bits given to width (16, 18, 15, 13). */
object ConstraintsEncoding {
    @JvmField
    val minHeightOffsets = intArrayOf(18, 20, 17, 15)
}
