/*
 * A mutable holder for the density, layout direction, canvas and packed size of a drawing pass. It
 * provides value equality, hashing and a readable toString, so two holders with the same settings
 * compare equal.
 */
package unnamed

import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.Density
import androidx.compose.ui.graphics.Canvas

class DrawParams {
    var density: Density? = null
    var layoutDirection: LayoutDirection? = null
    var canvas: Canvas? = null
    /**
     * The size is a packed Long, so it is compared and printed through SizeOps rather than as a
     * number.
     */
    var size: Long = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DrawParams) return false

        val params = other as DrawParams

        if (density != params.density) return false
        // LayoutDirection is an enum, so comparing by identity gives the same result as equals.
        if (layoutDirection !== params.layoutDirection) return false
        if (canvas != params.canvas) return false
        // The size check comes last and goes through SizeOps.sizeEquals, not raw Long equality.
        return if (!SizeOps.sizeEquals(size, params.size)) false else true
    }

    override fun hashCode(): Int {
        // A null density, layoutDirection or canvas hashes as zero, as equals tolerates
        // nulls.
        var result = density?.hashCode() ?: 0
        result = 31 * result + (layoutDirection?.hashCode() ?: 0)
        result = 31 * result + (canvas?.hashCode() ?: 0)
        result = 31 * result + size.hashCode()
        return result
    }

    override fun toString(): String {
        // The size is shown through SizeOps.sizeToString instead of as its raw Long.
        return "DrawParams(" +
                "density=$density, " +
                "layoutDirection=$layoutDirection, " +
                "canvas=$canvas, " +
                "size=${SizeOps.sizeToString(size)}" +
                ")"
    }
}
