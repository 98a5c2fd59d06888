/*
 * Holds a drawable with its request, text colour, style key, text and two flags, and compares them
 * as a value, field by field. hashCode mixes the same seven fields, so equal items get equal
 * hashes.
 */
package unnamed

import android.graphics.drawable.Drawable

class DrawableItem(
    override val drawable: Drawable,
    override val shape: Request,
    @JvmField val textColor: Int,
    @JvmField val style: ItemKey?,
    @JvmField val text: String?,
    @JvmField val fontFamily: Boolean,
    @JvmField val fontWeight: Boolean,
) : DrawableResult() {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is DrawableItem) {
            if (drawable == other.drawable && shape == other.shape && textColor == other.textColor &&
                style == other.style && text == other.text && fontFamily == other.fontFamily &&
                fontWeight == other.fontWeight
            ) {
                return true
            }
        }
        return false
    }

    /**
     * Each step adds the next field's hash and multiplies by 31. A null style or text adds 0.
     */
    override fun hashCode(): Int {
        var result = drawable.hashCode() * 31
        result = (shape.hashCode() + result) * 31
        // textColor is hashed through its enum helper rather than as a plain int
        result = (Enums.ordinalHash(textColor) + result) * 31
        result = (result + (style?.hashCode() ?: 0)) * 31
        return ((result + (text?.hashCode() ?: 0)) * 31 + fontFamily.hashCode()) * 31 + fontWeight.hashCode()
    }
}
