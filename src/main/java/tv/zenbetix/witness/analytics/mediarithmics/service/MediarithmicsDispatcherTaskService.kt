/*
 * Defines a GcmNetworkManager task whose runs forward their extras to the executor service.
 * scheduleSync cancels this class's task tagged SYNC_DATA_REPEAT.
 */
package tv.zenbetix.witness.analytics.mediarithmics.service

import android.content.Context
import android.util.Log

import com.google.android.gms.gcm.GcmNetworkManager
import com.google.android.gms.gcm.GcmTaskService
import com.google.android.gms.gcm.TaskParams

class MediarithmicsDispatcherTaskService : GcmTaskService() {

    private val tag = "TAG-MediaDispatExecSer"
    companion object {
         fun scheduleSync(context:Context) {
            GcmNetworkManager.getInstance(context).cancelTask("SYNC_DATA_REPEAT", MediarithmicsDispatcherTaskService::class.java)
        }
    }

    override fun onRunTask(params: TaskParams?): Int {
        Log.w(tag,"on run task " + params?.tag)

        val bundleExtras = params?.extras
        bundleExtras?.let {
            MediarithmicsDispatcherExecutorService.launch(applicationContext, it)
        } ?:  Log.e(tag, "No Arguments for mediarithmics")
        // Returns 0 whether or not extras were present.
        return 0
    }
}
