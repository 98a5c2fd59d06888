package unnamed

object MutableStateFactoryRoleOffset {
    /** Packs two floats into one Long as a geometry Offset stores them: x in the high 32 bits, y in the low. */
    @JvmStatic
    fun packOffset(x: Float, y: Float): Long {
        val high = x.toRawBits().toLong()
        val low = y.toRawBits().toLong()
        return (high shl 32) or (low and 0xFFFFFFFFL)
    }
}
