package unnamed

object ShapeUtils {
    /** Number of values a tensor of [shape] holds: the product of its dimensions (1 for no dimension). */
    @JvmStatic
    fun sizeOf(shape: IntArray): Int {
        var size = 1
        for (dimension in shape) {
            size *= dimension
        }
        return size
    }
}
