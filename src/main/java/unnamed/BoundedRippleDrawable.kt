/*
 * A ripple drawable with a black ripple color, and a white mask only when bounded. An unbounded
 * one reports isProjected as true only while the base class computes its dirty bounds, then resets
 * the flag.
 */
package unnamed

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.RippleDrawable

class BoundedRippleDrawable(private val bounded: Boolean) : RippleDrawable(
    ColorStateList.valueOf(Color.BLACK),
    null,
    if (bounded) ColorDrawable(Color.WHITE) else null
) {
    private var callback: RippleStyle? = null
    private var color: Int? = null
    private var projected: Boolean = false

    override fun getDirtyBounds(): Rect {
        if (!bounded) projected = true
        val bounds = super.getDirtyBounds()
        projected = false
        return bounds
    }

    override fun isProjected(): Boolean = projected
}
