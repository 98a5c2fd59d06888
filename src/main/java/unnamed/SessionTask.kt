package unnamed

import tv.zenbetix.adsmanager.common.GenericAdBanner

/**
 * Runs one action chosen by taskType and casts target to the type that branch expects. GenericAdBanner
 * builds type 21, the banner refresh; the types that no reached file builds stand in
 * SessionTaskRoleLibraries.kt.
 */
class SessionTask(val taskType: Int, val target: Any?) : Runnable {
    override fun run() {
        when (taskType) {
            else -> {
                val banner = target as GenericAdBanner?
                banner!!.handler.removeCallbacksAndMessages(null)
                banner.refreshScheduled = false
                if (banner.isVisible()) {
                    // Reloads now when the loader allows it, counting the reload. Otherwise it
                    // schedules another refresh.
                    if (GenericAdBanner.adsLoader.isAdsEnabled) {
                        val reloadMessage = banner.getTag() + " reload"
                        banner.reloadCount++
                        banner.reset()
                    } else {
                        banner.scheduleRefresh()
                    }
                }
            }
        }
    }
}