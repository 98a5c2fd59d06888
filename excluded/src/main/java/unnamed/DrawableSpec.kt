/*
 * Value object pairing a drawable with a flip flag and an alpha level; two specs are equal only
 * when all three fields match, and the hash mixes those same three fields, so equal specs hash
 * alike.
 */
package unnamed

import android.graphics.drawable.Drawable

class DrawableSpec : DrawableSpecBase {

    val drawable: Drawable

    val flipped: Boolean

    val alpha: Int

    constructor(drawable: Drawable, flipDrawable: Boolean, alpha: Int) : super() {
        this.drawable = drawable
        this.flipped = flipDrawable
        this.alpha = alpha
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DrawableSpec) return false
        if (drawable != other.drawable || flipped != other.flipped || alpha != other.alpha) return false
        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies by 31 before adding the next field, and the flip flag contributes
        // one of two fixed constants.
        return ((drawable.hashCode() * 31 + (if (flipped) 1231 else 1237)) * 31 + HashSupport.hashOf(alpha))
    }
}
