/*
 * Packs many unrelated helpers into one class that stores a numeric kind and two untyped slots,
 * first and second. Each constructor sets the kind and fills the slots with the objects one role
 * needs, and each method casts the slots back to those types. The roles include a download task
 * manager built on a database and a thread pool, Room preference access, a cross-process file
 * lock, a layout-node pool split into two depth-sorted sets, media track outputs, an ad request
 * builder, gradient color stops, a cached settings lookup and a reflective backend factory loader.
 * A method works only on an instance built by the matching constructor; on any other instance its
 * casts fail.
 */
@file:Suppress("UNCHECKED_CAST")

package unnamed

import kotlinx.coroutines.flow.asStateFlow

import com.google.android.gms.common.internal.Preconditions
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.database.Cursor
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.os.Messenger
import android.os.RemoteException
import android.preference.PreferenceManager
import android.text.TextUtils
import android.util.Log
import android.util.SparseArray
import android.webkit.WebMessagePort
import androidx.compose.ui.node.LayoutNode
import androidx.work.impl.WorkDatabase
import com.google.android.datatransport.cct.CctBackendFactory
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery
import com.google.gson.JsonIOException
import com.telsanex.kiosque.tvgrandeschaines.R
import com.pubmatic.sdk.common.log.POBLog
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.lang.reflect.InvocationTargetException
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.TreeMap
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.atomic.AtomicInteger
import kotlin.Pair
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Only get() and the Int-only constructor read kind; every other method chooses its behavior by
 * casting first and second, so kind and slot contents must stay matched.
 */
