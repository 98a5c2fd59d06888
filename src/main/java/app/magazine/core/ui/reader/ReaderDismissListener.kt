package app.magazine.core.ui.reader

import android.app.Activity

/**
 * Closes the reader when it is dismissed.
 */
class ReaderDismissListener(private val activity: Activity) : Runnable {

    override fun run() = activity.finish()
}
