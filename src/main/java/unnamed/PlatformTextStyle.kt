/*
 * Holds an optional platform paragraph style; equality and hash code depend only on it, so two
 * instances with equal paragraph styles compare equal.
 */
package unnamed
import androidx.compose.ui.text.PlatformParagraphStyle

class PlatformTextStyle(val paragraphStyle: PlatformParagraphStyle?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlatformTextStyle) return false

        if (paragraphStyle != other.paragraphStyle) return false
        if (null != null) return false

        return true
    }

    override fun hashCode(): Int {
        // A null style hashes to 0.
        return paragraphStyle?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "PlatformTextStyle(spanStyle=null, paragraphSyle=$paragraphStyle)"
    }
}
