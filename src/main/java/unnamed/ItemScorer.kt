package unnamed

/** Reads the style of one entry of a font family, for picking the entry closest to a style. */
interface ItemScorer {
    fun getWeight(o: Any): Int

    fun isItalic(o: Any): Boolean
}
