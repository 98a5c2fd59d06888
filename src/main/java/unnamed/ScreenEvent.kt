package unnamed

import android.content.Context
import java.lang.ref.WeakReference

/**
 * A screen view handed to the analytics tracker: the screen's name, title and path, and the
 * screen it was shown on, held weakly so that tracking does not keep it alive.
 */
open class ScreenEvent(
    val screenName: String?,
    val title: String?,
    val path: String?,
    context: Context?,
) {
    private val reference: WeakReference<Context>? = context?.let { WeakReference(it) }

    fun contextReference(): WeakReference<Context>? = reference
}
