/*
 * Reads a color from a theme attribute, whether it is held inline or as a resource reference.
 */
package unnamed

import android.content.res.Resources
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt

object ThemeUtils {
    /** The color that [theme] gives the attribute [attr], following references. */
    @JvmStatic
    @ColorInt
    fun resolveColor(@AttrRes attr: Int, theme: Resources.Theme): Int {
        val value = TypedValue()
        theme.resolveAttribute(attr, value, true)
        // Nonzero resourceId means a color resource, resolved against this theme; zero means data
        // already holds the packed color.
        return if (value.resourceId != 0) {
            androidx.core.content.res.ResourcesCompat.getColor(theme.resources, value.resourceId, theme)
        } else {
            value.data
        }
    }
}
