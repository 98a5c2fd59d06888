/*
 * Groups the font parameters of a typeface lookup into a value usable as a map key. equals
 * compares all five fields, and hashCode folds in the same five, so equal requests always hash
 * alike.
 */
package unnamed

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
class TypefaceRequest(
    val fontFamily: FontFamily?,
    val fontWeight: FontWeight,
    val fontStyle: FontStyle,
    val fontSynthesis: FontSynthesis,
    val resourceLoaderCacheKey: Any?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TypefaceRequest) return false

        if (fontFamily != other.fontFamily) return false
        if (fontWeight != other.fontWeight) return false
        if (fontStyle != other.fontStyle) return false
        if (fontSynthesis != other.fontSynthesis) return false
        if (resourceLoaderCacheKey != other.resourceLoaderCacheKey) return false

        return true
    }

    override fun hashCode(): Int {
        // A null family contributes 0, and each later field multiplies the running total by 31
        // before adding. Example: a null family and weight 400 give 31 * 0 + 400 = 400 after the
        // next line.
        var result = fontFamily?.hashCode() ?: 0
        // Uses the numeric weight, so equal weights contribute the same amount.
        result = 31 * result + fontWeight.weight

        // Style and synthesis hash to their raw int values.
        result = 31 * result + fontStyle.value
        result = 31 * result + fontSynthesis.hashCode()
        // A null cache key adds 0, which matches equals treating two null keys as equal.
        result = 31 * result + (resourceLoaderCacheKey?.hashCode() ?: 0)

        return result
    }

    override fun toString(): String {
        return "TypefaceRequest(" +
            "fontFamily=$fontFamily, " +
            "fontWeight=$fontWeight, " +
            "fontStyle=$fontStyle, " +
            "fontSynthesis=$fontSynthesis, " +
            "resourceLoaderCacheKey=$resourceLoaderCacheKey" +
            ")"
    }
}
