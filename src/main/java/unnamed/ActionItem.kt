package unnamed

import android.view.View
import androidx.annotation.StringRes

/** The action button row under a news list: its label and what a tap on it does. */
data class ActionItem(
    @StringRes val title: Int,
    override val listener: View.OnClickListener?,
) : BaseHost
