/*
 * One class whose constructors each set a kind number and fill two untyped slots, store and extra,
 * with the state that kind needs. Most methods cast those slots to the types one particular kind
 * put there, so a method that belongs to another kind fails with a cast or null error. The
 * task-model SparseArray in store and the segment SparseArray in extra each serve as their own
 * lock. Kinds 8 and 10 post to the Handler in store only while a listener sits in extra. For kind
 * 19, build fails until some code puts an Int key size into store.
 */
package unnamed

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import android.content.Context
import android.os.Build
import android.os.Handler
import android.util.SparseArray
import android.util.SparseIntArray
import android.view.View
import android.view.autofill.AutofillId
import android.view.contentcapture.ContentCaptureSession
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.BasePendingResult
import com.pubmatic.sdk.common.log.POBLog
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.IOException
import java.security.GeneralSecurityException
import java.util.Collections
import java.util.Objects
import java.util.WeakHashMap
import java.util.concurrent.atomic.AtomicReference
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.google.android.gms.common.api.Api
import com.google.android.exoplayer2.audio.AudioRendererEventListener
import com.google.android.exoplayer2.decoder.DecoderCounters
import com.google.android.exoplayer2.metadata.emsg.EventMessage
import com.google.android.exoplayer2.video.VideoRendererEventListener
import com.google.crypto.tink.aead.AesGcmSivParameters
import com.google.gson.internal.UnsafeAllocator
import androidx.core.view.ViewCompat

/**
 * The kinds of [MultiTypeHolder] that no file in the program builds, moved out of it line for line
 * with their constructors, methods and companion: copies of library internals (FileDownloader's
 * task database, Gson's unsafe allocator, ExoPlayer's audio and video event dispatchers, Play
 * services' availability cache and pending results, Tink's AES-GCM-SIV parameters, an emsg
 * encoder, a per-thread value table, a tagging web view's callbacks). Only FlexibleHolder, which
 * nothing calls, builds one (kind 23). The program names MultiTypeHolder as the message that its
 * screens show (kind 27, a label and a fallback URL) and as the OM SDK partner whose store and
 * extra AdSessionBase reads; those stay. Out of the build.
 */
class MultiTypeHolderLibraryRoles : InstanceFactory {
    /**
     * Set once by the constructor; the notify and decoder methods branch on 8 versus any other
     * value.
     */
    var kind = 0
    @JvmField
    var store: Any? = null
    @JvmField
    var extra: Any? = null

    /**
     * Kind 5 leaves both slots null and does not keep config.
     */
    constructor(config: DatabaseConfig?) {
        this.kind = 5
    }

    /**
     * Kind 12 holds the id and the bridge that onQueryInfoFailed later reads.
     */
    constructor(session: TaggingBridge?, rid: String?) {
        this.kind = 12
        this.extra = session
        this.store = rid
    }

    /**
     * Kind 14 starts an empty cache of minimum APK version to availability, with the checker that
     * getClientAvailability consults on a miss; logTag is not kept.
     */
    constructor(logTag: Any?) {
        this.kind = 14
        this.store = SparseIntArray()
        this.extra = GoogleApiAvailabilityLight.getInstance()
    }

    constructor() {
        val adapter = DefaultAdapter.INSTANCE
        // Both slots point to the one shared adapter instance.
        this.kind = 28
        // type adapter and position adapter
        this.store = adapter
        this.extra = adapter
    }

    /**
     * marker is ignored; kinds 7 and 22 leave both slots null, and any kind not listed gets the
     * per-thread value table.
     */
    constructor(kind: Int, marker: HashUtils?) {
        this.kind = kind
        when (kind) {
            7, 22 -> {}
            9 -> {
                // The stream writes into this buffer, so encode can reset it and read it back; 512
                // is only the starting capacity.
                val buffer = ByteArrayOutputStream(512)
                this.store = buffer
                this.extra = DataOutputStream(buffer)
            }
            13 -> {
                // Weak keys let results and sources drop out once nothing else holds them; the
                // synchronized maps are also the monitors releaseAll holds while copying them, as
                // iterating such a map requires.
                this.store = Collections.synchronizedMap(WeakHashMap<BasePendingResult<*>, Boolean>())
                this.extra = Collections.synchronizedMap(WeakHashMap<TaskCompletionSource<*>, Boolean>())
            }
            19 -> {
                // The key size stays null, so build throws GeneralSecurityException until store
                // holds an Int.
                this.store = null
                this.extra = AesGcmSivParameters.Variant.NO_PREFIX
            }
            24 -> {
                val pool = BoundedPool(6)
                this.store = pool
                // The handle in extra refers to the same pool held in store.
                this.extra = PoolHandle(5, pool)
            }
            26 -> {
                // Task models keyed by id, and segment lists keyed by task id.
                this.store = SparseArray<TaskModel>()
                this.extra = SparseArray<List<SegmentModel>>()
            }
            else -> {
                // The plain object in extra only serves as the writers' lock in
                // setForCurrentThread.
                this.store = AtomicReference(ThreadValueTables.EMPTY)
                this.extra = Any()
            }
        }
    }

