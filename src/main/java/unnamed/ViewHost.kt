package unnamed

import android.content.Context

/** A host of a view: gives its context, handles a tap (ClickRouter kind 4) and is destroyed with it. */
interface ViewHost {
    val context: Context

    fun handleClick()

    fun destroy()
}
