package unnamed

import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import com.telsanex.common.core.playservices.InAppUpdateHelper

/** Follows the flexible update's download and hands the finished download to the helper's listener. */
class InstallStateListener : InstallStateUpdatedListener {
    override fun onStateUpdate(state: InstallState) {
        val manager = InAppUpdateHelper.appUpdateManager ?: return
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            InAppUpdateHelper.listener?.onUpdateDownloaded(manager)
        }
    }
}
