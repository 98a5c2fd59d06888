/*
 * Each constructor picks one of two modes. The first wraps each source element in IndexedValue
 * with a running index. The second skips the DropSequence's first count elements, lazily on the
 * first hasNext or next call.
 */
package unnamed

internal class IndexedOrDroppingIterator<T> : Iterator<Any?> {
    private var index = 0
    private var mode = 0 // 0: normal, 1: drop

    // Para mode 0 (indexação)
    private val source: Iterator<T>?

    // Para mode 1 (drop)
    private val sourceDrop: Iterator<T>?
    private var toSkip: Int

    // Construtor para mode 0 (indexação)
    constructor(iterator: Iterator<T>) {
        source = iterator
        sourceDrop = null
        toSkip = 0
        mode = 0
    }

    // Construtor para mode 1 (drop)
    constructor(drop: DropSequence<T>) {
        source = null
        sourceDrop = drop.sequence.iterator()
        toSkip = drop.count
        mode = 1
    }

    override fun hasNext(): Boolean {
        return if (mode == 0) {
            source!!.hasNext()
        } else {
            // Lazy drop
            while (toSkip > 0 && sourceDrop!!.hasNext()) {
                sourceDrop.next()
                toSkip--
            }
            sourceDrop!!.hasNext()
        }
    }

    override fun next(): Any? {
        return if (mode == 0) {
            // Para indexação, falha se o índice estourar
            val currentIndex = index++
            if (currentIndex < 0) {
                IndexChecks.throwIndexOverflow()
            }
            IndexedValue<T>(currentIndex, source!!.next())
        } else {
            // (mode 1) Skip-lazy
            while (toSkip > 0 && sourceDrop!!.hasNext()) {
                sourceDrop.next()
                toSkip--
            }
            // With count 2 over a, b, c, the first call discards a and b, then returns c.
            sourceDrop!!.next()
        }
    }
}
