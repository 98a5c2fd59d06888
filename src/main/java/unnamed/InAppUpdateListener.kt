package unnamed

import android.app.Activity
import com.google.android.play.core.appupdate.AppUpdateManager

/** Told by InAppUpdateHelper when a flexible update has finished downloading. */
class InAppUpdateListener(private val activity: Activity) {

    /** Installs the downloaded update (the app restarts), unless the screen is being left. */
    fun onUpdateDownloaded(manager: AppUpdateManager) {
        if (!activity.isFinishing) {
            manager.completeUpdate()
        }
    }
}
