package unnamed

import android.content.Context

/** A view that can be moved to another context, such as a pooled view handed to a new activity. */
interface ContextAwareView {
    fun setBaseContext(context: Context)
}
