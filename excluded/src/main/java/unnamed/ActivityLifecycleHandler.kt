/*
 * Routes each Activity lifecycle callback to one of several behaviours chosen by type, keeping all
 * state in target. Type 0 counts started activities per listener to detect expired sessions and
 * send screen-view hits carrying campaign parameters. Type 1 forwards every callback to a
 * TaskExecutor as a task. Type 2 drives a MeasurementHost's referrer handling, session timer and
 * screen service. Type 3 remembers launch intents so notification analytics are logged once per
 * intent, and any other type value uses target as a SessionTracker2, but only in resume and pause.
 * target must match the type its branch casts it to, or the first such callback throws
 * ClassCastException.
 */
package unnamed

import com.google.firebase.FirebaseApp
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import java.util.Collections
import java.util.HashMap
import java.util.WeakHashMap
import kotlin.time.DurationUnit
import kotlin.time.toDuration

// One set of lifecycle callbacks for several behaviours: [type] selects the behaviour and [target] holds its state.
class ActivityLifecycleHandler(
    val type: Int,
    val target: Any
) : Application.ActivityLifecycleCallbacks {

    /**
     * Defaults to type 3 with a set backed by a WeakHashMap, so an intent's entry drops out once
     * nothing else holds that intent, and add() reports whether the intent was new.
     */
    constructor() : this(3, Collections.newSetFromMap(WeakHashMap<Intent, Boolean>()))

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        when (type) {
            0 -> { /* Empty-op lifecycle */ }
            1 -> {
                (target as TaskExecutor).execute(ActivityStateTask(this, savedInstanceState, activity))
            }
            2 -> {
                // RuntimeExceptions are logged rather than rethrown, and the finally block still
                // forwards the callback to the screen service, even when the missing-intent return
                // below is taken.
                try {
                    (target as MeasurementHost).logger().verbose.log("onActivityCreated")
                    val intent = activity.intent ?: return
                    var uri = intent.data
                    // Only hierarchical URIs can carry query parameters, so an opaque one such as
                    // "mailto:x" is discarded and the extras fallback gets a chance.
                    if (uri == null || !uri.isHierarchical) {
                        uri = null
                    }
                    if (uri == null) {
                        val extras = intent.extras
                        if (extras != null) {
                            // The fallback is a referral URL string in the intent extras, and it
                            // is parsed only when it is non-empty.
                            val referrer = extras.getString("com.android.vending.referral_url")
                            if (!TextUtils.isEmpty(referrer)) {
                                uri = Uri.parse(referrer)
                            }
                        }
                    }
                    // The check is repeated because the parsed referral string may itself be
                    // opaque.
                    if (uri != null && uri.isHierarchical) {
                        (target as MeasurementHost).prepare()
                        // The source label depends on IntentUtils.isGsIntent. The ReferrerTask is
                        // also told whether this is a fresh create (no saved state) rather than a
                        // restore.
                        val source = if (IntentUtils.isGsIntent(intent)) "gs" else "auto"
                        val referrerParam = uri.getQueryParameter("referrer")
                        (target as MeasurementHost).scheduler().post(
                            ReferrerTask(
                                this,
                                savedInstanceState == null,
                                uri,
                                source,
                                referrerParam
                            )
                        )
                    }
                } catch (e: RuntimeException) {
                    (target as MeasurementHost).logger().error.logWithArg(e, "Throwable caught in onActivityCreated")
                } finally {
                    (target as MeasurementHost).screenService().onActivityCreated(activity, savedInstanceState)
                }
            }
            3 -> {
                val intent = activity.intent
                if (intent != null) {
                    val set = target as MutableSet<Intent>
                    // add() returns false for an intent object already in the set, so the same
                    // intent is never logged a second time.
                    if (set.add(intent)) {
                        // On API 25 and lower, logging is deferred through a DelayedIntentTask
                        // posted to the main looper; later versions log at once.
                        if (Build.VERSION.SDK_INT <= 25) {
                            Handler(Looper.getMainLooper()).post(DelayedIntentTask(25, this, intent))
                        } else {
                            logNotificationAnalytics(intent)
                        }
                    }
                }
            }
        }
    }

    override fun onActivityStarted(activity: Activity) {
        when (type) {
            0 -> {
                val handler = target as DeferredTaskRunner
                for (task in handler.listeners) {
                    // A listener with no started activities is returning from the background. Its
                    // session is marked expired if at least max(1000 ms, sessionTimeout) has
                    // passed since the last stop. Example: sessionTimeout 300 gives a 1000 ms
                    // threshold, so with lastStopTime 5000 it stays live at 5800 and expires at
                    // 6000.
                    if (task.startedCount == 0) {
                        val now = SystemClock.elapsedRealtime()
                        if (now >= task.lastStopTime + maxOf(1000L, task.sessionTimeout)) {
                            task.sessionExpired = true
                        }
                    }
                    // Every listener is incremented, paired with the clamped decrement in
                    // onActivityStopped.
                    task.startedCount++
                    if (task.trackScreens) {
                        val intent = activity.intent
                        val gaWriter: SystemClockTimer4 = task.tracker
                        if (intent != null) {
                            val uri = intent.data
                            if (uri != null && !uri.isOpaque) {
                                val queryParams = uri.getQueryParameter("referrer")
                                if (!TextUtils.isEmpty(queryParams)) {
                                    // The referrer value is itself a query string, so wrapping it
                                    // in a dummy URL lets getQueryParameter split it. Example: a
                                    // referrer of "utm_source=x&gclid=y" writes &cs=x and
                                    // &gclid=y.
                                    val referralUri = Uri.parse("http://hostname/?$queryParams")
                                    val campaignId = referralUri.getQueryParameter("utm_id")
                                    // Campaign fields go into the tracker's own campaignParams
                                    // map, not into this hit. Parameters missing from the referrer
                                    // leave existing entries untouched.
                                    val paramsMap = gaWriter.campaignParams
                                    if (campaignId != null) paramsMap["&ci"] = campaignId
                                    val anid = referralUri.getQueryParameter("anid")
                                    if (anid != null) paramsMap["&anid"] = anid
                                    val campaignName = referralUri.getQueryParameter("utm_campaign")
                                    if (campaignName != null) paramsMap["&cn"] = campaignName
                                    val content = referralUri.getQueryParameter("utm_content")
                                    if (content != null) paramsMap["&cc"] = content
                                    val medium = referralUri.getQueryParameter("utm_medium")
                                    if (medium != null) paramsMap["&cm"] = medium
                                    val source = referralUri.getQueryParameter("utm_source")
                                    if (source != null) paramsMap["&cs"] = source
                                    val term = referralUri.getQueryParameter("utm_term")
                                    if (term != null) paramsMap["&ck"] = term
                                    val dclid = referralUri.getQueryParameter("dclid")
                                    if (dclid != null) paramsMap["&dclid"] = dclid
                                    val gclid = referralUri.getQueryParameter("gclid")
                                    if (gclid != null) paramsMap["&gclid"] = gclid
                                    val aclid = referralUri.getQueryParameter("aclid")
                                    if (aclid != null) paramsMap["&aclid"] = aclid
                                }
                            }
                        }
                        // A fresh map is built for each screen-view hit, while the screen name is
                        // set on the tracker itself.
                        val params = HashMap<String, String>()
                        params["&t"] = "screenview"
                        gaWriter.set("&cd", activity.javaClass.canonicalName)
                        if (TextUtils.isEmpty(params["&dr"])) {
                            var referrer: String? = null
                            val startIntent = activity.intent
                            if (startIntent != null) {
                                // This reads the standard Intent.EXTRA_REFERRER_NAME extra, and it
                                // is used only when non-empty.
                                val intentRef = startIntent.getStringExtra("android.intent.extra.REFERRER_NAME")
                                if (!TextUtils.isEmpty(intentRef)) referrer = intentRef
                            }
                            if (!referrer.isNullOrEmpty()) {
                                params["&dr"] = referrer
                            }
                        }
                        gaWriter.send(params)
                    }
                }
            }
            // Type 1 sends these callback codes: started 1, resumed 0, paused 3, stopped 2,
            // destroyed 4. Created and save-state use ActivityStateTask instead.
            1 -> (target as TaskExecutor).execute(ActivityCallbackTask(this, activity, 1))
            2, 3 -> { /* Empty-op lifecycle */ }
        }
    }

    override fun onActivityResumed(activity: Activity) {
        when (type) {
            0 -> { /* Empty-op lifecycle */ }
            1 -> (target as TaskExecutor).execute(ActivityCallbackTask(this, activity, 0))
            2 -> {
                val t = target as MeasurementHost
                val timeSource = t.sessionTimer()
                val elapsedRealtime = SystemClock.elapsedRealtime()
                // The session timer gets the resume time with mode 0. The pause branch posts mode
                // 1.
                timeSource.scheduler().post(ActivityTimeTask2(timeSource, elapsedRealtime, 0))
                
                val instance = t.screenService()
                // The resumed, paused and currentActivity fields are changed under the screen
                // service's lock, which the pause and destroy branches also take.
                synchronized(instance.lock) {
                    instance.resumed = true
                    // Only a switch to a different activity clears paused. With tracking enabled
                    // it also drops pendingScreen and posts a ScreenResumeTask.
                    if (activity != instance.currentActivity) {
                        synchronized(instance.lock) {
                            instance.currentActivity = activity
                            instance.paused = false
                        }
                        if (instance.config().isScreenTrackingEnabled()) {
                            instance.pendingScreen = null
                            instance.scheduler().post(ScreenResumeTask(instance, 1))
                        }
                    }
                }
                
                // With screen tracking off, the pending screen becomes current. With it on, the
                // activity's own screen is looked up and made current, then the activity tracker
                // receives the resume time.
                if (!instance.config().isScreenTrackingEnabled()) {
                    instance.currentScreen = instance.pendingScreen
                    instance.scheduler().post(ScreenResumeTask(instance, 0))
                } else {
                    val info = instance.screenFor(activity)
                    instance.setCurrentScreen(activity, info, false)
                    val thisJ = (instance.host as MeasurementContext).activityTracker()
                    val timeMs = SystemClock.elapsedRealtime()
                    thisJ.scheduler().post(ActivityTimeTask(thisJ, timeMs, 0))
                }
            }
            3 -> { /* Empty-op lifecycle */ }
            else -> {
                val tracker = target as SessionTracker2
                // Times are Durations from elapsedRealtime, so they are comparable with startTime
                // written by onActivityPaused.
                val now = SystemClock.elapsedRealtime().toDuration(DurationUnit.MILLISECONDS)
                val diff = now - tracker.startTime
                val primaryTimeout = tracker.settings.primary.timeout()
                // The timeout is taken from the primary setting, then the fallback, then 30
                // minutes. A setting counts only if it is non-null, positive and finite. Example:
                // primary null and fallback zero give 30 minutes, so a pause at minute 10 and a
                // resume at minute 45 (diff 35) starts a new session.
                val timeoutValue = if (primaryTimeout != null && primaryTimeout.isPositive() && primaryTimeout.isFinite()) {
                    primaryTimeout
                } else {
                    val fallbackTimeout = tracker.settings.fallback.timeout()
                    if (fallbackTimeout != null && fallbackTimeout.isPositive() && fallbackTimeout.isFinite()) {
                        fallbackTimeout
                    } else {
                        30.toDuration(DurationUnit.MINUTES)
                    }
                }
                // The comparison is strictly greater, so a gap exactly equal to the timeout keeps
                // the session.
                if (diff > timeoutValue) {
                    tracker.startNewSession()
                }
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {
        when (type) {
            0 -> { /* Empty-op lifecycle */ }
            1 -> (target as TaskExecutor).execute(ActivityCallbackTask(this, activity, 3))
            2 -> {
                val t = target as MeasurementHost
                val instance = t.screenService()
                synchronized(instance.lock) {
                    instance.resumed = false
                    instance.paused = true
                }
                val now = SystemClock.elapsedRealtime()
                // With tracking off, the current screen is cleared and an ActivityTimeTask with
                // mode 1 carries the pause time. With it on, the current screen is first saved as
                // previous, and a ScreenChangeTask receives the leaving activity's screen and the
                // pause time.
                if (!instance.config().isScreenTrackingEnabled()) {
                    instance.currentScreen = null
                    instance.scheduler().post(ActivityTimeTask(instance, now, 1))
                } else {
                    val screenInfo = instance.screenFor(activity)
                    instance.previousScreen = instance.currentScreen
                    instance.currentScreen = null
                    instance.scheduler().post(ScreenChangeTask(instance, screenInfo, now, 2))
                }
                
                // The session timer is notified after screen handling and reads its own, slightly
                // later, elapsed time.
                val timeSource = t.sessionTimer()
                val elapsedRealtime = SystemClock.elapsedRealtime()
                timeSource.scheduler().post(ActivityTimeTask2(timeSource, elapsedRealtime, 1))
            }
            3 -> {
                // Only a finishing activity gives up its intent, so a non-finishing pause keeps
                // the entry and a later create with that intent object is not logged again.
                if (activity.isFinishing) {
                    val set = target as MutableSet<Intent>
                    set.remove(activity.intent)
                }
            }
            else -> {
                val tracker = target as SessionTracker2
                // The pause time is recorded here, and the next resume measures the idle gap
                // against it.
                tracker.startTime = SystemClock.elapsedRealtime().toDuration(DurationUnit.MILLISECONDS)
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        when (type) {
            0 -> { /* Empty-op lifecycle */ }
            1 -> {
                // The calling thread waits through awaitBundle(50L) for the executor task to fill
                // the holder. A null result leaves outState unchanged.
                val returnBuffer = ActivityBundleHolder()
                (target as TaskExecutor).execute(ActivityStateTask(this, activity, returnBuffer))
                val result = returnBuffer.awaitBundle(50L)
                if (result != null) {
                    outState.putAll(result)
                }
            }
            2 -> {
                val t = target as MeasurementHost
                val instance = t.screenService()
                // Only activities with recorded screen info save anything: their id, name and
                // referrer name are nested under a single bundle key.
                if (instance.config().isScreenTrackingEnabled() && outState != null) {
                    val info = instance.screensByActivity[activity]
                    if (info != null) {
                        val bundleData = Bundle()
                        bundleData.putLong("id", info.id)
                        bundleData.putString("name", info.name)
                        bundleData.putString("referrer_name", info.referrerName)
                        outState.putBundle("com.google.app_measurement.screen_service", bundleData)
                    }
                }
            }
        }
    }

    override fun onActivityStopped(activity: Activity) {
        when (type) {
            0 -> {
                val handler = target as DeferredTaskRunner
                for (task in handler.listeners) {
                    // The count is clamped at zero, so a stop without a matching start cannot go
                    // negative. Reaching zero records the time used by the expiry check in
                    // onActivityStarted.
                    task.startedCount = maxOf(0, task.startedCount - 1)
                    if (task.startedCount == 0) {
                        task.lastStopTime = SystemClock.elapsedRealtime()
                    }
                }
            }
            1 -> (target as TaskExecutor).execute(ActivityCallbackTask(this, activity, 2))
            2, 3 -> { /* Empty-op lifecycle */ }
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        when (type) {
            0 -> { /* Empty-op lifecycle */ }
            1 -> (target as TaskExecutor).execute(ActivityCallbackTask(this, activity, 4))
            2 -> {
                val t = target as MeasurementHost
                val instance = t.screenService()
                synchronized(instance.lock) {
                    // currentActivity is cleared only if it is the destroyed one, so destroying an
                    // older activity after a newer one resumed leaves the newer one in place.
                    if (activity == instance.currentActivity) {
                        instance.currentActivity = null
                    }
                }
                if (instance.config().isScreenTrackingEnabled()) {
                    // With tracking on, the cached screen info is removed along with the destroyed
                    // activity.
                    instance.screensByActivity.remove(activity)
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun logNotificationAnalytics(intent: Intent) {
            // A RuntimeException while reading the extras is treated the same as having no
            // analytics data.
            val bundle = try {
                intent.extras?.getBundle("gcm.n.analytics_data")
            } catch (e: RuntimeException) {
                null
            }

            // Nothing is logged unless "google.c.a.e" equals "1". The "google.c.a.tc" flag
            // additionally enables the campaign reporting below.
            if (bundle != null && "1" == bundle.getString("google.c.a.e")) {
                if ("1" == bundle.getString("google.c.a.tc")) {
                    // Without the provider, only the "_no" event below is logged.
                    val provider = FirebaseApp.getInstance().get(AnalyticsComponentProvider::class.java)
                    if (provider != null) {
                        val campaign = bundle.getString("google.c.a.c_id")
                        val broker = provider as AnalyticsBroker
                        
                        // The "_ln" event is sent through the executor only when FlagChecker
                        // allows both the "fcm" origin and that event.
                        if (FlagChecker.isOriginEnabled("fcm") && FlagChecker.isEventEnabled("fcm", "_ln")) {
                            val executor = broker.measurement.executor as TaskExecutor
                            executor.execute(LogEventTask(executor, "fcm", "_ln", campaign))
                        }

                        val configParams = Bundle().apply {
                            putString("source", "Firebase")
                            putString("medium", "notification")
                            putString("campaign", campaign)
                        }
                        
                        // The campaign event always carries source "Firebase" and medium
                        // "notification". The campaign value may be null if the bundle lacks it.
                        broker.logEvent("fcm", "_cmp", configParams)
                    }
                }

                // Every bundle that passes the first flag check logs "_no", whatever the
                // "google.c.a.tc" flag says.
                MutableStateFactory.logNotificationEvent(bundle, "_no")
            }
        }
    }
}