    /**
     * marker is ignored; this is kind 19.
     */
    constructor(marker: HashUtils?) : this(19, null as HashUtils?)

    /**
     * Kind 8: the notify methods post audio events to this handler while host is non-null.
     */
    constructor(handler: Handler?, host: AudioRendererEventListener?) {
        this.kind = 8
        this.store = handler
        this.extra = host
    }

    constructor(handler: Handler?, host: VideoRendererEventListener?, marker: Int) {
        this.kind = 10
        // A handler is only required when a listener is given: a null handler with a listener
        // throws from !!, and with no listener every notify method skips posting.
        this.store = if (host != null) handler!! else null
        this.extra = host
    }

    /**
     * Needs a PictureDownloader in store and an optional UserAgentProvider in extra; a null or
     * empty url is logged and dropped without a request.
     */
    fun sendTracker(url: String?) {
        if (url.isNullOrEmpty()) {
            POBLog.error(
                "PMTrackerHandler",
                "Null argument found during sendTracker in PMTrackerHandler. Skipping tracker execution.",
            )
            return
        }

        POBLog.debug(
            "PMTrackerHandler",
            "Executing tracker for url: %s",
            url,
        )

        // Each tracker request gets the fixed retry count 3, method 1 and timeout 10000 set below.
        val request = TrackerRequest()
        request.url = url
        request.retryCount = 3
        request.method = 1
        request.timeout = 10000

        // A User-Agent header is added only when a provider is present; otherwise no headers are
        // set here.
        if (extra != null) {
            val headers: MutableMap<String, String> = HashMap()
            headers["User-Agent"] = (extra as UserAgentProvider).userAgent()
            request.headers = headers
        }

        (store as PictureDownloader).execute(request, SymbolMarker(url, 0))
    }

    override fun updateProgress(id: Int, soFar: Long) {}

    /**
     * Writers hold the lock on extra; a thread already in the table overwrites its slot in place,
     * while a new thread's entry goes into the table that with() returns, which is then swapped
     * into the AtomicReference so that unlocked readers see it.
     */
    fun setForCurrentThread(value: Any?) {
        val threadId = Thread.currentThread().id
        synchronized(extra!!) {
            val table = (store as AtomicReference<ThreadValueTable>).get()
            val index = table.indexOf(threadId)
            if (index >= 0) {
                table.values[index] = value
                return
            }
            (store as AtomicReference<ThreadValueTable>).set(table.with(threadId, value))
        }
    }

    override fun updateStatus(id: Int, status: Int, soFar: Long, total: Long, message: String?) {}

    /**
     * Always returns a new list, which is empty when the task has no segments.
     */
    override fun findSegments(id: Int): ArrayList<SegmentModel> {
        val result = ArrayList<SegmentModel>()
        // The lookup and a first copy are locked; the segments are then copied out so the caller
        // gets its own list.
        val segments: List<SegmentModel>? = synchronized(extra!!) {
            (extra as SparseArray<List<SegmentModel>>).get(id)?.let { ArrayList(it) }
        }
        if (segments != null) {
            result.addAll(segments)
        }
        return result
    }

    /**
     * store must hold a Class; Gson's UnsafeAllocator creates the object without running any
     * constructor, and any failure is rethrown as a RuntimeException carrying the hint below.
     */
    override fun createInstance(): Any? {
        return try {
            UnsafeAllocator.INSTANCE.newInstance(store as Class<*>)
        } catch (e: Exception) {
            throw RuntimeException(
                "Unable to create instance of $store. Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
                e,
            )
        }
    }

