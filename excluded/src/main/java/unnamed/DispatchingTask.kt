/*
 * One object that implements many callback interfaces at once, where `target` and `payload` are
 * fixed at construction and each method casts them to the types it needs. `kind` picks the branch
 * in `execute` and `then`; the other methods ignore it. The branches cover several things: they
 * record Remote Config fetch outcomes, process an HTTP config connection, route a login activity
 * result to a registered callback, delete or insert event rows, and forward pointer events and
 * download results. A caller must pass a `target` and `payload` whose runtime types match the
 * method that will be invoked, or the cast throws ClassCastException.
 */
package unnamed
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.tasks.Task

import com.facebook.FacebookSdk
import com.facebook.internal.CallbackManagerImpl

import com.facebook.internal.instrument.crashshield.CrashShieldHandler

import android.animation.Animator
import android.content.Intent
import android.util.Log
import android.util.Pair
import com.brightcove.player.network.DownloadManager
import com.brightcove.player.offline.MediaDownloadable
import com.brightcove.player.store.DownloadRequestSet
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigServerException
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.util.Date
import androidx.core.util.Consumer

// Shared callback implementation; [kind] selects the behaviour where one interface serves several uses.
class DispatchingTask(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val payload: Any?,
) : Callback,
    com.batch.android.r.a.b,
    com.batch.android.z0.f,
    Listener2,
    DownloadCallback,
    ResultListener,
    Consumer<Any?>,
    Receiver,
    Worker {

    /**
     * Ignores the task and removes the entry keyed by the payload string. It holds the holder's
     * monitor so that other code synchronizing on the same holder does not see a half-done update.
     */
    private fun removeCachedEntry(task: Task<*>) {
        val holder = target as CacheHolder2
        val key = payload as String
        synchronized(holder) { holder.entries.remove(key) }
    }

    /**
     * On success it stores a status and the payload date's epoch millis together under
     * `store.lock`. On failure it records either a throttled or a general failure.
     */
    private fun handleFetchResult(task: Task<*>) {
        val fetcher = target as ConfigFetcher
        val date = payload as Date
        val intervals = ConfigFetcher.INTERVALS
        if (task.isSuccessful()) {
            val store = fetcher.store
            synchronized(store.lock) {
                store.prefs.edit()
                    .putInt("last_fetch_status", -1)
                    .putLong("last_fetch_time_in_millis", date.time)
                    .apply()
            }
            return
        }
        // A failed task that carries no exception records nothing; a cancelled task is one
        // example.
        val error = task.getException() ?: return
        if (error is FirebaseRemoteConfigFetchThrottledException) {
            fetcher.store.recordThrottled()
        } else {
            fetcher.store.recordFailure()
        }
    }

    /**
     * Passes `target`, `payload` and the callback value straight to `com.batch.android.m0.f.j`.
     */
    override fun a(value: com.batch.android.s.a) {
        com.batch.android.m0.f.j(target as com.batch.android.m0.f, payload as com.batch.android.s.a, value)
    }

    /**
     * The pair's first element is the result code and its second is the optional Intent. For
     * example, a pair of (5, intent) reaches the Login callback as onActivityResult(5, intent).
     */
    override fun onResult(o: Any?) {
        val fragmentHolder = target as FacebookActivityLauncher
        val launcherHolder = payload as ActivityResultHolder
        val pair = o as Pair<*, *>
        val callbackManager = fragmentHolder.callbackManager
        val requestCode = CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode()
        val intValue = (pair.first as Number).toInt()
        val second = pair.second as Intent?
        val callback = (callbackManager as CallbackRegistry).callbacks[requestCode]
        if (callback == null) {
            val fallback = synchronized(CallbackRegistry.LOCK) {
                CallbackRegistry.staticCallbacks[requestCode]
            }
            fallback?.onActivityResult(intValue, second)
        } else {
            callback.onActivityResult(intValue, second)
        }
        // The launcher is disposed and cleared after dispatch, so a later result finds no launcher
        // to dispose again.
        val launcher = launcherHolder.launcher as Disposable?
        launcher?.dispose()
        launcherHolder.launcher = null
    }

    override fun onFileReady(file: File) {
        val slave = target as SlaveHolder
        val state = payload as SlaveState
        // State and file are both assigned before `onReady` runs, so the callback sees the new
        // values.
        slave.state = state
        slave.file = file
        val onReady = slave.onReady
        onReady?.run()
    }

    /**
     * Runs in three stages, each wrapped in CrashShieldHandler. It needs non-null settings with
     * `featureEnabled` and a FeatureChecker config that reports enabled. It then submits a
     * SessionTask for `appId` at most once, guarded by `Analytics.initialized`.
     */
    fun startIfEnabled() {
        val settings = target as AppSettings?
        val appId = payload as String
        if (CrashShieldHandler.isObjectCrashing(Analytics::class.java)) return
        try {
            var enabled = false
            if (settings != null && settings.featureEnabled) {
                enabled = true
            }
            var featureOn = false
            if (!CrashShieldHandler.isObjectCrashing(FeatureChecker::class.java)) {
                try {
                    FeatureChecker.load()
                    featureOn = FeatureChecker.config.isEnabled()
                } catch (e: Throwable) {
                    CrashShieldHandler.handleThrowable(e, FeatureChecker::class.java)
                }
            }
            if (!enabled || !featureOn) return
            val analytics = Analytics
            if (CrashShieldHandler.isObjectCrashing(analytics)) return
            try {
                if (Analytics.initialized) return
                // The flag is set before the task is submitted, so a repeated call returns at the
                // check above.
                Analytics.initialized = true
                val executor = FacebookSdk.getExecutor()
                executor.execute(SessionTask(0, appId))
            } catch (e: Throwable) {
                CrashShieldHandler.handleThrowable(e, analytics)
            }
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, Analytics::class.java)
        }
    }

    override fun onCancel() {
        var animator = target as Animator
        var operation = payload as FragmentOperation
        // Ends the animator at once, which jumps it to its final state.
        animator.end()
        if (Log.isLoggable("FragmentManager", 2)) {
            operation.toString()
        }
    }

    /**
     * Kind 9 deletes the events whose ids are listed in the payload. Every other kind writes one
     * EventRecord per map entry. For example, {"x" to 3} becomes EventRecord(3L, "x",
     * INVALID_PAYLOD).
     */
    override fun execute(): Any? {
        when (kind) {
            9 -> {
                val repo = target as EventsRepository
                val iterable = payload as Iterable<*>
                val store = repo.eventStore as EventsDao
                // When there are no ids, no statement is built or run.
                if (iterable.iterator().hasNext()) {
                    val sql = "DELETE FROM events WHERE _id in " + EventsDao.toInClause(iterable)
                    store.getDatabase().compileStatement(sql).execute()
                }
                return null
            }

            else -> {
                val repo = target as EventsRepository
                val map = payload as Map<*, *>
                for (entry in map.entries) {
                    // Map values must be boxed Ints; any other type throws.
                    val count = (entry.value as Int).toLong()
                    val priority = LogEventDropped.Reason.INVALID_PAYLOD
                    val key = entry.key as String
                    val dao = repo.statsStore as EventsDao
                    dao.insert(EventRecord(count, key, priority))
                }
                return null
            }
        }
    }

    override fun receive(p: PointerEvent) {
        val first = target as Receiver
        val second = payload as Receiver
        // Fans the event out, to `target` first and then to `payload`.
        first.receive(p)
        second.receive(p)
    }

    /**
     * Kinds 12 and 13 apply their side effect and return the same task unchanged. Kind 14 chains
     * into `fetcher.fetch` with the task and payload map. Any other kind processes the result of a
     * connection task.
     */
    override fun then(task: Task<*>): Any? {
        when (kind) {
            12 -> {
                removeCachedEntry(task)
                return task
            }

            13 -> {
                handleFetchResult(task)
                return task
            }

            14 -> {
                val fetcher = target as ConfigFetcher
                val values = payload as Map<*, *>
                val intervals = ConfigFetcher.INTERVALS
                return fetcher.fetch(0L, task, values)
            }

            else -> {
                val client = target as ConfigHttpClient
                val connectionTask = payload as Task<*>
                val intervals = ConfigHttpClient.INTERVALS
                var connection: HttpURLConnection? = null
                var responseCode: Int? = null
                var failure: Throwable? = null
                try {
                    // A failed connection task becomes an IOException, which is swallowed. That
                    // leaves `responseCode` null, so a retry is scheduled below.
                    if (!connectionTask.isSuccessful()) throw IOException(connectionTask.getException())
                    client.setFetching(true)
                    connection = connectionTask.getResult() as HttpURLConnection
                    responseCode = connection.responseCode
                    // Only a 200 updates the state under the client's lock, clears the backoff and
                    // starts a listener on the open connection.
                    if (responseCode == 200) {
                        synchronized(client) { client.state = 8 }
                        client.metadata.setBackoff(0, ConfigStore.NO_BACKOFF)
                        client.createListener(connection).start()
                    }
                } catch (e: IOException) {
                } catch (e: Throwable) {
                    // Throwables other than IOException are kept, so that cleanup and status
                    // handling still run before they are rethrown.
                    failure = e
                }
                // Runs on every path, including when `connection` is still null.
                ConfigHttpClient.disconnect(connection)
                client.setFetching(false)
                // Status handling runs for every outcome; unexpected failures are rethrown afterwards.
                var shouldRetrySet = responseCode == null || ConfigHttpClient.isRetryable(responseCode)
                // A retry is stamped with the current time. For example, a swallowed IOException
                // leaves the code null and schedules a retry.
                if (shouldRetrySet) {
                    val date = Date(System.currentTimeMillis())
                    client.scheduleRetry(date)
                }
                if (!shouldRetrySet && responseCode != 200) {
                    var errorMessage = String.format("Unable to connect to the server. Try again in a few minutes. HTTP status code: %d", responseCode)
                    // A non-retryable code other than 200 is reported with that code. For 403, the
                    // text comes from the connection's error stream instead of the generic
                    // message.
                    if (responseCode == 403) {
                        errorMessage = ConfigHttpClient.readErrorMessage(connection!!.errorStream)
                    }
                    client.handleError(FirebaseRemoteConfigServerException(responseCode!!, errorMessage, 0))
                } else {
                    // Both the retry path and a 200 response end up here.
                    client.handleCompletion()
                }
                failure?.let { throw it }
                return Tasks.forResult(null)
            }
        }
    }

    override fun a(e: com.batch.android.z0.e) {
        // Passes `target`, the StringBuilder `payload` and the event to
        // `com.batch.android.m0.i.k`.
        com.batch.android.m0.i.k(target as com.batch.android.m0.i, payload as StringBuilder, e)
    }

    override fun accept(o: Any?) {
        // Casts the payload to an array of download requests and passes it, with the request set,
        // to `MediaDownloadable.a`.
        MediaDownloadable.a(target as MediaDownloadable, payload as Array<DownloadManager.Request>, o as DownloadRequestSet)
    }


}
