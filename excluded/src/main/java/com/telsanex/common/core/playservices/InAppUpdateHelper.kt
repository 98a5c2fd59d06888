package com.telsanex.common.core.playservices

import android.content.Context
import android.util.Log
import com.google.android.play.core.install.InstallException
import java.lang.ref.WeakReference
import unnamed.CaseDispatchLambda
import unnamed.ComponentBuilder
import unnamed.ContextHolder
import unnamed.Extensions
import unnamed.InstallStateListener
import unnamed.LazyProvider
import unnamed.LifecycleOwner
import unnamed.ListenerWrapper
import unnamed.Logger
import unnamed.RequestRunnable
import unnamed.SingletonHolder
import unnamed.TaskCompletionSource
import unnamed.TaskExecutors
import unnamed.Tasks
import unnamed.TimeProvider
import unnamed.Trackable
import unnamed.UpdateInfo
import unnamed.UpdateManagerHolder
import unnamed.UpdateService

/**
 * Single shared helper for in-app updates; appContext and refActivity must be set before
 * checkUpdate or onDestroy runs, or the lateinit access throws.
 */
object InAppUpdateHelper : Trackable {

    lateinit var refActivity: WeakReference<Any>
    lateinit var appContext: Context

    // 3 days in milliseconds
    var updateIntervalMs: Long = 259200000L

    var maxRetries: Int = 4
    var requestCode = 1458

    var debug = false

    var updateInfo: UpdateInfo? = null
    var appUpdateManager: UpdateManagerHolder? = null

    val installStateListener = InstallStateListener()

    fun checkUpdate() {
        val prefs = Extensions.getDefaultPreferences(appContext)
        log("checkUpdate()")

        // Lazily builds the shared update component
        val component = synchronized(SingletonHolder::class.java) {
            if (SingletonHolder.instance == null) {
                val builder = ComponentBuilder(0)
                builder.contextModule = ContextHolder(appContext.applicationContext ?: appContext, 1)
                SingletonHolder.instance = builder.build()
            }
            SingletonHolder.instance
        }
        // The provider is assumed to hand back an UpdateManagerHolder; any other type fails this
        // cast at runtime.
        val it = (component.managerProvider as LazyProvider).get() as UpdateManagerHolder

        val packageName = it.context.packageName
        val service = it.service
        val connector = service.connector
        val task: TimeProvider
        // With no connector the task fails with InstallException(-9), so the success listener
        // below never runs and no update info is handled.
        if (connector == null) {
            // Without a service connection the request fails right away
            if (Log.isLoggable("PlayCore", Log.ERROR)) {
                Log.e("PlayCore", Logger.format(UpdateService.logger.prefix, "onError(%d)", -9))
            }
            task = Tasks.forException(InstallException(-9))
        } else {
            UpdateService.logger.info("requestUpdateInfo(%s)", packageName)
            val completionSource = TaskCompletionSource()
            val request = RequestRunnable(service, completionSource, packageName, completionSource)
            // The request runs on the connector's handler thread, and its result only arrives
            // through completionSource.task.
            val runnable = RequestRunnable(connector, completionSource, completionSource, request, 2)
            connector.getHandler().post(runnable)
            task = completionSource.task
        }

        // The success callback is given the preferences and the manager holder so it can act on
        // the returned update info.
        val onUpdateInfo = CaseDispatchLambda(13, prefs, it)
        task.addOnSuccessListener(TaskExecutors.executor, ListenerWrapper(2, onUpdateInfo))

        // Kept so onDestroy can unregister the install listener from this same manager.
        appUpdateManager = it
    }

    override fun onResume(owner: LifecycleOwner) {

    }

    override fun onCreate(owner: LifecycleOwner) {

    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Nothing is cleared when no check has run yet, since the whole block depends on a stored
        // manager.
        appUpdateManager?.run {
            synchronized(this) {
                // Unregistered under the manager's lock.
                this.listenerRegistry.unregister(InAppUpdateHelper.installStateListener)
            }
            updateInfo = null
            refActivity.clear()
        }

        appUpdateManager = null
    }

    override fun onPause(owner: LifecycleOwner) {

    }

    override fun onStart(owner: LifecycleOwner) {

    }

    override fun onStop(owner: LifecycleOwner) {

    }

    /**
     * Only formats when debug is on; the result is discarded and nothing is written.
     */
    fun log(text: String, vararg args: Any?) {
        if (debug)
            text.format(*args)
    }
}
