/*
 * Holds a bitmap with its extras. Equality and hashing combine both fields, so two values match
 * only when their bitmaps and their extras maps are both equal.
 */
package unnamed

import android.graphics.Bitmap

class BitmapValue(@JvmField val bitmap: Bitmap, @JvmField val extras: Map<*, *>) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BitmapValue) return false

        return bitmap == other.bitmap && extras == other.extras
    }

    override fun hashCode(): Int = bitmap.hashCode() * 31 + extras.hashCode()
    override fun toString(): String = "Value(bitmap=$bitmap, extras=$extras)"
}