class ResourceHolder(
    var kind: Int,
    var first: Any?,
    var second: Any?,
) : ValueProvider, InstanceFactory, DownloadResultListener {

    constructor(source: SourceConfig) : this(24, null, source)

    constructor(context: Context, kind: Int) : this(kind, context, null)

    /**
     * The binder's interface descriptor picks which slot gets a messenger wrapper, so exactly one
     * of first and second is non-null after construction.
     */
    @Throws(RemoteException::class)
    constructor(binder: IBinder) : this(13, null, null) {
        val interfaceDescriptor = binder.interfaceDescriptor
        if ("android.os.IMessenger" == interfaceDescriptor) {
            first = Messenger(binder)
            second = null
        } else {
            // Any descriptor other than the two accepted ones is rejected with RemoteException,
            // including a null or empty one.
            if ("com.google.android.gms.iid.IMessengerCompat" != interfaceDescriptor) {
                val descriptorText = interfaceDescriptor.toString()
                if (descriptorText.length != 0) {
                    "Invalid interface descriptor: ".plus(descriptorText)
                }
                throw RemoteException()
            }
            second = CompatMessenger(binder)
            first = null
        }
    }

    constructor(port: WebMessagePort) : this(5, port, null)

    /**
     * The arguments are in reverse order to the primary constructor: the value for second comes
     * first and kind comes last.
     */
    constructor(second: Any?, first: Any?, kind: Int) : this(kind, first, second)

    /**
     * toAdRequestJson reads the sizes from first and the position from second, which starts as
     * UNKNOWN.
     */
    constructor(sizes: Array<AdSize?>) : this(28, sizes, AdPosition.UNKNOWN)

    /**
     * Kinds 17, 21 and 25 get dedicated slot contents; every other kind, including the kinds other
     * constructors use, gets two empty TreeMaps.
     */
    constructor(kind: Int) : this(kind, null, null) {
        when (kind) {
            17 -> {
                first = Rect()
                second = Rect()
            }
            21 -> {
                first = AtomicInteger()
                second = AtomicInteger()
            }
            25 -> {
                // Kind 25 sets up the download manager: first becomes the task database and second
                // a thread pool that clearTask, startDownload, removeTask and isTaskFinished all
                // use.
                val components = ComponentHolder.impl
                first = components.database()
                DownloadSettings.apply(components.processConfig().settings)
                val maxThreadCount = DownloadProperties.instance.maxNetworkThreadCount
                val pool = DownloadThreadPool()
                // runnablePool maps task ids to their launch tasks; isTaskFinished, removeTask and
                // removeAllTasks read it while holding the pool's monitor.
                pool.runnablePool = SparseArray<LaunchTask>()
                pool.threadPrefix = "Network"
                pool.ignoreCheckTimes = 0
                pool.executor = ThreadPools.newDefaultThreadPool(maxThreadCount, "Network")
                pool.maxThreadCount = maxThreadCount
                second = pool
            }
            else -> {
                // applyTypeAdapters iterates these maps in ascending key order.
                first = TreeMap<Any?, Any?>()
                second = TreeMap<Any?, Any?>()
            }
        }
    }

    /**
     * A null or empty packageName falls back to the package that owns the context's resources,
     * which getStringResource then passes to getIdentifier.
     */
    constructor(context: Context, packageName: String?) : this(16, null, null) {
        Preconditions.checkNotNull(context)
        first = context.resources
        if (!TextUtils.isEmpty(packageName)) {
            this.second = packageName
        } else {
            this.second = getResourcePackageName2(context)
        }
    }

    constructor(lastAccessAdapter: LastAccessColumnAdapter) :
            this(26, ContentTypeColumnAdapter.DEFAULT, lastAccessAdapter)

    /**
     * The insert adapter is given this holder and the database; insertPreference later casts
     * second to EntityInsertAdapter to use it.
     */
    constructor(database: WorkDatabase) : this(0, database, null) {
        second = PreferenceInsertAdapter(this, database, 1)
    }

    constructor() : this(null as Any?)

    /**
     * first holds the mutable flow and second a read-only view of the same flow; the Int.MIN_VALUE
     * sequence is what postValue increments on each post.
     */
    constructor(initial: Any?) : this(4, null, null) {
        val flow = MutableStateFlow(Pair(Int.MIN_VALUE, initial))
        first = flow
        second = flow.asStateFlow()
    }

    constructor(field: QueryField, variables: QueryVariables) : this(7, field, variables)

    /**
     * second starts as an all-null array with one slot per format; createCaptionTracks fills slot
     * i with the output for format i.
     */
    constructor(formats: List<*>) : this(9, formats, arrayOfNulls<SampleOutput>(formats.size))

    /**
     * A null keysetName is rejected before any preferences are touched; a null prefFileName
     * selects the default shared preferences, otherwise the named file is opened in mode 0.
     */
    constructor(context: Context, keysetName: String?, prefFileName: String?) : this(19, null, null) {
        if (keysetName == null) {
            throw IllegalArgumentException("keysetName cannot be null")
        }
        second = keysetName
        val applicationContext = context.applicationContext
        if (prefFileName == null) {
            first = PreferenceManager.getDefaultSharedPreferences(applicationContext).edit()
        } else {
            first = applicationContext.getSharedPreferences(prefFileName, 0).edit()
        }
    }

    /**
     * The owner argument is not stored; both slots start as empty depth-sorted sets.
     */
    constructor(owner: LayoutOwner) : this(2, DepthSortedNodes(), DepthSortedNodes())

    /**
     * Stops are read by index up to colors.size, so stops needs at least as many entries as
     * colors; each element must unbox to Int or Float or the cast fails.
     */
    constructor(colors: ArrayList<*>, stops: ArrayList<*>) : this(3, null, null) {
        val size = colors.size
        first = IntArray(size)
        second = FloatArray(size)
        for (i in 0 until size) {
            (first as IntArray)[i] = colors[i] as Int
            (second as FloatArray)[i] = stops[i] as Float
        }
    }

    /**
     * Two colors get stops 0 and 1, so the gradient runs evenly from start to end.
     */
    constructor(startColor: Int, endColor: Int) :
            this(3, intArrayOf(startColor, endColor), floatArrayOf(0.0f, 1.0f))

    /**
     * Three colors get stops 0, 0.5 and 1, placing the center color exactly halfway.
     */
    constructor(startColor: Int, centerColor: Int, endColor: Int) :
            this(3, intArrayOf(startColor, centerColor, endColor), floatArrayOf(0.0f, 0.5f, 1.0f))

    /**
     * Never returns; first is used as the exception message, so it must be a String or null.
     */
    override fun construct(): Any? {
        throw JsonIOException(first as String?)
    }

    /**
     * A non-main node goes into second only when first does not already hold it; a main node is
     * always added to first.
     */
    fun applyNodeToPool(node: LayoutNode, asMain: Boolean) {
        if (asMain) {
            (this.first as DepthSortedNodes).add(node)
        } else if (!(this.first as DepthSortedNodes).contains(node)) {
            (this.second as DepthSortedNodes).add(node)
        }
    }

    /**
     * Returns true only after the task's model and its connection records have both been removed
     * from the database.
     */
    fun clearTask(task: Int): Boolean {
        // Id 0 is refused up front and nothing is removed.
        if (task == 0) {
            DownloadLog.warn(this, "The task[%d] id is invalid, can't clear it.", task)
            return false
        }
        // isTaskFinished returns true exactly when a live launch task for this id is in the pool,
        // so a running task is never cleared.
        if (isTaskFinished((this.first as DownloadDatabase).find(task))) {
            DownloadLog.warn(this, "The task[%d] is downloading, can't clear it.", task)
            return false
        }
        (this.first as DownloadDatabase).remove(task)
        val db = this.first as DownloadDatabase
        db.removeConnections(task)
        return true
    }

    /**
     * One output is created per stored format, in list order, and stored at the same index in
     * second so later code can find it by position.
     */
    fun createCaptionTracks(extractorOutput: ExtractorSink, bindings: TrackIdSequence) {
        val trackOutputs = second as Array<SampleOutput?>
        for (i in trackOutputs.indices) {
            // A fresh track id is generated for each format before the track is requested, so no
            // two caption tracks share an id.
            bindings.generateNewId()
            bindings.checkInitialized()
            val output = extractorOutput.track(bindings.trackId, 3)
            val format = (first as List<*>)[i] as MediaFormat
            val mimeType = format.sampleMimeType
            val isCaptionType = "application/cea-608" == mimeType || "application/cea-708" == mimeType
            // Only CEA-608 and CEA-708 mime types pass this check.
            StateChecks.checkArgument("Invalid closed caption mime type provided: $mimeType", isCaptionType)

            // A format without its own id falls back to the id the bindings currently hold.
            var formatId = format.id
            if (formatId == null) {
                bindings.checkInitialized()
                formatId = bindings.formatId
            }

            output.format(
                MediaFormat.createTextSampleFormat(
                    formatId,
                    mimeType,
                    format.selectionFlags,
                    format.language,
                    format.accessibilityChannel,
                    null,
                    Long.MAX_VALUE,
                    format.initializationData
                )
            )
            trackOutputs[i] = output
        }
    }

    /**
     * The backend map is built once and cached in second; a non-null second means it was already
     * built, including the empty-map case.
     */
    fun createBackendFactory(name: String): CctBackendFactory? {
        if (this.second == null) {
            val context = this.first as Context
            var metadata: Bundle?
            try {
                val packageManager = context.packageManager
                if (packageManager != null) {
                    val serviceInfo = packageManager.getServiceInfo(
                        ComponentName(context, TransportBackendDiscovery::class.java),
                        PackageManager.GET_META_DATA
                    )
                    metadata = serviceInfo?.metaData
                } else {
                    metadata = null
                }
            } catch (e: PackageManager.NameNotFoundException) {
                metadata = null
            }
            // Missing metadata caches an empty map so the package manager is not queried again;
            // every later lookup then returns null.
            if (metadata == null) {
                this.second = Collections.emptyMap<String, String>()
            } else {
                val map: MutableMap<String, String> = HashMap()
                for (next in metadata.keySet()) {
                    val value = metadata.get(next)
                    // Only string values under keys starting with "backend:" count; each
                    // comma-separated name maps to the key with those 8 characters removed. For
                    // example, key "backend:a.b.Factory" with value "x, y" maps both x and y to
                    // a.b.Factory.
                    if (value is String && next.startsWith("backend:")) {
                        val split = value.split(",")
                        for (name2 in split) {
                            // Same whitespace rule as java.lang.String.trim()
                            val trim = name2.trim { it <= ' ' }
                            // Blank entries, such as the one between two commas in "x,,y", are
                            // skipped.
                            if (!trim.isEmpty()) {
                                map[trim] = next.substring(8)
                            }
                        }
                    }
                }
                this.second = map
            }
        }
        // An unknown name returns null without touching reflection.
        val str = (this.second as Map<*, *>)[name] as String? ?: return null
        try {
            // The class named in the metadata must be a CctBackendFactory subclass with a
            // no-argument constructor.
            return Class.forName(str).asSubclass(
                CctBackendFactory::class.java
            ).getDeclaredConstructor()
                .newInstance()
        } catch (e: ClassNotFoundException) {
            String.format("Class %s is not found.", str)
        } catch (e: IllegalAccessException) {
            String.format("Could not instantiate %s.", str)
        } catch (e: InstantiationException) {
            String.format("Could not instantiate %s.", str)
        } catch (e: NoSuchMethodException) {
            String.format("Could not instantiate %s", str)
        } catch (e: InvocationTargetException) {
            String.format("Could not instantiate %s", str)
        }
        // Each listed reflection failure ends here, so the caller receives null rather than an
        // exception.
        return null
    }

    fun getStringResource(str: String): String? {
        // getIdentifier returns 0 when no string resource of that name exists in the stored
        // package, so 0 means not found.
        val identifier = (first as Resources).getIdentifier(str, "string", this.second as String?)
        if (identifier == 0) {
            return null
        }
        return try {
            (first as Resources).getString(identifier)
        } catch (e: Resources.NotFoundException) {
            null
        }
    }

    fun getLongPreference(str: String): Long? {
        // The key is bound to the single placeholder; acquire(…, 1) reserves exactly one bind
        // slot.
        val query = RoomSQLiteQuery.acquire("SELECT long_value FROM Preference where `key`=?", 1)
        query.bindString(1, str)
        (first as RoomDatabase).assertNotSuspendingTransaction()
        val cursor: Cursor = QueryUtil.query(first as RoomDatabase, query)
        try {
            // Null is returned both when no row matches and when the stored long_value is NULL.
            return if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getLong(0) else null
        } finally {
            // The cursor is closed and the query released even when reading throws, so the pooled
            // query object is always returned.
            cursor.close()
            query.release()
        }
    }

    /**
     * A task not in the database counts as 0 bytes.
     */
    fun getTaskDownloadedBytes(task: Int): Long {
        val model = (this.first as DownloadDatabase).find(task) ?: return 0L

        val connectionCount = model.connectionCount
        // With zero or one connection the model's own soFar counter holds the progress.
        if (connectionCount <= 1) {
            return model.soFar.get()
        }
        var total = 0L
        // For several connections each range contributes currentOffset minus startOffset; for
        // example (start 0, current 40), (100, 130) and (200, 200) sum to 70. If the stored
        // connection count disagrees with the number of records, 0 is returned.
        val connections = (this.first as DownloadDatabase).findConnectionModel(task)
        if (connections != null && connections.size == connectionCount) {
            for (connection in connections as List<ConnectionModel>) {
                total += connection.currentOffset - connection.startOffset
            }
        }
        return total
    }

    /**
     * True when either set still holds a node; false only when both are empty.
     */
    fun hasPendingTasks(): Boolean {
        return !(((this.second as DepthSortedNodes).set as SortedNodeSet).isEmpty() &&
                ((this.first as DepthSortedNodes).set as SortedNodeSet).isEmpty())
    }

    fun insertPreference(entry: PreferenceEntry) {
        val db = this.first as RoomDatabase
        db.assertNotSuspendingTransaction()
        val db2 = this.first as RoomDatabase
        // The insert runs inside a transaction; setTransactionSuccessful is reached only if insert
        // returns normally, so endTransaction commits on success and rolls back on an exception.
        db2.beginTransaction()
        try {
            (this.second as EntityInsertAdapter).insert(entry)
            (this.first as RoomDatabase).setTransactionSuccessful()
        } finally {
            val db3 = this.first as RoomDatabase
            db3.endTransaction()
        }
    }

    /**
     * For a non-null task the result equals whether a live launch task for its id is in the pool;
     * the status check only decides whether the mismatch is logged.
     */
    fun isTaskFinished(task: DownloadModel?): Boolean {
        if (task == null) {
            return false
        }
        val pool = this.second as DownloadThreadPool
        val taskId = task.id
        // The pool lookup runs under the pool's monitor, the same lock removeTask and
        // removeAllTasks hold when they change runnablePool.
        val alive = synchronized(pool) {
            val launch = (pool.runnablePool as SparseArray<*>).get(taskId) as LaunchTask?
            launch != null && launch.isAlive()
        }
        if (DownloadStatusUtil.isInProgress(task.getStatus())) {
            if (!alive) {
                return false
            }
        } else if (!alive) {
            // A task whose status is not in progress yet has no live launch task is logged at
            // priority 6 before returning false.
            DownloadLog.log(6, this, null, "%d status is[%s](not finish) & but not in the pool", task.id, task.getStatus())
            return false
        }
        return true
    }

    /**
     * Ids are collected under the pool lock after stale entries are filtered, then removed outside
     * the loop, so runnablePool is not changed while being iterated.
     */
    fun removeAllTasks() {
        val pool = this.second as DownloadThreadPool
        val mutableList = synchronized(pool) {
            pool.filterOutNoExist()
            val ids = ArrayList<Int>()
            var i = 0
            while (i < (pool.runnablePool as SparseArray<*>).size()) {
                val tasks = pool.runnablePool as SparseArray<*>
                ids.add((tasks.get(tasks.keyAt(i)) as LaunchTask).model.id)
                i++
            }
            ids
        }

        for (task in mutableList) {
            // Each id goes through removeTask, which pauses the running work and marks its model
            // with status -2.
            removeTask(task)
        }
    }

    /**
     * Synchronized on this holder, so two calls cannot create or update the same model at the same
     * time.
     */
    @Synchronized
    fun startDownload(
        url: String?,
        path: String?,
        isConnected: Boolean,
        callbackProgressTimes: Int,
        callbackProgressMinIntervalMillis: Int,
        autoRetryTimes: Int,
        forceReDownload: Boolean,
        header: DownloadHeader?,
        isWifiRequired: Boolean,
    ) {
        DownloadEnvironment.ensureReady()
        val components = ComponentHolder.impl
        components.idGenerator()
        // The task id is derived from url, path and the directory flag, so the same url downloaded
        // to another path gets a different id.
        val nwAddr = IdGenerator.generateId(url, path, isConnected)
        val database = this.first as DownloadDatabase
        var model: DownloadModel? = database.find(nwAddr)
        var boolVal = true
        val list: List<*>?
        if (!isConnected && model == null) {
            // Look for the same url downloading into the parent directory
            val parentPath = DownloadUtils.getParent(path)
            // A file path with no stored model is retried under the id of its parent directory
            // with the directory flag true; that model's connections are kept only if its target
            // path equals the requested path.
            components.idGenerator()
            val addr = IdGenerator.generateId(url, parentPath, true)
            model = database.find(addr)
            if (model != null && path!! == model.getTargetFilePath()) {
                list = database.findConnectionModel(addr)
            } else {
                list = null
            }
        } else {
            list = null
        }
        // Each inspector may end the request early: one when the task is already downloading, one
        // when the file is already downloaded and forceReDownload does not apply.
        if (DownloadInspector.inspectDownloading(nwAddr, model, this, true)) {
            return
        }
        val fName: String? =
            if (model != null) {
                model.getTargetFilePath()
            } else {
                // Without a stored model only a plain file path names the target; a directory path
                // gives no file name yet.
                if (path != null && !isConnected) path else null
            }
        if (DownloadInspector.inspectDownloaded(fName, nwAddr, forceReDownload, true)) {
            return
        }
        val soFar = if (model != null) model.soFar.get() else 0L
        val tempPath = if (model != null) {
            model.getTempFilePath()
        } else {
            // A new model's temp file is the target name plus ".temp", e.g. "/d/a.mp4" becomes
            // "/d/a.mp4.temp".
            String.format(Locale.ENGLISH, "%s.temp", fName)
        }
        // On a conflicting path any stored model and its connections are removed and nothing is
        // launched.
        if (DownloadInspector.inspectConflictPath(nwAddr, soFar, tempPath, fName, this)) {
            if (model != null) {
                database.remove(nwAddr)
                database.removeConnections(nwAddr)
            }
            return
        }
        // A model in one of these statuses is kept and resumed; any other model, or none, is reset
        // below to a fresh single-connection task.
        if (model != null && (model.getStatus().toInt() == -2 || model.getStatus().toInt() == -1 ||
                    model.getStatus().toInt() == 1 || model.getStatus().toInt() == 6 ||
                    model.getStatus().toInt() == 2)) {
            val taskid = model.id
            // A model found under the parent-directory id is moved to the new id: its old records
            // are removed, it is re-keyed, and the kept connections are inserted under the new id.
            if (taskid != nwAddr) {
                database.remove(taskid)
                database.removeConnections(model.id)
                model.id = nwAddr
                model.path = path
                model.pathAsDirectory = isConnected
                if (list != null) {
                    for (connection in list as List<ConnectionModel>) {
                        connection.id = nwAddr
                        database.insertConnectionModel(connection)
                    }
                }
            } else if (!TextUtils.equals(url, model.url)) {
                // Same id but a different url only updates the url.
                model.url = url
            } else {
                // Nothing changed, so the database update below is skipped.
                boolVal = false
            }
        } else {
            // The reset sets progress and total to 0, status 1 and one connection, whether the
            // model is new or reused.
            if (model == null) {
                model = DownloadModel()
            }
            model.url = url
            model.path = path
            model.pathAsDirectory = isConnected
            model.id = nwAddr
            model.setSoFar(0L)
            model.setTotal(0L)
            model.setStatus((1).toByte())
            model.connectionCount = 1
        }

        if (boolVal) {
            database.update(model)
        }
        // This holder is passed as the thread pool monitor, so the launch task reports through its
        // isTaskFinished and related methods.
        val builder = LaunchTaskBuilder(11)
        builder.model = model
        builder.header = header
        builder.threadPoolMonitor = this
        builder.minIntervalMillis = callbackProgressMinIntervalMillis
        builder.callbackProgressMaxCount = callbackProgressTimes
        builder.forceReDownload = forceReDownload
        builder.wifiRequired = isWifiRequired
        builder.maxRetryTimes = autoRetryTimes
        val launch = builder.build()
        (this.second as DownloadThreadPool).execute(launch)
    }

    /**
     * Builds the ad request object: "pos" from the stored position, "format" from the sizes, "api"
     * only if set is non-empty and "vcm": 1 only when z is true.
     */
    @Throws(JSONException::class)
    fun toAdRequestJson(
        set: HashSet<String>,
        z: Boolean,
    ): JSONObject {
        val jSONObject = JSONObject()
        jSONObject.put("pos", (second as AdPosition).value)
        val arr = first as Array<AdSize?>
        val arr2 = JSONArray()
        // Null sizes are skipped, and a size whose width or height cannot be written is logged and
        // left out; e.g. [320x50, null] yields format [{"w":320,"h":50}].
        for (size in arr) {
            if (size != null) {
                val jSONObject2 = JSONObject()
                try {
                    jSONObject2.put("w", size.width)
                    jSONObject2.put("h", size.height)
                    arr2.put(jSONObject2)
                } catch (e: JSONException) {
                    POBLog.error("POBBanner", "Error on formatting width/height in ad request.")
                }
            }
        }
        jSONObject.put("format", arr2)
        if (!set.isEmpty()) {
            jSONObject.put("api", JSONArray(set))
        }
        if (z) {
            jSONObject.put("vcm", 1)
        }
        return jSONObject
    }

    /**
     * The stored Intent itself is modified, so each call replaces the data set by the previous one
     * before starting the activity with the optional bundle.
     */
    fun launchWithData(context: Context, uri: Uri) {
        (this.first as Intent).data = uri
        val activity = this.first as Intent
        val bundle = this.second as Bundle?
        ActivityStarter.startActivity(context, activity, bundle)
    }

    override fun onFailure(error: DownloadError) {
        POBLog.error("POBCacheManager", "Service script download failed: %s", error.reason as String?)
        // Both the failure and success paths post their follow-up work to the main thread instead
        // of running it on the download callback's thread.
        ThreadUtils.runOnMainThread(CacheTask(8, this))
    }

    override fun onSuccess(result: Any?) {
        val response = result as String?
        POBLog.debug("POBCacheManager", "Service script downloaded: %s", response)
        ThreadUtils.runOnMainThread(CacheResultTask(25, this, response))
    }

    /**
     * The lock is released before its channel is closed; an IOException from either is logged and
     * otherwise ignored.
     */
    fun releaseFileLock() {
        try {
            (this.second as FileLock).release()
            (this.first as FileChannel).close()
        } catch (e: IOException) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e)
        }
    }

    /**
     * The node is removed from both sets because applyNodeToPool may have placed it in either.
     */
    fun removeNode(node: LayoutNode) {
        (this.first as DepthSortedNodes).remove(node)
        (this.second as DepthSortedNodes).remove(node)
    }

    // Publishes the value together with an incremented sequence number
    fun postValue(data: Boolean) {
        val flow = this.first as ValueFlow
        // The first call after construction takes the sequence from Int.MIN_VALUE to Int.MIN_VALUE
        // + 1, so two posts of the same Boolean still produce unequal pairs.
        val sequence = ((flow.value as Pair<*, *>).first as Number).toInt() + 1
        flow.update(Pair(sequence, data))
    }

    /**
     * Returns false only when the task is unknown; otherwise the model is marked with status -2
     * and true is returned whether or not a launch task was running.
     */
    fun removeTask(task: Int): Boolean {
        val model = (this.first as DownloadDatabase).find(task) ?: return false
        model.setStatus((-2).toByte())
        val pool = this.second as DownloadThreadPool
        // Stale entries are filtered out before taking the lock that the rest of the removal runs
        // under.
        pool.filterOutNoExist()
        synchronized(pool) {
            val launch = (pool.runnablePool as SparseArray<*>).get(task) as LaunchTask?
            if (launch != null) {
                // The launch, its single-connection task and that task's fetch are all paused so
                // every level of running work sees the flag.
                launch.paused = true
                val single = launch.singleConnectionTask
                if (single != null) {
                    single.paused = true
                    val fetch = single.fetchTask
                    if (fetch != null) {
                        fetch.paused = true
                    }
                }
                // A copy of the connection list is iterated so the list may change during the loop
                // without breaking the iteration.
                for (connection in (launch.connectionTasks as ArrayList<*>).clone() as ArrayList<ConnectionTask?>) {
                    if (connection != null) {
                        connection.paused = true
                        val fetch = connection.fetchTask
                        if (fetch != null) {
                            fetch.paused = true
                        }
                    }
                }
                (pool.executor as ThreadPoolExecutor).remove(launch)
            }
            (pool.runnablePool as SparseArray<*>).remove(task)
        }
        // The launch is removed from the executor's queue and from runnablePool, so a task that
        // has not started yet never runs.
        return true
    }

    /**
     * The id is ignored; the first stored track type equal to type selects the output at the same
     * index.
     */
    fun track(id: Int, type: Int): SampleOutput {
        var i = 0
        while (true) {
            val types = this.first as IntArray
            if (i >= types.size) {
                break
            }
            if (type == types[i]) {
                return (second as Array<SampleQueueOutput>)[i]
            }
            i++
        }
        // An unmatched type is logged and its samples go to a discarding output instead of
        // failing.
        Log.e("BaseMediaChunkOutput", "Unmatched track of type: $type")
        return DiscardingOutput()
    }

    /**
     * Commands in first run in ascending key order, each against a snapshot of the event state;
     * commands in second then run with their results discarded.
     */
    fun applyTypeAdapters(gson: ScriptRuntime, i: ScriptEvent) {
        val argument = EventArgument(i)

        for (key in (this.first as TreeMap<Int, ScriptCommand?>).keys) {
            // The state is copied before each command so the command's changes can be undone.
            val saved = (i.state as EventState).clone() as EventState
            val value = ((this.first as TreeMap<Int, ScriptCommand?>)[key] as ScriptCommand)
                .execute(gson, Collections.singletonList(argument))
            val code = if (value is NumberValue) {
                ScriptValues.toInt(value.doubleValue())
            } else {
                -1
            }
            // A numeric result of 2, or a non-numeric result (counted as -1), restores the
            // snapshot; any other code keeps the command's changes.
            if (code != 2 && code != -1) {
                continue
            }
            i.state = saved
        }
        for (key in (this.second as TreeMap<Int, ScriptCommand?>).keys) {
            val value = ((this.second as TreeMap<Int, ScriptCommand?>)[key] as ScriptCommand)
                .execute(gson, Collections.singletonList(argument))
            if (value is NumberValue) {
                ScriptValues.toInt(value.doubleValue())
            }
        }
    }

    /**
     * Kind 15 looks a string setting up in a process-wide cache backed by a content provider; any
     * other kind builds a ProvidedClient from the module context and the other provider's value.
     */
    override fun get(): Any? {
        return when (kind) {
            15 -> {
                val holder = this.first as ContextHolder
                val key = this.second as String
                val contentResolver = (holder.context as Context).contentResolver
                var token: Any? = null
                var result: String? = null
                // All cache reads and writes happen under the cache class's monitor, so
                // initialization, invalidation and preloading are not interleaved.
                synchronized(GservicesCache::class.java) {
                    // The first use creates the cache and registers an observer on the content
                    // URI, with descendants included.
                    if (GservicesCache.values == null) {
                        GservicesCache.invalidated.set(false)
                        GservicesCache.values = HashMap<String, String?>(16, 1.0f)
                        GservicesCache.versionToken = Any()
                        GservicesCache.preloaded = false
                        contentResolver.registerContentObserver(GservicesCache.contentUri, true, CacheInvalidationObserver(0))
                    } else if (GservicesCache.invalidated.getAndSet(false)) {
                        // After an invalidation every cached map is cleared and a new version
                        // token is created, so the next lookups go back to the provider.
                        GservicesCache.values.clear()
                        GservicesCache.booleanDefaults.clear()
                        GservicesCache.intDefaults.clear()
                        GservicesCache.longDefaults.clear()
                        GservicesCache.floatDefaults.clear()
                        GservicesCache.versionToken = Any()
                        GservicesCache.preloaded = false
                    }
                    // The token captured here is passed to putValue with the result of the
                    // single-key query.
                    token = GservicesCache.versionToken
                    // A cached key answers directly, including a cached null.
                    if (GservicesCache.values.containsKey(key)) {
                        val cached = GservicesCache.values[key] as String?
                        if (cached != null) {
                            result = cached
                        }
                        return result
                    }
                    // A key under a preload prefix is answered only from the bulk load; it never
                    // falls through to the single-key query below.
                    for (prefix in GservicesCache.preloadPrefixes) {
                        if (key.startsWith(prefix)) {
                            if (!GservicesCache.preloaded) {
                                // Bulk-load every value under the known prefixes once
                                val prefixCursor = contentResolver.query(
                                    GservicesCache.prefixUri, null, null, GservicesCache.preloadPrefixes, null
                                )
                                val loaded: HashMap<String, String?>?
                                if (prefixCursor == null) {
                                    loaded = null
                                } else {
                                    loaded = HashMap(prefixCursor.count, 1.0f)
                                    try {
                                        while (prefixCursor.moveToNext()) {
                                            loaded[prefixCursor.getString(0)] = prefixCursor.getString(1)
                                        }
                                    } finally {
                                        prefixCursor.close()
                                    }
                                }
                                if (loaded != null) {
                                    if (!loaded.isEmpty()) {
                                        val keys = loaded.keys
                                        // Keys that have typed defaults cached are removed from
                                        // the bulk result before merging.
                                        keys.removeAll(GservicesCache.booleanDefaults.keys)
                                        keys.removeAll(GservicesCache.intDefaults.keys)
                                        keys.removeAll(GservicesCache.longDefaults.keys)
                                        keys.removeAll(GservicesCache.floatDefaults.keys)
                                    }
                                    if (!loaded.isEmpty()) {
                                        if (GservicesCache.values.isEmpty()) {
                                            GservicesCache.values = loaded
                                        } else {
                                            GservicesCache.values.putAll(loaded)
                                        }
                                    }
                                    // The bulk load is marked done only when the query returned a
                                    // cursor, so a null cursor lets a later lookup try again.
                                    GservicesCache.preloaded = true
                                }
                                if (GservicesCache.values.containsKey(key)) {
                                    val cached = GservicesCache.values[key] as String?
                                    if (cached != null) {
                                        result = cached
                                    }
                                    return result
                                }
                            }
                            // A prefixed key missing after the bulk load returns null.
                            return result
                        }
                    }
                }
                // This single-key query runs outside the lock, using the argument array to pass
                // the key.
                val cursor = contentResolver.query(GservicesCache.contentUri, null, null, arrayOf(key), null)
                if (cursor != null) {
                    var string: String?
                    try {
                        // No matching row caches null for the key, so the next lookup is answered
                        // from the cache.
                        if (!cursor.moveToFirst()) {
                            GservicesCache.putValue(key, token, null)
                            return result
                        }
                        string = cursor.getString(1)
                    } finally {
                        cursor.close()
                    }
                    if (string != null && string.equals(null)) {
                        string = null
                    }
                    // The value read, possibly null, is cached before being returned.
                    GservicesCache.putValue(key, token, string)
                    if (string != null) {
                        result = string
                    }
                }
                result
            }
            else -> {
                // A null module context throws instead of building a client.
                val context = (this.first as ContextModuleProvider).module.context
                    ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
                val dependency = (this.second as ValueProvider).get()
                ProvidedClient(context, dependency as ClientDependency)
            }
        }
    }

    companion object {
        /**
         * Blocks in lock() until this process holds the lock on the lock file in the app's files
         * directory; on success first holds the channel and second the lock for releaseFileLock.
         */
        @JvmStatic
        fun acquireFileLock(context: Context): ResourceHolder? {
            var channel: FileChannel? = null
            var lock: FileLock? = null
            val error: Throwable
            try {
                val file = File(context.filesDir, "generatefid.lock")
                channel = RandomAccessFile(file, "rw").channel
                lock = channel.lock()
                return ResourceHolder(22, channel, lock)
            } catch (e: IOException) {
                // An IOException, any Error or an overlapping lock already held in this JVM is
                // logged, and whatever was opened is released and closed before null is returned.
                error = e
            } catch (e: Error) {
                error = e
            } catch (e: OverlappingFileLockException) {
                error = e
            }
            Log.e(
                "CrossProcessLock",
                "encountered error while creating and acquiring the lock, ignoring",
                error)
            if (lock != null) {
                try {
                    lock.release()
                } catch (e2: IOException) {
                }
            }
            if (channel != null) {
                try {
                    channel.close()
                } catch (e3: IOException) {
                }
            }
            return null
        }

        @JvmStatic
        fun getResourcePackageName2(context: Context): String {
            return try {
                context.resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue)
            } catch (e: Resources.NotFoundException) {
                context.packageName
            }
        }
    }
}
