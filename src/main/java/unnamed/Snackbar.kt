package unnamed

import com.google.android.material.snackbar.Snackbar as SnackbarFactory

/** A screen that shows short messages as snackbars. */
interface Snackbar {
    fun showMessage(test: Int)

    /** With [duration] the snackbar is shown at the top of its parent instead of the bottom. */
    fun onSnackbarShown(snackbar: SnackbarFactory, duration: Boolean)
}
