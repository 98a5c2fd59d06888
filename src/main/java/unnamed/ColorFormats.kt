package unnamed

/**
 * Color values as web pages write them.
 */
object ColorFormats {

    /**
     * "#RRGGBB" for a color int; the alpha channel is dropped.
     */
    @JvmStatic
    fun toColorHex(color: Int): String = String.format("#%06X", 0xFFFFFF and color)
}
