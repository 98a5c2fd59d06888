/*
 * Holds a named rectangle together with a root holder, a long value, an int and a flag, and gives
 * them value equality. equals and hashCode cover the same nine fields.
 */
package unnamed

class ParagraphInfo(
    val name: String,
    val left: Float,
    val top: Float,
    val right: Float,
    val bottom: Float,
    val root: PagerStateHolder,
    val trace: Long,
    val width: Int,
    val height: Boolean
) {
    /**
     * left and top are compared with Dimensions and right and bottom with ==, which on Float
     * treats 0f and -0f as equal and NaN as unequal. trace uses ColorValues and width uses
     * BlendModes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ParagraphInfo) {
            return false
        }
        if (name != other.name) {
            return false
        }
        if (!Dimensions.areEqual(left, other.left)) {
            return false
        }
        if (!Dimensions.areEqual(top, other.top)) {
            return false
        }
        if (right == other.right && bottom == other.bottom) {
            if (root != other.root) {
                return false
            }
            if (!ColorValues.areEqual(trace, other.trace)) {
                return false
            }
            if (!BlendModes.areEqual(width, other.width)) {
                return false
            }
            return height == other.height
        }
        return false
    }

    /**
     * Each field is folded in with factor 31, in declaration order; the flag adds 1231 or 1237.
     */
    override fun hashCode(): Int {
        var result = name.hashCode() * 31
        result = Hashing.combine(left, result, 31)
        result = Hashing.combine(top, result, 31)
        result = Hashing.combine(right, result, 31)
        result = Hashing.combine(bottom, result, 31)
        result = (root.hashCode() + result) * 31
        return ((LongHashing.hash(trace) + result) * 31 + width) * 31 + (if (height) 1231 else 1237)
    }
}
