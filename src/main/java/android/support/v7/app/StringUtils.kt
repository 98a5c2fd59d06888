package android.support.v7.app

import java.text.Normalizer

object StringUtils {
    private val combiningMarks = Regex("\\p{InCombiningDiacriticalMarks}+")

    /** Drops accents by decomposing each letter and removing its combining marks, e.g. "é" gives "e". */
    fun deAccent(text: String): String =
        combiningMarks.replace(Normalizer.normalize(text, Normalizer.Form.NFD), "")
}
