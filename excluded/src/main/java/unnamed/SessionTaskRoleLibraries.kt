/*
 * Runs one task chosen by taskType, casting target to the object that the task acts on. Types 0 to
 * 2 run inside CrashShieldHandler: they return at once when their class is already flagged as
 * crashing, and they hand any Throwable to handleThrowable. Type 0 posts an app indexing session
 * request and stores the outcome in IndexingSession's shared state. Type 2 walks the current
 * activity's views and registers those with short text. Most other types make one call on their
 * target, often after a !! that throws on a null target, and an unknown type does nothing.
 */
package unnamed

import com.facebook.internal.instrument.crashshield.CrashShieldHandler

import com.facebook.GraphRequest
import com.facebook.HttpMethod
import com.facebook.FacebookSdk

import com.facebook.internal.FeatureManager

import android.app.Activity
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import com.google.android.material.sidesheet.SideSheetBehavior
import io.purchasely.views.presentation.children.ImageView
import io.purchasely.views.presentation.children.LottieView
import io.purchasely.views.presentation.containers.ScrollContainerView
import io.purchasely.views.presentation.containers.StackView
import java.util.ArrayDeque
import java.util.Locale
import org.json.JSONArray

/**
 * Types 0 to 20 of [SessionTask], moved out of it line for line: copies of Facebook SDK (app
 * indexing session, event flush), ExoPlayer, Material side sheet and Purchasely view internals.
 * DispatchingTask, which nothing in the program calls, builds type 0; no file builds the others.
 * Out of the build.
 */
