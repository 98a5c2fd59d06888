package unnamed

import android.app.ActivityManager
import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.view.View

object ContextUtils {
    @JvmStatic
    fun isLowEndDevice(context: Context): Boolean =
        (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).isLowRamDevice

    /** The reader lays two magazine pages side by side in landscape. */
    @JvmStatic
    fun isDoublePage(context: Context): Boolean =
        context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    /** Turns off the overscroll glow of a pager's inner list, so the pages under it keep their own scrolling feel. */
    @JvmStatic
    fun configureScrolling(view: View?) {
        view?.overScrollMode = View.OVER_SCROLL_NEVER
    }

    /** The theme's list divider (android:listDivider). */
    @JvmStatic
    fun dividerDrawable(context: Context): Drawable? {
        val attributes = context.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider))
        try {
            return attributes.getDrawable(0)
        } finally {
            attributes.recycle()
        }
    }
}
