package unnamed

import android.content.Context

/** The module that hands the application context to the component's providers. */
class ContextHolder(
    @JvmField val context: Context?,
    @JvmField val kind: Int,
)
