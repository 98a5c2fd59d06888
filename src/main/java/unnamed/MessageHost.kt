package unnamed

import com.google.android.material.snackbar.Snackbar

/** An activity that shows the app's messages and snackbars above its own bottom views. */
interface MessageHost : ActivityLauncherProvider, PlanListener {
    fun showSnackbar(resId: Int)

    /** With [shouldIncreaseMargin] the snackbar sits above the host's bottom navigation. */
    fun showSnackbar(snackbar: Snackbar, shouldIncreaseMargin: Boolean)
}
