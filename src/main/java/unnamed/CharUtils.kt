package unnamed

/**
 * Character classes of the barcode encoders.
 */
object CharUtils {

    /**
     * Whether [ch] lies in the upper half of ISO-8859-1 and is not the FNC1 character [fnc1].
     */
    @JvmStatic
    fun isExtendedAscii(ch: Char, fnc1: Int): Boolean = ch.code != fnc1 && ch.code in 128..255
}
