package unnamed

/** Splits [text] into segments; subclasses give the boundary ranges around an offset. */
abstract class Segmenter {
    lateinit var text: String

    abstract fun nextBoundaries(offset: Int): IntArray?

    abstract fun previousBoundaries(offset: Int): IntArray?

    protected fun toRange(start: Int, end: Int): IntArray = intArrayOf(start, end)
}
