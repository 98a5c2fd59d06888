/*
 * Carries a fixed glow color and zero padding on all four sides, and compares instances by both
 * values.
 */
package unnamed

import androidx.compose.ui.graphics.ColorKt

class OverscrollSettings {
    val glowColor: Long = ColorKt.Color(4284900966L)
    val drawPadding: PaddingSpec = PaddingSpecImpl(0f, 0f, 0f, 0f)

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Requires the exact class, so null or a subclass instance returns false.
        if (OverscrollSettings::class.java != other?.javaClass) {
            return false
        }
        other as OverscrollSettings
        // The packed color values are compared through ColorUtils.areEqual.
        if (!ColorUtils.areEqual(glowColor, other.glowColor)) {
            return false
        }
        if (drawPadding != other.drawPadding) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // The hash is the color hash times 31 plus the padding hash, covering the same two fields
        // that equals checks.
        val result = java.lang.Long.hashCode(glowColor) * 31
        return drawPadding.hashCode() + result
    }

    override fun toString(): String {
        // The printed name is OverscrollConfiguration, not the class name.
        val builder = StringBuilder("OverscrollConfiguration(glowColor=")
        StringHelpers.appendColor(glowColor, builder, ", drawPadding=")
        return builder.append(drawPadding).append(')').toString()
    }
}
