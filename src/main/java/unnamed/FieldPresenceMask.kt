/*
 * Sets up a bitmask for the fields of a serial descriptor. It uses one Long for up to 64 fields
 * and adds a LongArray beyond that, with the unused high bits pre-set.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor

class FieldPresenceMask(descriptor: SerialDescriptor, readIfAbsent: (SerialDescriptor, Int) -> Boolean) {
    val descriptor: SerialDescriptor

    var lastWordMask: Long = 0x00000000000000L

    val readIfAbsent: Function2<*, *, *>

    val words: LongArray

    companion object {

        val EMPTY_LONGS: LongArray = LongArray(0)
    }

    init {
        this.descriptor = descriptor
        this.readIfAbsent = readIfAbsent
        val numFields: Int = this.descriptor.elementsCount
        when {
            numFields <= 64 -> {
                // bits above the last field are pre-set so a full word means "all present"
                lastWordMask =
                    if (numFields == 64) {
                        // Kotlin takes Long shift counts mod 64, so -1L shl 64 would equal -1L and
                        // mark every field present; 0L leaves all 64 bits free.
                        0L
                    } else {
                        (-1L shl numFields)
                    }
                this.words = EMPTY_LONGS
            }
            else -> {
                lastWordMask = 0
                // Subtraction binds tighter than ushr, so 65 fields give (64 ushr 6) = 1 word, and
                // 128 fields also give 1.
                val _words: LongArray = LongArray(numFields - 1 ushr 6)
                if (numFields and 0x0000003F != 0) {
                    // The shift again uses numFields mod 64: for 65 fields it is -1L shl 1,
                    // leaving only bit 0 clear. For a multiple of 64 the word stays zero.
                    _words[_words.size - 1] = (-1L shl numFields)
                }
                this.words = _words
            }
        }
    }
}
