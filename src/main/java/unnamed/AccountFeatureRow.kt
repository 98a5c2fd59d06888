package unnamed

import android.content.Context
import android.view.View

/** A row of the profile screen that opens its screen when tapped; [open] takes the row's context. */
class AccountFeatureRow(override val title: String, private val open: (Context) -> Unit) : AccountFeatureItem {
    override val iconRes: Int = 0
    override val keepTint: Boolean = false
    override val clickAction: (View) -> Unit = { open(it.context) }

    override fun isVisible(): Boolean = true

    override fun performClick(context: Context) = open(context)
}
