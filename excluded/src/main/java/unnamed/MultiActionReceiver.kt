/*
 * Routes each received broadcast to one of fifteen handlers, chosen by the integer fixed at
 * construction, and casts the single stored target object to the type that handler expects. One
 * instance serves exactly one purpose, so a target of the wrong type for its number fails with a
 * ClassCastException on the first broadcast. Most handlers only forward to the target: finishing
 * an activity, resuming or triggering a scheduler, or fanning out to registered receivers. The
 * network-type handler classifies connectivity before reporting it. Handler 12 is the only one
 * that unregisters itself, after which the target is cleared.
 */
package unnamed

import android.os.Build
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.telephony.TelephonyManager
import com.facebook.CustomTabActivity
import com.facebook.CustomTabMainActivity
import com.google.firebase.messaging.FirebaseMessaging
import com.pubmatic.sdk.webrendering.mraid.POBVideoPlayerActivity
import com.pubmatic.sdk.webrendering.ui.POBFullScreenActivity

/** Broadcast receiver whose handling is selected by [kind]; [target] is the object it acts on. */
class MultiActionReceiver(var target: Any?, id: Int) : BroadcastReceiver() {
    /**
     * Read-only after construction, so an instance never switches handlers. Any value outside 0 to
     * 13, including negatives, falls through to the full-screen handler.
     */
    val kind = id

    /**
     * Takes the same two values in the opposite order from the primary constructor.
     */
    constructor(id: Int, target: Any?) : this(target, id)

    /**
     * The third argument is discarded and has no effect on behaviour.
     */
    constructor(id: Int, target: Any?, ignored: Int) : this(target, id)