    /**
     * Returns null when no model has this id.
     */
    override fun find(id: Int): TaskModel? {
        synchronized(store!!) {
            return (store as SparseArray<TaskModel>).get(id)
        }
    }

    override fun updateConnectionCount(id: Int, count: Int) {}

    override fun updatePaused(id: Int, soFar: Long) {}

    /**
     * Results are cached per client minimum APK version, with -1 marking a miss. For example, with
     * the cache holding {20: 0} and a client needing 15, the lookup for 15 misses, 20 is newer and
     * maps to 0, so 0 is cached for 15 and returned without asking the checker.
     */
    fun getClientAvailability(context: Context, client: Api.Client): Int {
        Checks.checkNotNull(context)
        Checks.checkNotNull(client)
        val clientVersion = client.minApkVersion

        var availability = (store as SparseIntArray).get(clientVersion, -1)

        if (availability == -1) {
            // Not found! -- Look for a newer version
            availability = -1

            for (i in 0 until (store as SparseIntArray).size()) {
                val existingVersion = (store as SparseIntArray).keyAt(i)

                if (existingVersion > clientVersion && (store as SparseIntArray).get(existingVersion) == 0) {
                    availability = 0
                    break
                }
            }

            // The checker in extra is asked only when no newer cached version maps to 0.
            if (availability == -1) {
                availability = (extra as GoogleApiAvailabilityLight).isGooglePlayServicesAvailable(context, clientVersion)
            }

            (store as SparseIntArray).put(clientVersion, availability)

            // Whatever was found, including a non-zero code, now stays cached for this version
            // until clearCache.
            return availability
        } else {
            // Cached value
            return availability
        }
    }

    /**
     * Empties the cache, so the next call for each version asks again or scans anew.
     */
    fun clearCache() {
        (store as SparseIntArray).clear()
    }

    /**
     * Both maps are copied while their locks are held, and the entries are failed only afterwards,
     * outside the locks. With force set every entry fails; otherwise only those whose flag is
     * true. A pending result fails with the status unless it is already ready, and trySetException
     * on a task source has no effect once that source is complete.
     */
    fun releaseAll(force: Boolean, status: Status) {
        val pendingResults: MutableMap<BasePendingResult<*>, Boolean> = synchronized(store!!) {
            HashMap(store as Map<BasePendingResult<*>, Boolean>)
        }
        val sources: Map<TaskCompletionSource<*>, Boolean> = synchronized(extra!!) {
            HashMap(extra as Map<TaskCompletionSource<*>, Boolean>)
        }
        for (pendingResult in pendingResults.entries) {
            if (force || pendingResult.value) {
                pendingResult.key.forceFailureUnlessReady(status)
            }
        }

        for (source in sources.entries) {
            if (force || source.value) {
                source.key.trySetException(ApiException(status))
            }
        }
    }

    @Throws(GeneralSecurityException::class)
    fun build(): AesGcmSivParameters {
        // store must hold the key size as an Int and extra the variant; a missing value throws
        // rather than falling back to a default.
        val keySize = store as Int?
            ?: throw GeneralSecurityException("Key size is not set")

        val variant = extra as AesGcmSivParameters.Variant?
            ?: throw GeneralSecurityException("Variant is not set")

        return AesGcmSivParameters.builder().setKeySizeBytes(keySize).setVariant(variant).build()
    }

    /**
     * Posts only while a listener is held in extra; the trailing argument to DecoderInitRunnable
     * is 0 for kind 8 and 1 for every other kind.
     */
    fun onDecoderInitialized(decoderName: String?, initializedAt: Long, duration: Long) {
        when (kind) {
            8 -> {
                if (extra != null) {
                    (store as Handler).post(
                        DecoderInitRunnable(
                            this, decoderName, initializedAt, duration, 0,
                        ),
                    )
                }
            }
            else -> {
                if (extra != null) {
                    (store as Handler)
                        .post(DecoderInitRunnable(this, decoderName, initializedAt, duration, 1))
                }
            }
        }
    }

    override fun updatePending(id: Int) {}

    /**
     * Clears only the task models; the segment lists in extra are left as they are.
     */
    override fun clear() {
        synchronized(store!!) {
            (store as SparseArray<TaskModel>).clear()
        }
    }

