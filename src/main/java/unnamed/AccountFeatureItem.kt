package unnamed

import android.content.Context
import android.view.View

/** One optional row of the profile screen: its text, its end icon and what a tap does. */
interface AccountFeatureItem {
    val title: String

    /** Drawable shown at the end of the row; 0 for none. */
    val iconRes: Int

    /** Whether the icon takes the row's tint; false shows it in its own colours. */
    val keepTint: Boolean

    val clickAction: (View) -> Unit

    fun isVisible(): Boolean

    fun performClick(context: Context)
}
