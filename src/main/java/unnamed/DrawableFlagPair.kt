/*
 * Pairs a drawable with an enabled flag and gives the pair value equality.
 */
package unnamed

import android.graphics.drawable.Drawable

class DrawableFlagPair(val drawable: Drawable, val enabled: Boolean) {
    override fun equals(other: Any?) = if (this === other) {
        true
    } else if (other is DrawableFlagPair) {
        drawable == other.drawable && enabled == other.enabled
    } else {
        false
    }

    override fun hashCode(): Int {
        // For example, an enabled pair adds 1231 and a disabled one adds 1237, matching
        // Boolean.hashCode.
        return drawable.hashCode() * 31 + (if (enabled) 1231 else 1237)
    }
}