    override fun maintainer(): ModelMaintainer {
        return SparseMaintainer(this)
    }

    /**
     * Needs a RequestSpec in store and a String key in extra; the value is put into the spec that
     * duplicate() returns, and that spec is returned.
     */
    override fun withValue(value: SpecValue): RequestSpec {
        val spec = (store as RequestSpec).duplicate()

        spec.put(extra as String, value)

        return spec
    }

    /**
     * Uses the Context in store and the String in extra, and returns true whatever happens to the
     * message.
     */
    override fun handle(messageId: String): Boolean {
        MessageUtils.removeMessage(store as Context, extra as String, messageId)
        return true
    }

    /**
     * A null model only logs a warning. A known id is replaced by remove then put under the lock,
     * leaving just the new model; an unknown id is inserted.
     */
    override fun update(it: TaskModel?) {
        if (it == null) {
            Logger.warn(this, "update but model == null!")
            return
        }

        val model = find(it.id)
        if (model != null) {
            synchronized(store!!) {
                (store as SparseArray<TaskModel>).remove(it.id)
                (store as SparseArray<TaskModel>).put(it.id, it)
            }
        } else {
            // Not stored yet: insert it
            insert(it)
        }
    }

    override fun updateError(id: Int, soFar: Long, error: Exception) {}

    /**
     * The first segment of a task creates its list; later ones are appended in call order, with no
     * check for duplicates.
     */
    override fun insertSegment(segment: SegmentModel) {
        val key = segment.taskId
        synchronized(extra!!) {
            var segments = (extra as SparseArray<MutableList<SegmentModel>>).get(key)
            if (segments == null) {
                segments = ArrayList()
                (extra as SparseArray<MutableList<SegmentModel>>).put(key, segments)
            }
            segments.add(segment)
        }
    }

    /**
     * Drops the task model only; its segments stay until removeSegments.
     */
    override fun updateCompleted(id: Int) {
        remove(id)
    }

    /**
     * Kind 8 goes through postDisabled with AudioStatsRunnable; other kinds post
     * VideoStatsRunnable with 0, in both cases only while a listener is held.
     */
    fun notifyDisabled(stats: DecoderCounters) {
        when (kind) {
            8 -> postDisabled(stats)
            else -> {
                synchronized(stats) {
                }
                if (extra != null) {
                    (store as Handler).post(VideoStatsRunnable(this, stats, 0))
                }
            }
        }
    }

    /**
     * The value is cast to a nullable Boolean and handed to a TaskCallable on extra's queue; the
     * Task from submit is returned.
     */
    override fun then(value: Any?): Task<*> {
        val flag = value as Boolean?
        return (
            (extra as TaskHost)
                .queue.submit(TaskCallable(this, flag, 9))
            )
    }

    /**
     * Both branches pass 1 as the trailing argument; kind 8 posts audio stats and the other kinds
     * post video stats.
     */
    fun notifyEnabled(stats: DecoderCounters?) {
        when (kind) {
            8 -> {
                if (extra != null) {
                    (store as Handler).post(AudioStatsRunnable(this, stats, 1))
                }
            }
            else -> {
                if (extra != null) {
                    (store as Handler).post(VideoStatsRunnable(this, stats, 1))
                }
            }
        }
    }

    /**
     * Sets the offset on the first segment with a matching index; an unknown task or index changes
     * nothing.
     */
    override fun updateSegment(id: Int, index: Int, offset: Long) {
        synchronized(extra!!) {
            val segments: List<SegmentModel>? = (extra as SparseArray<List<SegmentModel>>).get(id)
            if (segments != null) {
                for (segment in segments) {
                    if (segment.index == index) {
                        segment.offset = offset
                        break
                    }
                }
            }
        }
    }

    /**
     * Resetting first makes each result hold only this message. The layout is the scheme id, a
     * zero byte, the value (or nothing when it is null), a zero byte, the duration and id as four
     * bytes each, then the raw message data. An IOException is rethrown unchecked.
     */
    fun encode(message: EventMessage): ByteArray {
        (store as ByteArrayOutputStream).reset()
        try {
            (extra as DataOutputStream).writeBytes(message.schemeIdUri)
            (extra as DataOutputStream).writeByte(0)
            (extra as DataOutputStream).writeBytes(message.value ?: "")
            (extra as DataOutputStream).writeByte(0)
            writeUnsignedInt(
                (extra as DataOutputStream),
                message.durationMs,
            )
            writeUnsignedInt(
                (extra as DataOutputStream),
                message.id,
            )
            (extra as DataOutputStream).write(message.messageData)
            (extra as DataOutputStream).flush()
        } catch (e: IOException) {
            throw RuntimeException(e)
        }
        // The flush above pushes the stream's bytes into the buffer before they are copied out.
        return (store as ByteArrayOutputStream).toByteArray()
    }

