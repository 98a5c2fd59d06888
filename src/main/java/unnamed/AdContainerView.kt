package unnamed

import android.content.Context
import android.graphics.drawable.Drawable

/** A banner placeholder that shows the brand's placeholder image behind the spinner. */
class AdContainerView @JvmOverloads constructor(
    context: Context,
    placeholder: Drawable? = null,
) : AdContextView(context) {
    init {
        background = placeholder
    }
}
