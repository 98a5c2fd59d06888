/*
 * Checks for an app update through the Play Core update manager and keeps the manager, listeners
 * and activity reference as shared singleton state. checkUpdate creates a manager, asks it for
 * update info asynchronously, and passes a successful result to a CaseDispatchLambda on the main
 * thread. onDestroy unregisters the install state listener and drops the manager, listener and
 * activity reference. appContext must be set before checkUpdate is called.
 */
package com.telsanex.common.core.playservices

import android.content.Context
import android.util.Log
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import java.lang.ref.WeakReference
import unnamed.CaseDispatchLambda
import androidx.preference.PreferenceManager
import unnamed.InstallStateListener
import unnamed.InAppUpdateListener
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver

object InAppUpdateHelper : DefaultLifecycleObserver {

    /**
     * Both lateinit fields throw UninitializedPropertyAccessException if read before they are
     * assigned; onDestroy reads refActivity whenever a manager is stored.
     */
    lateinit var refActivity: WeakReference<Any>
    lateinit var appContext: Context

    // 3 days in milliseconds
    var updateIntervalMs: Long = 259200000L

    var maxRetries: Int = 4
    var requestCode = 1458

    var debug = false

    /** Told when a flexible update has been downloaded; cleared with the activity. */
    var listener: InAppUpdateListener? = null
    var appUpdateManager: AppUpdateManager? = null

    /**
     * onDestroy unregisters this same instance from the manager, so it has to stay one shared
     * object.
     */
    val installStateListener = InstallStateListener()

    fun checkUpdate() {
        val prefs = PreferenceManager.getDefaultSharedPreferences(appContext)
        log("checkUpdate()")

        // The library's manager asks the Play Store service for the update info; without a
        // service connection its task fails with InstallException(-9), so the success listener
        // below never runs.
        val it = AppUpdateManagerFactory.create(appContext.applicationContext ?: appContext)
        // Returns a Task right away; the update info arrives later through the listener below.
        val task: Task<AppUpdateInfo> = it.appUpdateInfo

        val onUpdateInfo = CaseDispatchLambda(13, prefs, it)
        // Runs the handler on the main thread with the prefs and manager it captured.
        task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, OnSuccessListener { onUpdateInfo.invoke(it) })

        // Each call replaces the stored manager, so onDestroy only cleans up the one from the
        // latest check.
        appUpdateManager = it
    }

    override fun onResume(owner: LifecycleOwner) {

    }

    override fun onCreate(owner: LifecycleOwner) {

    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Nothing is cleared if checkUpdate never ran, because listener and refActivity are only
        // reset inside this block.
        appUpdateManager?.run {
            synchronized(this) {
                this.unregisterListener(InAppUpdateHelper.installStateListener)
            }
            listener = null
            refActivity.clear()
        }

        // Dropping the manager makes any later onDestroy skip cleanup until checkUpdate runs
        // again.
        appUpdateManager = null
    }

    override fun onPause(owner: LifecycleOwner) {

    }

    override fun onStart(owner: LifecycleOwner) {

    }

    override fun onStop(owner: LifecycleOwner) {

    }

    fun log(text: String, vararg args: Any?) {
        if (debug)
            text.format(*args)
    }
}