    /**
     * Reads without locking; it returns null both when this thread has no entry and when its
     * stored value is null.
     */
    fun getForCurrentThread(): Any? {
        val table = (store as AtomicReference<ThreadValueTable>).get()
        val index = table.indexOf(Thread.currentThread().id)
        return if (index >= 0) table.values[index] else null
    }

    /**
     * Returns true even when no model had that id.
     */
    override fun remove(uniqueId: Int): Boolean {
        synchronized(store!!) {
            (store as SparseArray<TaskModel>).remove(uniqueId)
            return true
        }
    }

    override fun updateConnected(etag: String?, fileName: String?, id: Int, total: Long) {}

    /**
     * Drops every segment of the task at once.
     */
    override fun removeSegments(id: Int) {
        synchronized(extra!!) {
            (extra as SparseArray<List<SegmentModel>>).remove(id)
        }
    }

    override fun updateRetry(id: Int, error: Exception) {}

    /**
     * Kind 8 posts DelayedIntentTask code 13, and other kinds post code 17; nothing is posted
     * without a listener.
     */
    fun notifyEvent(event: PlaybackEvent?) {
        when (kind) {
            8 -> {
                if (extra != null) {
                    (store as Handler).post(
                        DelayedIntentTask(
                            13,
                            this,
                            event,
                        ),
                    )
                }
            }
            else -> {
                if (extra != null) {
                    (store as Handler).post(
                        DelayedIntentTask(
                            17,
                            this,
                            event,
                        ),
                    )
                }
            }
        }
    }

    override fun onTaskStart(id: Int) {}

    /**
     * Replaces any model already stored under the same id.
     */
    fun insert(model: TaskModel) {
        synchronized(store!!) {
            (store as SparseArray<TaskModel>).put(model.id, model)
        }
    }

    /**
     * Returns null below API 29. Otherwise it needs a ContentCaptureSession in store and a View in
     * extra, and it throws if the view has no autofill id.
     */
    fun newAutofillId(virtualId: Long): AutofillId? {
        return if (Build.VERSION.SDK_INT >= 29) {
            val session = store as ContentCaptureSession
            val wrapper = ViewCompat.getAutofillId(extra as View)
            Objects.requireNonNull(wrapper)
            session.newAutofillId(wrapper!!.toAutofillId(), virtualId)
        } else {
            null
        }
    }

    /**
     * The positional specifiers put the id from store into paw_id and the error into the error
     * field; a null value prints as "null".
     */
    fun onQueryInfoFailed(error: String?) {
        AdsLogger.log("Failed to generate query info for the tagging library, error: $error")

        val msg = String.format(
            "window.postMessage({'paw_id': '%1\$s', 'error': '%2\$s'}, '*');",
            (store as String?),
            error,
        )

        (extra as TaggingBridge).webView
            .evaluateJavascript(msg, null)
    }

    /**
     * The audio path of notifyDisabled, which posts AudioStatsRunnable with 0 while a listener is
     * held.
     */
    private fun postDisabled(stats: DecoderCounters) {
        synchronized(stats) {
        }

        if (extra != null) {
            (store as Handler).post(AudioStatsRunnable(this, stats, 0))
        }
    }

    companion object {
        // Writes the low 32 bits of the value, big-endian.
        @JvmStatic
        @Throws(IOException::class)
        fun writeUnsignedInt(out: DataOutputStream, value: Long) {
            // For example, 300 gives the bytes 00 00 01 2C, and 0x100000005 gives 00 00 00 05,
            // since the bits above the low 32 are dropped.
            out.writeByte(((value ushr 24) and 0xFFL).toInt())
            out.writeByte(((value ushr 16) and 0xFFL).toInt())
            out.writeByte(((value ushr 8) and 0xFFL).toInt())
            out.writeByte((value and 0xFFL).toInt())
        }
    }
}
