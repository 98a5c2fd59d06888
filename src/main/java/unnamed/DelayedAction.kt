package unnamed

import android.content.Context
import com.telsanex.elisa.data.network.service.RequestTaskService

/**
 * A runnable posted to run later; [kind] picks what it runs on [target].
 * 0 and 1: the other version's main screen schedules its syncs a few seconds after it starts (the
 * catalog and products first, then the status and carousel).
 */
class DelayedAction(@JvmField val kind: Int, @JvmField val target: Any?) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                RequestTaskService.scheduleCatalog(target as Context)
                RequestTaskService.scheduleProducts(target)
            }
            1 -> {
                RequestTaskService.scheduleStatus(target as Context)
                RequestTaskService.scheduleCarousel(target)
            }
        }
    }
}
