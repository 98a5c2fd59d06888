/*
 * Routes a drawable's invalidate, schedule and unschedule calls to one of three targets fixed by
 * mode at construction. The delegate must have the type its mode casts it to, or those calls throw
 * ClassCastException.
 */
package unnamed

import android.graphics.drawable.Drawable
import android.os.Handler

/**
 * Drawable callback whose behaviour depends on [mode]: 0 forwards scheduling to a wrapped callback,
 * 1 forwards to a [DrawableHost], any other mode updates a [DrawableRenderer] and uses the shared [handler].
 */
class DelegatingDrawableCallback(
  val mode: Int,
  var delegate: Any?,
) : Drawable.Callback {

    /**
     * The no-argument form uses mode 0 with no delegate, so schedule and unschedule do nothing.
     */
    constructor() : this(0, null)

  override fun invalidateDrawable(who: Drawable) {
      when (mode) {
          0 -> {
          }
          1 -> {
              (delegate as DrawableHost).invalidateSelf()
          }
          else -> {
              (delegate as DrawableRenderer).run {
                  alpha.value = alpha.value + 1
                  // A negative intrinsic dimension (Android uses -1 for "none") stores
                  // PackedSize.UNSPECIFIED instead of a packed size.
                  intrinsicSize.value = PackedSize(
                      if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0)
                          SizeMath.pack(drawable.intrinsicWidth, drawable.intrinsicHeight)
                      else
                          PackedSize.UNSPECIFIED
                  )
              }
          }

      }
  }

  override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {
      // In the default branch, `when` goes to postAtTime as an uptime timestamp, and
      // removeCallbacks later cancels it on the same handler.
      when (mode) {
          0 -> {
              (delegate as Drawable.Callback?)?.scheduleDrawable(who, what, `when`)
          }
          1 -> {
              (delegate as DrawableHost).scheduleSelf(what, `when`)
          }
          else -> {
              (handler.value as Handler).postAtTime(what, `when`)
          }

      }
  }

  override fun unscheduleDrawable(who: Drawable, what: Runnable) {
      when (mode) {
          0 -> {
              (delegate as Drawable.Callback?)?.unscheduleDrawable(who, what)
          }
          1 -> {
              (delegate as DrawableHost).unscheduleSelf(what)
          }
          else -> {
              (handler.value as Handler).removeCallbacks(what)
          }

      }
  }
}
