/*
 * Runs one of twenty numbered background jobs, or a fallback, chosen by taskId when run is called.
 * This lets one Runnable type be queued for many unrelated SDK chores. Job 0 registers the device
 * for advertising while holding a lock on the shared AdvertisingInfo instance. The other jobs
 * flush or persist app events, query settings, log purchases, refresh a database, restore a saved
 * session, load models and enable features. Most jobs first ask CrashShieldHandler whether their
 * owning class is marked as crashing and skip the work if it is. Otherwise they hand any Throwable
 * to handleThrowable rather than letting it leave run.
 */
package unnamed

import com.facebook.FacebookSdk

import com.facebook.internal.FeatureManager

import android.app.ActivityManager
import android.content.Context
import android.os.Looper
import android.preference.PreferenceManager

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver

import io.purchasely.managers.PLYSessionManager

import java.util.UUID

import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener
import com.facebook.internal.instrument.crashshield.CrashShieldHandler

/**
 * taskId is fixed at construction and read only in run. Values 0 to 19 select a job, and any other
 * value runs the else branch.
 */
class SdkBackgroundTask(val taskId: Int) :
    Runnable {

    /**
     * Does its work on whichever thread calls it. Only job 0 checks that thread, and it refuses to
     * run on the main thread.
     */
    override fun run() {
        when (taskId) {
            0 -> {
                // Locking the shared instance lets only one job-0 run go through the check-in and
                // registration steps at a time.
                val info = AdvertisingInfo.instance
                synchronized(info) {
                    // Registration makes a blocking HTTP request, so a call on the main thread
                    // only logs a warning and returns. Returning also releases the lock.
                    if (Looper.getMainLooper().thread == Thread.currentThread()) {
                        AdLog.warn("ia2", "Unable to fetch advertising identifier information on main thread.")
                        return
                    }
                    AdvertisingInfo.appId = AdSdkConfig.appId
                    if (AdUtils.isNullOrEmpty(AdvertisingInfo.appId)) {
                        AdLog.warn("ia2", "App id not available")
                        return
                    }
                    val currentTimeMillis = System.currentTimeMillis()
                    AmazonPreferences.getInstance()
                    val lastCheckIn =
                        AmazonPreferences.getPref(Long::class.javaObjectType, "amzn-dtb-ad-sis-last-checkin") as Long
                    AmazonPreferences.getInstance()
                    // Registration is still valid for one day after the last check-in
                    if (AmazonPreferences.sisRegistered && currentTimeMillis - lastCheckIn <= 86400000L) {
                        // For example, with sisRegistered true, a check-in 23 hours ago gives
                        // 82,800,000 ms, which is within the limit, so the job stops here. At 25
                        // hours the gap is 90,000,000 ms and registration runs again.
                        AdLog.trace()
                        return
                    }
                    // When offline, the job returns before touching any stored state, so a later
                    // run tries again.
                    if (!AdUtils.isConnected()) {
                        AdLog.trace()
                        return
                    }
                    AdDeviceInfo()
                    AdDebugProperties.init()
                    info.refreshAdvertisingId(AdvertisingInfo.appId)
                    AmazonPreferences.getInstance()
                    val storedEndpoint =
                        AmazonPreferences.getPref(String::class.java, "amzn-dtb-ad-sis-endpoint") as String?
                    val endpoint = if (AdUtils.isNullOrEmpty(storedEndpoint)) {
                        AdEndpoints.sisBaseUrl + "/api3"
                    } else {
                        storedEndpoint!!
                    }
                    // A null base URL would concatenate to "null/api3", and an endpoint like that
                    // ends the job here.
                    if (endpoint.startsWith("null")) {
                        AdLog.trace()
                        return
                    }
                    val url = StringBuilder(AdDebugProperties.getValue("sisUrl", endpoint))
                    var isUpdate = false
                    // A last check-in of 0 is treated as never registered, so the device is
                    // generated at "/generate_did". Otherwise "/update_dev_info" is used, and
                    // isUpdate picks the update latency metric below.
                    if (lastCheckIn == 0L) {
                        LogTrace.record(AdLog.logLevel)
                        url.append("/generate_did")
                    } else {
                        LogTrace.record(AdLog.logLevel)
                        url.append("/update_dev_info")
                        isUpdate = true
                    }
                    val params = AdvertisingInfo.buildParams(AdvertisingInfo.appId)
                    // metric is declared outside the try so the finally block can drop its timer
                    // even when the request or parsing throws after startTimer.
                    var metric: AdMetric? = null
                    var registered = false
                    try {
                        val client = AdHttpClient(url.toString())
                        client.useSecure = AdDebugProperties.isSecure()
                        client.params = params
                        client.enableLogging = true
                        val timerMetric = if (isUpdate) {
                            AdMetric.SIS_LATENCY_UPDATE_DEVICE_INFO
                        } else {
                            AdMetric.SIS_LATENCY_REGISTER_EVENT
                        }
                        metric = timerMetric
                        info.metrics.startTimer(timerMetric)
                        client.executeGet(60000)
                        info.metrics.stopTimer(timerMetric)
                        // An empty response is turned into an exception so it reaches the general
                        // catch below and registered stays false.
                        if (AdUtils.isNullOrEmpty(client.response)) {
                            AdLog.trace()
                            throw Exception("SIS Response is null")
                        }
                        // A response whose top-level JSON value is not an object fails the cast,
                        // and the general Exception catch handles that failure.
                        val json = JSONTokener(client.response).nextValue() as JSONObject
                        AmazonPreferences.getInstance()
                        val success = info.handleResponse(json)
                        // The result is stored before it is checked, so a rejected response also
                        // clears sisRegistered. That keeps the one-day skip above from applying on
                        // the next run.
                        AmazonPreferences.sisRegistered = success
                        AmazonPreferences.getInstance()
                        if (!AmazonPreferences.sisRegistered) {
                            json.toString()
                            LogTrace.record(AdLog.logLevel)
                            throw Exception("ad id failed registration: ")
                        }
                        registered = true
                    } catch (e: JSONException) {
                        AdLog.error("JSON error parsing return from SIS: " + e.message)
                    } catch (e: Exception) {
                        AdLog.error("Error registering device for ads:" + e.toString())
                    } finally {
                        if (metric != null) {
                            info.metrics.timers.remove(metric)
                        }
                    }
                    // onRegistered runs only after a full success. It sits outside the try, so an
                    // exception it throws is not caught here.
                    if (registered) {
                        AdvertisingInfo.onRegistered(endpoint, AdvertisingInfo.appId)
                    }
                }
            }
            1 -> com.batch.android.m0.k.y()
            2 -> com.batch.android.m0.k.x()
            3 -> LegacyInit.initialize()
            4 -> {
                // The scheduled future is cleared before the flush, and a timer flush happens only
                // when the flush behavior is not EXPLICIT_ONLY.
                if (!CrashShieldHandler.isObjectCrashing(AppEventQueue::class.java)) {
                    try {
                        AppEventQueue.scheduledFuture = null
                        if (AppEventsConfig.getFlushBehavior() != FlushBehavior.EXPLICIT_ONLY) {
                            AppEventQueue.flush(FlushReason.TIMER)
                        }
                    } catch (th: Throwable) {
                        CrashShieldHandler.handleThrowable(th, AppEventQueue::class.java)
                    }
                }
            }
            5 -> {
                if (!CrashShieldHandler.isObjectCrashing(AppEventQueue::class.java)) {
                    try {
                        // The buffer is replaced only after persist returns. If persist throws,
                        // the old buffer and its events stay in place.
                        AppEventStore.persist(AppEventQueue.eventBuffer)
                        AppEventQueue.eventBuffer = EventBuffer(14, 0)
                    } catch (th: Throwable) {
                        CrashShieldHandler.handleThrowable(th, AppEventQueue::class.java)
                    }
                }
            }
            6 -> {
                // A HashSet makes sure each application id is queried once, even when several
                // buffer keys share it. If reading the keys fails, pairs stays null and orEmpty
                // turns that into no queries.
                val appIds = HashSet<String>()
                var pairs: Set<AppIdPair>? = null
                if (!CrashShieldHandler.isObjectCrashing(AppEventQueue::class.java)) {
                    try {
                        pairs = AppEventQueue.eventBuffer.keySet()
                    } catch (th: Throwable) {
                        CrashShieldHandler.handleThrowable(th, AppEventQueue::class.java)
                    }
                }
                for (pair in pairs.orEmpty()) {
                    appIds.add(pair.applicationId)
                }
                for (appId in appIds) {
                    AppSettingsManager.querySettings(appId, true)
                }
            }
            7 -> {
                if (!CrashShieldHandler.isObjectCrashing(AmazonPreferences::class.java)) {
                    try {
                        val applicationContext = FacebookSdk.getApplicationContext()
                        val appSettings = AppEventsConfig.loadSettings(applicationContext)
                        // Missing settings are handled the same way as unconfigured settings: the
                        // default store is emptied and cleared is set to true.
                        if (appSettings == null || !appSettings.isConfigured) {
                            AmazonPreferences.defaultStore.clear()
                            AmazonPreferences.cleared = true
                        }
                    } catch (th: Throwable) {
                        CrashShieldHandler.handleThrowable(th, AmazonPreferences::class.java)
                    }
                }
            }
            8 -> {
                val applicationContext2 = FacebookSdk.getApplicationContext()
                // In-app purchases are logged first with the flag false, then purchases of type
                // "subs" with the flag true. If the subscription lookup throws, subscriptions
                // stays null and that null is passed to logPurchases.
                BillingCache.logPurchases(
                    applicationContext2,
                    BillingHelper.getPurchases(applicationContext2, BillingCache.billingService),
                    false
                )
                val service = BillingCache.billingService
                var subscriptions: ArrayList<String>? = null
                if (!CrashShieldHandler.isObjectCrashing(BillingHelper::class.java)) {
                    try {
                        val helper = BillingHelper.instance
                        subscriptions = helper.filterPurchases(helper.getPurchasesOfType(applicationContext2, service, "subs"))
                    } catch (th: Throwable) {
                        CrashShieldHandler.handleThrowable(th, BillingHelper::class.java)
                    }
                }
                BillingCache.logPurchases(applicationContext2, subscriptions, true)
            }
            9 -> {
                val applicationContext3 = FacebookSdk.getApplicationContext()
                var purchases: ArrayList<String>? =
                    BillingHelper.getPurchases(applicationContext3, BillingCache.billingService)
                // getPurchases must not return null here, or the assertion throws. Purchase
                // history replaces the list only when the current purchases are empty.
                if (purchases!!.isEmpty()) {
                    val service = BillingCache.billingService
                    var history: ArrayList<String>? = null
                    if (!CrashShieldHandler.isObjectCrashing(BillingHelper::class.java)) {
                        try {
                            val emptyHistory = ArrayList<String>()
                            // History is read only when a billing service exists and reflection
                            // finds the billing interface class with a getPurchaseHistory method.
                            // Otherwise an empty list is used. If the lookup throws, history stays
                            // null and null is what gets logged.
                            history = if (service != null) {
                                val helper = BillingHelper.instance
                                val serviceClass = helper.findClass(
                                    applicationContext3,
                                    "com.android.vending.billing.IInAppBillingService"
                                )
                                if (serviceClass != null && helper.findMethod(serviceClass, "getPurchaseHistory") != null) {
                                    helper.filterPurchases(helper.getPurchaseHistory(applicationContext3, service))
                                } else {
                                    emptyHistory
                                }
                            } else {
                                emptyHistory
                            }
                        } catch (th: Throwable) {
                            CrashShieldHandler.handleThrowable(th, BillingHelper::class.java)
                        }
                    }
                    purchases = history
                }
                BillingCache.logPurchases(applicationContext3, purchases, false)
            }
            10 -> {
                if (!CrashShieldHandler.isObjectCrashing(DatabaseUtils::class.java)) {
                    try {
                        DatabaseUtils.instance.refresh()
                    } catch (th2: Throwable) {
                        CrashShieldHandler.handleThrowable(th2, DatabaseUtils::class.java)
                    }
                }
            }
            11 -> {
                if (!CrashShieldHandler.isObjectCrashing(DatabaseUtils::class.java)) {
                    try {
                        DatabaseUtils.instance.refresh()
                    } catch (th3: Throwable) {
                        CrashShieldHandler.handleThrowable(th3, DatabaseUtils::class.java)
                    }
                }
            }
            12 -> {
                // A session is restored from shared preferences only when none is in memory. The
                // start time, end time and session id must all be present and non-zero. Otherwise
                // currentSession is set to null.
                if (ActivityLifecycleTracker.currentSession == null) {
                    val preferences = PreferenceManager.getDefaultSharedPreferences(FacebookSdk.getApplicationContext())
                    val startTime = preferences.getLong("com.facebook.appevents.SessionInfo.sessionStartTime", 0)
                    val endTime = preferences.getLong("com.facebook.appevents.SessionInfo.sessionEndTime", 0)
                    val sessionIDStr = preferences.getString("com.facebook.appevents.SessionInfo.sessionId", null)

                    val sessionInfo = if (startTime != 0L && endTime != 0L && sessionIDStr != null) {
                        val newInfo = SessionInfo(startTime, endTime)
                        newInfo.interruptionCount =
                            preferences.getInt("com.facebook.appevents.SessionInfo.interruptionCount", 0)
                        var sourceAppInfo: SourceAppInfo? = null
                        val prefs =
                            PreferenceManager.getDefaultSharedPreferences(FacebookSdk.getApplicationContext())
                        // Source-application info is attached only when the calling-package key
                        // exists. The applink flag defaults to false.
                        if (prefs.contains("com.facebook.appevents.SourceApplicationInfo.callingApplicationPackage")) {
                            val sourceApplication = prefs.getString(
                                "com.facebook.appevents.SourceApplicationInfo.callingApplicationPackage",
                                null
                            )
                            val openByAppLink = prefs.getBoolean(
                                "com.facebook.appevents.SourceApplicationInfo.openedByApplink",
                                false
                            )
                            sourceAppInfo = SourceAppInfo(sourceApplication, openByAppLink)
                        }
                        newInfo.sourceApplicationInfo = sourceAppInfo
                        newInfo.diskRestoreTime = System.currentTimeMillis()
                        // UUID.fromString throws IllegalArgumentException on a malformed id, and
                        // this job has no catch around it.
                        val uuid = UUID.fromString(sessionIDStr)
                        newInfo.sessionId = uuid
                        newInfo
                    } else null
                    ActivityLifecycleTracker.currentSession = sessionInfo
                }
            }
            13 -> {
                if (!CrashShieldHandler.isObjectCrashing(ModelStore::class.java)) {
                    try {
                        val prefs = FacebookSdk.getApplicationContext()
                            .getSharedPreferences("com.facebook.internal.MODEL_STORE", Context.MODE_PRIVATE)
                        val modelString = prefs.getString("models", null)

                        var models: JSONObject =
                            if (modelString != null && modelString.length != 0) JSONObject(modelString) else JSONObject()
                        val timestamp = prefs.getLong("model_request_timestamp", 0)
                        val modelRequestEnabled = FeatureManager.isEnabled(FeatureManager.Feature.ModelRequest)
                        val modelStore = ModelStore.instance
                        // Stored models are reused for three days before being fetched again
                        var useStoredModels = false
                        // Stored models are reused only when the ModelRequest feature is on, the
                        // stored set is non-empty, ModelStore is not marked as crashing and a
                        // request timestamp exists.
                        if (modelRequestEnabled && models.length() != 0 && !CrashShieldHandler.isObjectCrashing(modelStore) && timestamp != 0L) {
                            try {
                                val lastUpdate = System.currentTimeMillis() - timestamp
                                // 259,200,000 ms is 3 × 86,400,000. For example, models fetched
                                // two days ago (172,800,000 ms) are reused, while models fetched
                                // four days ago are fetched again.
                                if (lastUpdate < 259200000L) {
                                    useStoredModels = true
                                }
                            } catch (e: Throwable) {
                                CrashShieldHandler.handleThrowable(e, modelStore)
                            }
                        }
                        if (!useStoredModels) {
                            // A null fetch returns from run without adding any models. A
                            // successful fetch is saved together with the current time, which
                            // starts a new three-day window.
                            models = modelStore.fetchModels() ?: return
                            prefs.edit().putString("models", models.toString())
                                .putLong("model_request_timestamp", System.currentTimeMillis()).apply()
                        }
                        modelStore.addModels(models)
                        modelStore.enableFeatures()
                    } catch (e: Exception) {
                        // exceptions are ignored
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, ModelStore::class.java)
                    }
                }
            }
            14 -> {
                if (!CrashShieldHandler.isObjectCrashing(ModelStore::class.java)) {
                    try {
                        SampleSetup.enable()
                    } catch (th5: Throwable) {
                        CrashShieldHandler.handleThrowable(th5, ModelStore::class.java)
                    }
                }
            }
            15 -> {
                if (!CrashShieldHandler.isObjectCrashing(ModelStore::class.java)) {
                    try {
                        // The inner shield is keyed on OmsdkHelper and the outer one on
                        // ModelStore. A crash-marked OmsdkHelper skips only the flag updates, and
                        // sessionStarted defaults to false when the feature flag is absent.
                        if (!CrashShieldHandler.isObjectCrashing(OmsdkHelper::class.java)) {
                            try {
                                OmsdkHelper.sessionActive = true
                                OmsdkHelper.sessionStarted = FeatureFlagStore.getBoolean(
                                    "FBSDKFeatureIntegritySample",
                                    FacebookSdk.getApplicationId(), false
                                )
                            } catch (th6: Throwable) {
                                CrashShieldHandler.handleThrowable(th6, OmsdkHelper::class.java)
                            }
                        }
                    } catch (th7: Throwable) {
                        CrashShieldHandler.handleThrowable(th7, ModelStore::class.java)
                    }
                }
            }
            16 -> {
                if (!CrashShieldHandler.isObjectCrashing(SampleSetup::class.java)) {
                    try {
                        val enabled = SampleSetup.enabled
                        // initialize runs only when the flag is false. The flag is set first, so a
                        // later run skips initialization even if initialize throws.
                        if (!enabled.get()) {
                            enabled.set(true)
                            SampleSetup.instance.initialize()
                        }
                    } catch (th8: Throwable) {
                        CrashShieldHandler.handleThrowable(th8, SampleSetup::class.java)
                    }
                }
            }
            17 -> {
                val running = EventListeners.isRunning
                if (!CrashShieldHandler.isObjectCrashing(EventListeners::class.java)) {
                    try {
                        // Each listener is told true in iteration order. The finally block resets
                        // the running flag even when a listener throws, and that throwable then
                        // goes to handleThrowable.
                        try {
                            val it = EventListeners.listeners.iterator()
                            while (it.hasNext()) {
                                val listener = it.next() as StateListener
                                listener.onStateChanged(true)
                            }
                        } finally {
                            running.set(false)
                        }
                    } catch (th9: Throwable) {
                        CrashShieldHandler.handleThrowable(th9, EventListeners::class.java)
                    }
                }
            }
            18 -> {
                if (!CrashShieldHandler.isObjectCrashing(MemoryInfo::class.java)) {
                    try {
                        // A missing ActivityManager becomes a NullPointerException. That is an
                        // Exception, so the first catch below swallows it quietly.
                        val systemService =
                            FacebookSdk.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
                                ?: throw NullPointerException("null cannot be cast to non-null type android.app.ActivityManager")
                        MemoryInfo.update(systemService)
                    } catch (ignored: Exception) {

                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, MemoryInfo::class.java)
                    }
                }
            }
            // reading the field forces class initialization
            19 -> AlarmManagerSchedulerBroadcastReceiver.a
            else -> PLYSessionManager.a()
        }
    }
}
