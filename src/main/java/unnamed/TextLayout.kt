package unnamed

import androidx.compose.ui.text.MultiParagraph

/** Line geometry of laid-out text; paragraph directions are given as Int flags. */
interface TextLayout {
    val paragraphs: MultiParagraph

    fun getLineStart(lineIndex: Int): Int

    fun getLineEnd(lineIndex: Int, visibleEnd: Boolean): Int

    fun getLineForOffset(offset: Int): Int

    fun getParagraphDirection(offset: Int): Int
}
