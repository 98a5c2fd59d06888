/*
 * Presents a char array as a CharSequence whose settable length bounds subSequence and toString,
 * e.g. length 3 with endIndex 5 stops at 3; get still reads the whole array.
 */
package unnamed

import kotlin.math.min

class CharArraySequence(val buffer: CharArray): CharSequence {
    override var length: Int = buffer.size
    override operator fun get(index: Int) : Char = buffer[index]
    override fun subSequence(startIndex: Int, endIndex: Int): CharSequence =
        buffer.concatToString(startIndex, min(endIndex, length))
    override fun toString(): String = buffer.concatToString(0, min(length, length))
}