    override fun onReceive(context: Context, intent: Intent?) {
        // The intent is non-null asserted in most branches, so a null intent throws there; only
        // branches 10, 12 and 13 check for null.
        when (kind) {
            0 -> { val s: Functor = target as Functor; s.dispatch() }
            1 -> { val f = target as AppIndexingService; f.forward(intent!!) }
            2 -> { val a = target as CustomTabActivity; a.finish() }
            3 -> {
                val a = target as CustomTabMainActivity
                val i = Intent(a, CustomTabMainActivity::class.java)
                i.action = CustomTabMainActivity.h
                i.putExtra(CustomTabMainActivity.f, intent!!.getStringExtra(CustomTabMainActivity.f))
                i.addFlags(603979776)
                a.startActivity(i)
            }
            4 -> {
                val r: ReceiverRegistry = target as ReceiverRegistry
                synchronized(r) {
                    val matching = ArrayList<BroadcastReceiver>()
                    // Collects the receivers whose filter lists the action first and calls them
                    // afterwards. Because the map keys are the receivers, each matching receiver
                    // is invoked at most once per broadcast.
                    for (k in r.receivers as Map<*, *>) {
                        val f = k.value as IntentFilter
                        if (f.hasAction(intent!!.action)) matching.add(k.key as BroadcastReceiver)
                    }
                    var i = 0
                    val len = matching.size
                    // Dispatch stays inside the lock on the registry, so the registry is held
                    // while every matched receiver runs.
                    while (i < len) {
                        matching[i].onReceive(context, intent)
                        i++
                    }
                }
            }
            5 -> {
                val t: ScreenStateTracker = target as ScreenStateTracker
                // Any other action leaves the screen flag unchanged.
                if (intent!!.action == Intent.ACTION_USER_PRESENT) t.screenOn = true
                else if (intent.action == Intent.ACTION_SCREEN_OFF) t.screenOn = false
            }
            6 -> {
                val r: RefreshScheduler = target as RefreshScheduler
                r.resume()
            }
            7 -> {
                val s: SyncScheduler = target as SyncScheduler
                s.trigger(3)
            }
            8 -> {
                // Network type code reported to the notifier; stays 0 when it cannot be determined.
                val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                var type = 0
                // If the connectivity service is missing, the type stays 0.
                if (cm != null) {
                    try {
                        val info: NetworkInfo? = cm.activeNetworkInfo
                        // A missing or disconnected network gives 1; otherwise the transport, and
                        // for mobile the subtype, selects the code.
                        type = if (info == null || !info.isConnected) 1
                               else when (info.type) {
                                   ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_MOBILE_DUN, ConnectivityManager.TYPE_MOBILE_HIPRI -> {
                                       when (info.subtype) {
                                           1, 2 -> 3
                                           3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 14, 15, 17 -> 4
                                           13 -> 5
                                           18 -> 2
                                           // Subtype 20 maps to 9 only on API 29 or later; on
                                           // older devices it is reported as 0.
                                           20 -> if (Build.VERSION.SDK_INT >= 29) 9 else 0
                                           else -> 6
                                       }
                                   }
                                   // For example, a connected Wi-Fi network yields 2 and is
                                   // reported directly in the else branch at the end.
                                   ConnectivityManager.TYPE_WIFI -> 2
                                   ConnectivityManager.TYPE_WIMAX -> 5
                                   ConnectivityManager.TYPE_ETHERNET -> 7
                                   else -> 8
                               }
                    } catch (e: SecurityException) {
                        // Type stays unknown.
                    }
                }
                // Only code 5 on API 31 or later takes the telephony path; every other code goes
                // straight to the report call.
                if (Build.VERSION.SDK_INT >= 31 && type == 5) {
                    val n = target as NetworkStateNotifier
                    run {
                        val telephony = try {
                            context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                        } catch (e: RuntimeException) {
                            // Leaves only the run block, so the code still reaches the plain
                            // report of 5 below.
                            return@run
                        }
                        try {
                            val cb = TelephonyStateCallback(n)
                            // The callback is registered and at once unregistered, with the
                            // notifier passed to it.
                            telephony.registerTelephonyCallback(context.mainExecutor, cb)
                            telephony.unregisterTelephonyCallback(cb)
                            // Returns from onReceive itself, because run is inlined, so a
                            // successful registration skips the plain report of 5.
                            return
                        } catch (e: RuntimeException) {
                            // Fall back to reporting the plain type below.
                        }
                    }
                    // Reached when the telephony service lookup or the callback registration
                    // threw.
                    NetworkStateNotifier.report(5, n)
                } else NetworkStateNotifier.report(type, target as NetworkStateNotifier)
            }
            9 -> {
                val p: PendingActions = target as PendingActions
                // The work is not done on the broadcast thread but posted to the handler the
                // target owns.
                p.handler.post(DelayedAction(14, p))
            }
            10 -> {
                // Null intent, null action and unrecognised action each log an error and do
                // nothing else.
                if (intent == null) {
                    val c = target as MeasurementContext
                    MeasurementContext.ensureInitialized(c.logger)
                    c.logger.error.log("App receiver called with null intent")
                } else {
                    val action = intent.action
                    if (action == null) {
                        val c = target as MeasurementContext
                        MeasurementContext.ensureInitialized(c.logger)
                        c.logger.error.log("App receiver called with null action")
                    } else if (action == "com.google.android.gms.measurement.TRIGGERS_AVAILABLE") {
                        val c = target as MeasurementContext
                        FlagsInitializer.ensureLoaded()
                        // Scheduling happens only when this flag is enabled; otherwise the
                        // broadcast is silently ignored.
                        if (c.config.isEnabled(null, Flags.triggersEnabled)) {
                            val l = c.logger
                            MeasurementContext.ensureInitialized(l)
                            l.info.log("App receiver notified triggers are available")
                            MeasurementContext.ensureInitialized(c.scheduler)
                            c.scheduler.schedule(TriggerTask(29, c))
                        }
                    } else {
                        val c = target as MeasurementContext
                        MeasurementContext.ensureInitialized(c.logger)
                        c.logger.error.log("App receiver called with unknown action")
                    }
                }
            }
            11 -> {
                val r: ListenerRegistry = target as ListenerRegistry
                // Compares this app's package name with the one in the extra; a missing extra
                // never matches.
                val sameApp: Boolean = context.packageName == intent!!.getStringExtra("package.name")
                val lg = r.logger
                if (!sameApp) {
                    lg.log("ListenerRegistryBroadcastReceiver received broadcast for third party app: %s", intent.getStringExtra("package.name"))
                } else {
                    lg.log("List of extras in received intent:")
                    // Throws if the intent carries no extras bundle at all.
                    for (k in intent.extras!!.keySet()) lg.log("Key: %s; value: %s", k, intent.extras!!.get(k))
                    lg.log("List of extras in received intent needed by fromUpdateIntent:")
                    lg.log("Key: %s; value: %s", "install.status", intent.getIntExtra("install.status", 0))
                    lg.log("Key: %s; value: %s", "error.code", intent.getIntExtra("error.code", 0))
                    // Missing extras default to 0, so an intent without install status or error
                    // code produces a state with both as 0.
                    val si = com.google.android.play.core.install.zza(
                        intent.getIntExtra("install.status", 0),
                        intent.getIntExtra("error.code", 0),
                        intent.getLongExtra("bytes.downloaded", 0),
                        intent.getLongExtra("total.bytes.to.download", 0),
                        intent.getStringExtra("package.name")
                    )
                    lg.log("ListenerRegistryBroadcastReceiver.onReceive: %s", si)
                    r.dispatch(si)
                }
            }
            12 -> {
                // Once cleared below, the nullable cast yields null and later broadcasts do
                // nothing.
                val f = target as FcmStarter?
                if (f != null && f.canStart()) {
                    FirebaseMessaging.b(0, f)
                    // Unregisters this same receiver instance so that the start happens at most
                    // once.
                    f.appContext().unregisterReceiver(this)
                    target = null
                }
            }
            13 -> {
                // Other actions are ignored rather than finishing the activity.
                if (intent != null && "com.pubmatic.sdk.webrendering.mraid.POBVideoPlayerActivity.finish" == intent.action) {
                    val v = target as POBVideoPlayerActivity
                    v.finish()
                }
            }
            else -> {
                val a = target as POBFullScreenActivity
                // A missing identifier extra compares as 0, so only broadcasts for this activity's
                // identifier are handled.
                if (intent!!.getIntExtra("RendererIdentifier", 0) == a.b) {
                    val action = intent.action
                    // Other actions are ignored. For a back-press action, a missing extra sets the
                    // flag to true.
                    if (action == "POB_CLOSE") a.finish()
                    else if (action == "POB_BACK_PRESS") a.g = intent.getBooleanExtra("EnableBackPress", true)
                }
            }
        }
    }
}