class SessionTaskRoleLibraries(val taskType: Int, val target: Any?) : Runnable {
    override fun run() {
        when (taskType) {
            0 -> {
                // target is the application id and becomes the first segment of the Graph path;
                // String.format turns a null id into "null".
                val appId = target as String?
                if (CrashShieldHandler.isObjectCrashing(IndexingSession::class.java)) {
                    return
                }
                try {
                    val publishParams = Bundle()
                    val appInfo = ShapeUtils.getIdentifiers(FacebookSdk.getApplicationContext())

                    // extinfo is a JSON array in a fixed order: the device model, the app
                    // identifier or an empty string, the constant "0", the tracking-limited flag
                    // as "1" or "0", and the locale as language_country, such as en_US.
                    val extInfoArray = JSONArray()
                    extInfoArray.put(Build.MODEL ?: "")
                    extInfoArray.put(if (appInfo?.getId() != null) appInfo.getId() else "")
                    extInfoArray.put("0")

                    val limitEventUsage = ContextUtils.isTrackingLimited()
                    extInfoArray.put(if (limitEventUsage) "1" else "0")
                    var locale: Locale? = null
                    // Any exception while reading the resources' locale leaves locale null, and
                    // the default locale is used instead.
                    try {
                        locale = FacebookSdk.getApplicationContext().getResources().getConfiguration().locale
                    } catch (e: Exception) {
                        // ignore
                    }
                    if (null == locale) {
                        locale = Locale.getDefault()
                    }
                    extInfoArray.put(locale.language + "_" + locale.country)
                    val extInfo = extInfoArray.toString()
                    publishParams.putString("device_session_id", IndexingSession.getDeviceSessionId())
                    publishParams.putString("extinfo", extInfo)

                    val graphPath = String.format(Locale.US, "%s/app_indexing_session", appId)
                    val request = GraphRequest(
                        null,
                        graphPath,
                        publishParams,
                        HttpMethod.POST,
                        null
                    )

                    // execute runs the request on this thread and blocks until the response
                    // arrives.
                    val res = request.execute().body
                    // The session counts as started only when a body exists and its
                    // is_app_indexing_enabled is true. If it has not started, the session id is
                    // cleared; if it has, the sensor helper, when present, is enabled.
                    IndexingSession.isStarted.set(res != null && res.optBoolean("is_app_indexing_enabled", false))
                    if (!IndexingSession.isStarted.get()) {
                        IndexingSession.sessionId = null
                    } else {
                        IndexingSession.sensorHelper?.enable()
                    }
                    // This reset runs only when nothing above threw; after a Throwable,
                    // isInitialized keeps its old value.
                    IndexingSession.isInitialized = false
                } catch (e: Throwable) {
                    CrashShieldHandler.handleThrowable(e, IndexingSession::class.java)
                }

            }

            1 -> {
                val sensorHelper = target as SensorTracker?
                if (CrashShieldHandler.isObjectCrashing(SensorTracker::class.java)) {
                    return
                }
                try {
                    // A null target throws here, and that error goes to handleThrowable.
                    sensorHelper!!.process()
                } catch (e: Throwable) {
                    CrashShieldHandler.handleThrowable(e, SensorTracker::class.java)
                }

            }

            2 -> {
                val viewIndexer = target as ViewTracker?
                if (CrashShieldHandler.isObjectCrashing(ViewTracker::class.java)) {
                    return
                }
                try {
                    val indexer = viewIndexer!!
                    // Exceptions from the view walk are dropped silently. Only other Throwables,
                    // or a null tracker at the line above, reach CrashShieldHandler.handleThrowable.
                    try {
                        // The task returns without registering anything when either the root view
                        // or the activity is null.
                        val rootView = ContextUtils.getRootView(indexer.activityRef.get() as Activity?)
                        val activity = indexer.activityRef.get() as Activity?
                        if (null == rootView || null == activity) {
                            return
                        }

                        for (view in ViewHierarchy.collectViews(rootView)) {
                            if (LockHolder.isExcluded(view)) {
                                continue
                            }
                            val viewText = ViewHierarchy.getText(view)

                            // Only views whose text is 1 to 300 characters long are registered,
                            // each under the activity's local class name.
                            if (viewText.length > 0 && viewText.length <= 300) {
                                SensorBridge.register(
                                    view,
                                    rootView,
                                    activity.localClassName
                                )
                            }
                        }
                    } catch (e: Exception) {
                    }
                } catch (e: Throwable) {
                    CrashShieldHandler.handleThrowable(e, ViewTracker::class.java)
                }

            }

            3 -> EventFlusher.flush(target as EventFlusher)

            4 -> {
                val request = target as FeatureRequest
                val enabled = FeatureManager.isEnabled(request.feature)
                // The callback gets the flag synchronously, on the thread that runs this task.
                request.callback.onResult(enabled)
            }

            5 -> {
                val request = target as Tracked
            }

            6 -> {
                val dialog = target as PermissionsDialog?
                dialog!!.useCustomBackButton()
            }

            7 -> {
                val eventsHolder = target as EventsHolder
                // The holder is wrapped in an EventsCallback of kind 18 and put on the holder's
                // queue instead of running here.
                val callback = EventsCallback(18, eventsHolder)
                (eventsHolder.queue as TaskQueue).enqueue(callback)
            }

            8 -> {
                val playerControl = target as PlayerControl?
                playerControl!!.update(false)
            }

            9 -> {
                val textureHolder = target as TextureHolder?
                val surface = textureHolder!!.surface
                // The task acts only when a surface is held. If the player still outputs to that
                // surface, it is detached from the player first, so the player does not keep a
                // released surface as its output.
                if (null != surface) {
                    textureHolder.player?.let {
                        val player = it as VideoPlayer
                        player.checkThread()
                        if (surface === player.outputSurface) {
                            player.setOutputSurface(null)
                        }
                    }


                    val surfaceTexture = textureHolder.surfaceTexture
                    val heldSurface = textureHolder.surface
                    if (null != surfaceTexture) {
                        surfaceTexture.release()
                    }
                    if (null != heldSurface) {
                        heldSurface.release()
                    }
                    // Both fields are cleared, so a later run finds no surface and does nothing.
                    textureHolder.surfaceTexture = null
                    textureHolder.surface = null
                }
            }
            11 -> {
                val cancelCheckTask = target as SheetSettleTask?
                cancelCheckTask!!.isPosted = false
                val dragHelper = (cancelCheckTask.behavior as SideSheetBehavior<*>).i
                // While the drag helper reports more settling, settleTo is called again with the
                // same target state. Once settling stops, x receives the target state only if the
                // behavior's h equals 2.
                if (null != dragHelper && dragHelper.continueSettling()) {
                    cancelCheckTask.settleTo(cancelCheckTask.targetState)
                } else {
                    val behavior = cancelCheckTask.behavior as SideSheetBehavior<*>
                    if (behavior.h == 2) {
                        behavior.x(cancelCheckTask.targetState)
                    }
                }
            }
            12 -> {
                val searchFieldController = target as SearchFieldController?
                searchFieldController!!.setActive(true)
            }

            13 -> {
                val refresher = target as Refresher?
                val shouldBeShowing = refresher!!.textView.isPopupShowing()
                refresher.setPopupState(shouldBeShowing)
                refresher.popupShowing = shouldBeShowing
            }
            14 -> {
                val provider = target as AdSlotProvider?
                provider!!.load(false)
            }
            15 -> {
                val batchWriter = target as PrefsWriter?
                synchronized(batchWriter!!.queue as ArrayDeque<*>) {
                    // The whole write runs under the queue's lock, so other code that locks the
                    // same queue waits until the join is done.
                    val editor = (batchWriter.prefs as SharedPreferences).edit()
                    val key = batchWriter.key as String
                    val sb = StringBuilder()
                    // Every item is followed by the separator, so items a and b with separator ","
                    // are stored as "a,b,".
                    for (item in batchWriter.queue as ArrayDeque<*>) {
                        sb.append(item as String)
                        sb.append(batchWriter.separator as String)
                    }
                    // commit writes synchronously, on the thread that runs this task.
                    editor.putString(key, sb.toString()).commit()
                }
            }
            16 -> {
                val manager = target as IntentHolder?
                manager!!.intent.getAction()
                manager.callback.complete(null)
            }
            // Types 17 to 20 pass their target, which must not be null, to a static method of that
            // target's own view class.
            17 -> ImageView.c((target as ImageView?)!!)
            18 -> LottieView.c((target as LottieView?)!!)
            19 -> ScrollContainerView.c((target as ScrollContainerView?)!!)
            20 -> StackView.e((target as StackView?)!!)
            else -> Unit
        }
    }
}
