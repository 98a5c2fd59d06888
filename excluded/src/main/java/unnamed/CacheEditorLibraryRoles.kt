/*
 * The kinds share the same four fields, each holding a different type per role, and methods pick
 * their role by casting. Constructors fix kind and fill the fields. The editor kinds (2, 4, 9) act
 * as a small lifecycle: obtain a file or sink for a value index, then commit or abort exactly once
 * under the owning cache's lock. The node-set kind keeps a depth-ordered set with an optional
 * depth map. The QR kind runs encode, which calls encodeAt and addPath to fill an edge table
 * before picking the cheapest path.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package unnamed

import com.google.zxing.common.ECIEncoderSet
import com.android.volley.Cache
import com.google.zxing.qrcode.decoder.Version
import okhttp3.internal.io.FileSystem
import okio.Sink
import okio.Path
import okhttp3.internal.closeQuietly
import okio.blackholeSink
import android.opengl.Matrix
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.TreeSet
import com.android.volley.VolleyError
import com.google.zxing.WriterException
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.google.zxing.qrcode.decoder.Mode
import java.io.FileNotFoundException
import java.io.IOException
import java.nio.charset.Charset
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference

/**
 * Kinds 1, 2, 4, 5, 6, 7 and 9 of [CacheEditor], moved out of it line for line with their
 * constructors, methods and companion: copies of library internals (Compose's depth-sorted
 * LayoutNode set, okhttp's and Coil's disk-cache editors, a 4x4 matrix cache, Crashlytics' custom
 * keys, zxing's minimal QR encoder). No file builds CacheEditor with these kinds; the program
 * builds kind 8 (ActivityTracker's account session), and NetworkRequestPubMatic kind 3 (a Volley
 * response). Out of the build.
 */
class CacheEditorLibraryRoles {
    /**
     * Selects the role. 1 is the depth-ordered node set, 2, 4 and 9 are editors for three cache
     * types, 5 holds matrix buffers, 6 is the key-value store and 7 is the QR encoder. Only abort,
     * commit, detach, openFileSink and toString dispatch on it; the other methods assume their
     * role and cast.
     */
    @JvmField
    val kind: Int

    /**
     * Meaning depends on kind. For editors it means closed: every commit and abort requires it to
     * be false, then sets it, so a second call throws IllegalStateException. For kind 1 it enables
     * the depth-map cross-checks. Kind 6 stores largeCapacity and kind 7 the GS1 flag.
     */
    @JvmField
    var flag: Boolean = false

    /**
     * The object the role works on: the lazy node-to-depth map, the cache entry being edited, the
     * content string, or the keys reference. isClosed also locks on it.
     */
    @JvmField
    val target: Any?

    @JvmField
    var state: Any?

    @JvmField
    var owner: Any?

    constructor() {
        kind = 1
        flag = false
        // With flag false the lazy map is never touched, so it is never allocated unless flag is
        // turned on later.
        target = lazy(LazyThreadSafetyMode.NONE) { mutableMapOf<LayoutNode, Int>() }
        // The same comparator object is kept in state and used as the TreeSet's ordering.
        state = NodeComparator(1)
        @Suppress("UNCHECKED_CAST")
        owner = TreeSet(state as Comparator<LayoutNode>)
    }

    /**
     * For kind 5 the two 16-float arrays fit 4x4 matrices in android.opengl.Matrix's layout. Every
     * other kind gets empty lists and has flag set to true.
     */
    constructor(kind: Int) {
        this.kind = kind
        if (kind != 5) {
            target = Any()
            state = ArrayList<Any?>()
            owner = ArrayList<Any?>()
            flag = true
        } else {
            target = FloatArray(16)
            state = FloatArray(16)
            owner = MatrixCache(5)
        }
    }

    constructor(content: String?, charset: Charset?, isGs1: Boolean, errorCorrection: ErrorCorrectionLevel?) {
        kind = 7
        target = content
        flag = isGs1
        // The third argument -1 is zxing's "no FNC1 character" value. priorityEncoderIndex, used
        // in encodeAt, refers to the preferred charset.
        state = ECIEncoderSet(content, charset, -1)
        owner = errorCorrection
    }

    constructor(store: MetadataStore?, largeCapacity: Boolean) {
        kind = 6
        owner = store
        // Holds the write task already queued by addPair, or null when none is pending.
        state = AtomicReference<Any?>(null)
        flag = largeCapacity
        // The map is built with 8192 when largeCapacity is set, otherwise 1024. The reference mark
        // starts false and addPair sets it true after each accepted update.
        val keysMap = KeysMap(if (largeCapacity) 8192 else 1024)
        target = AtomicMarkableReference(keysMap, false)
    }

    constructor(cache: PathDiskCache, entry: PathCacheEntry) {
        kind = 2
        owner = cache
        target = entry
        // One written flag per value index, set by getFile. This kind assumes exactly two values.
        state = BooleanArray(2)
    }

    constructor(cache: DiskCache, entry: DiskCacheEntry) {
        kind = 4
        owner = cache
        target = entry
        // For a readable entry state stays null, so the sink methods skip the written flags.
        // Otherwise there is one flag per cache value.
        state = if (entry.readable) null else BooleanArray(cache.valueCount)
    }

    constructor(cache: DiskLruCache, entry: DiskLruCacheEntry) {
        kind = 9
        owner = cache
        target = entry
        // Same rule as kind 4, but with a fixed two values instead of cache.valueCount.
        state = if (entry.readable) null else BooleanArray(2)
    }

    /**
     * Kind 4 abort and, below, commit. Under the cache lock, the cache completes the edit only
     * while this editor still owns the entry. An editor that was already detached is simply marked
     * closed.
     */
    private fun abortFileEdit() {
        val cache = owner as DiskCache
        synchronized(cache) {
            check(!flag)
            if ((target as DiskCacheEntry).currentEditor == this) {
                cache.completeEdit(this, false)
            }
            flag = true
        }
    }

    private fun commitFileEdit() {
        val cache = owner as DiskCache
        synchronized(cache) {
            check(!flag)
            if ((target as DiskCacheEntry).currentEditor == this) {
                cache.completeEdit(this, true)
            }
            flag = true
        }
    }

    /**
     * Returns a sink for the dirty file at index. If this editor no longer owns the entry or the
     * file cannot be opened, it returns a sink that discards every write. Setting state[index]
     * first tells the cache which values were written. If a write fails, the wrapper calls detach
     * under the cache lock, which deletes the dirty files and releases the entry.
     */
    private fun openFileCacheSink(index: Int): Sink {
        val cache = owner as DiskCache
        synchronized(cache) {
            check(!flag)
            val entry = target as DiskCacheEntry
            if (entry.currentEditor == this) {
                if (!entry.readable) {
                    (state as BooleanArray?)!![index] = true
                }
                val file = entry.dirtyFiles[index]
                val sink = try {
                    cache.fileSystem.sink(file)
                } catch (e: FileNotFoundException) {
                    return blackholeSink()
                }
                return object : FaultHidingSink(sink) {
                    override fun onFailure() {
                        synchronized(cache) {
                            detach()
                        }
                    }
                }
            }
            return blackholeSink()
        }
    }

    /**
     * Kinds 2 and 4 go to their own helpers. Every other kind is handled as kind 9, so owner must
     * be a DiskLruCache.
     */
    fun abort() {
        when (kind) {
            2 -> complete(false)
            4 -> abortFileEdit()
            else -> {
                val cache = owner as DiskLruCache
                synchronized(cache) {
                    check(!flag)
                    if ((target as DiskLruCacheEntry).currentEditor == this) {
                        cache.completeEdit(this, false)
                    }
                    flag = true
                }
            }
        }
    }

    /**
     * Only attached nodes are accepted. With flag on, the node's depth is recorded on first add
     * and must match on later adds, so a depth change while the node is in the set fails the
     * check.
     */
    fun addNode(node: LayoutNode) {
        check(node.isAttached)
        if (flag) {
            @Suppress("UNCHECKED_CAST")
            val nodeToDepth = target as Lazy<MutableMap<LayoutNode, Int>>
            val depth = nodeToDepth.value[node]
            if (depth == null) {
                nodeToDepth.value[node] = node.depth
            } else {
                check(depth == node.depth)
            }
        }
        (owner as TreeSet<LayoutNode>).add(node)
    }

    /**
     * Extends the path graph from position from. For each mode that can encode the character
     * there, it builds an edge and lets addPath keep it if it is cheaper. Byte edges cover one
     * character; alphanumeric edges cover up to 2 and numeric edges up to 3. For example, content
     * "12" at from 0 gives a numeric edge of count 2, while a lone trailing digit gives count 1.
     */
    fun encodeAt(version: Version, edges: Array<Array<Array<EncodingNode?>>>, from: Int, previous: EncodingNode?) {
        val encoderSet = state as ECIEncoderSet
        var end = encoderSet.length()
        var start = encoderSet.priorityEncoderIndex
        val content = target as String
        // A non-negative start means there is a preferred encoder. If that encoder can encode the
        // character, only it is tried; otherwise every encoder from 0 is tried.
        if (start >= 0 && encoderSet.canEncode(content[from], start)) {
            end = start + 1
        } else {
            start = 0
        }
        for (encoderIndex in start until end) {
            if ((state as ECIEncoderSet).canEncode(content[from], encoderIndex)) {
                addPath(edges, from, EncodingNode(this, Mode.BYTE, from, encoderIndex, 1, previous, version))
            }
        }
        val kanji = Mode.KANJI
        if (canEncode(kanji, content[from])) {
            addPath(edges, from, EncodingNode(this, kanji, from, 0, 1, previous, version))
        }
        val length = content.length
        val alphanumeric = Mode.ALPHANUMERIC
        if (canEncode(alphanumeric, content[from])) {
            val next = from + 1
            // Alphanumeric characters are encoded in pairs, so a second character is taken when
            // one follows and also qualifies.
            val count = if (next < length && canEncode(alphanumeric, content[next])) 2 else 1
            addPath(edges, from, EncodingNode(this, alphanumeric, from, 0, count, previous, version))
        }
        val numeric = Mode.NUMERIC
        if (canEncode(numeric, content[from])) {
            val next = from + 1
            val count: Int
            if (next < length && canEncode(numeric, content[next])) {
                val afterNext = from + 2
                // Digits are encoded in groups of three, so the edge takes as many as three
                // consecutive digits.
                count = if (afterNext < length && canEncode(numeric, content[afterNext])) 3 else 2
            } else {
                count = 1
            }
            addPath(edges, from, EncodingNode(this, numeric, from, 0, count, previous, version))
        }
    }

    /**
     * Same dispatch as abort: kind 2 and kind 4 use their helpers, and everything else is kind 9.
     */
    fun commit() {
        when (kind) {
            2 -> complete(true)
            4 -> commitFileEdit()
            else -> {
                val cache = owner as DiskLruCache
                synchronized(cache) {
                    check(!flag)
                    if ((target as DiskLruCacheEntry).currentEditor == this) {
                        cache.completeEdit(this, true)
                    }
                    flag = true
                }
            }
        }
    }

    /**
     * Kind 2 commit (success true) or abort (false). The cache's completeEdit is reached only
     * while this editor owns the entry.
     */
    fun complete(success: Boolean) {
        val cache = owner as PathDiskCache
        synchronized(cache) {
            check(!flag) { "editor is closed" }
            if ((target as PathCacheEntry).currentEditor == this) {
                PathDiskCache.completeEdit(cache, this, success)
            }
            flag = true
        }
    }

    /**
     * With flag on, the set and the depth map must agree on membership; a disagreement throws
     * IllegalStateException.
     */
    fun containsNode(node: LayoutNode): Boolean {
        val contains = (owner as TreeSet<LayoutNode>).contains(node)
        @Suppress("UNCHECKED_CAST")
        if (flag && contains != (target as Lazy<MutableMap<LayoutNode, Int>>).value.containsKey(node)) {
            throw IllegalStateException("Check failed.")
        }
        return contains
    }

    /**
     * Kind 2 only marks the entry zombie. Every other kind is treated as kind 4: it deletes each
     * dirty file, ignoring IO errors, then clears the entry's editor. After that, this editor's
     * commit or abort leaves the entry alone.
     */
    fun detach() {
        when (kind) {
            2 -> {
                val entry = target as PathCacheEntry
                if (entry.currentEditor == this) {
                    entry.zombie = true
                }
            }
            else -> {
                val entry = target as DiskCacheEntry
                if (entry.currentEditor == this) {
                    val valueCount = (owner as DiskCache).valueCount
                    for (i in 0 until valueCount) {
                        try {
                            (owner as DiskCache).fileSystem.delete((target as DiskCacheEntry).dirtyFiles[i])
                        } catch (e: IOException) {
                            // Deleting a dirty file is best effort.
                        }
                    }
                    entry.currentEditor = null
                }
            }
        }
    }

    /**
     * While it still owns the entry, this either rolls the edit back at once when the cache has
     * abortOnDetach set, or marks the entry zombie. Callers hold the cache lock, as openFileSink's
     * failure handler does.
     */
    fun abortUnlessCommitted() {
        val entry = target as DiskLruCacheEntry
        if (entry.currentEditor == this) {
            val cache = owner as DiskLruCache
            if (cache.abortOnDetach) {
                cache.completeEdit(this, false)
            } else {
                entry.zombie = true
            }
        }
    }

    /**
     * Finds the smallest encoding of the content for version by dynamic programming.
     * edges[i][e][s] holds the cheapest path that reaches character i using encoder e and ends in
     * mode slot s. Positions are visited in increasing order, and encodeAt extends each stored
     * edge. The cheapest edge at position length is wrapped in DataHolder. For "AB" with two
     * encoders the table is 3 x 2 x 4.
     */
    @Throws(WriterException::class)
    fun encode(version: Version): DataHolder {
        val dimensions = IntArray(3)
        val content = target as String
        val length = content.length
        dimensions[0] = length + 1
        dimensions[1] = (state as ECIEncoderSet).length()
        dimensions[2] = 4
        @Suppress("UNCHECKED_CAST")
        val edges = java.lang.reflect.Array.newInstance(EncodingNode::class.java, *dimensions) as Array<Array<Array<EncodingNode?>>>
        encodeAt(version, edges, 0, null)
        for (position in 1..length) {
            for (encoderIndex in 0 until (state as ECIEncoderSet).length()) {
                for (slot in 0 until 4) {
                    val edge = edges[position][encoderIndex][slot]
                    // Edges that already reach the end are not extended; the selection loop below
                    // only reads them.
                    if (edge != null && position < length) {
                        encodeAt(version, edges, position, edge)
                    }
                }
            }
        }
        var bestEncoder = -1
        var bestSize = Int.MAX_VALUE
        var bestSlot = -1
        for (encoderIndex in 0 until (state as ECIEncoderSet).length()) {
            for (slot in 0 until 4) {
                val edge = edges[length][encoderIndex][slot]
                if (edge != null) {
                    val size = edge.cachedTotalSize
                    if (size < bestSize) {
                        bestEncoder = encoderIndex
                        bestSlot = slot
                        bestSize = size
                    }
                }
            }
        }
        // No edge reached the end of the content, so there is no encoding to return.
        if (bestEncoder < 0) {
            throw WriterException("Internal error: failed to encode \"$content\"")
        }
        return DataHolder(this, version, edges[length][bestEncoder][bestSlot])
    }

    /**
     * Kind 2. Marks value index as written and creates an empty dirty file if it does not exist,
     * so the caller gets a path that already exists. Throws if the editor is closed.
     */
    fun getFile(index: Int): Path {
        val cache = owner as PathDiskCache
        synchronized(cache) {
            check(!flag) { "editor is closed" }
            (state as BooleanArray)[index] = true
            val file = (target as PathCacheEntry).dirtyFiles[index]
            val fileSystem = cache.fileSystem
            if (!fileSystem.exists(file)) {
                // Make sure the dirty file exists before handing it out.
                fileSystem.sink(file).closeQuietly()
            }
            return file
        }
    }

    fun isClosed(): Boolean {
        // Locks on the entry rather than on the cache that the commit and abort paths lock.
        synchronized(target!!) {
            return flag
        }
    }

    /**
     * Kind 4 uses its own helper. Every other kind acts as kind 9: it returns a discarding sink
     * when it no longer owns the entry or the file cannot be opened, and on a write failure it
     * calls abortUnlessCommitted.
     */
    fun openFileSink(index: Int): Sink {
        when (kind) {
            4 -> return openFileCacheSink(index)
            else -> {
                val cache = owner as DiskLruCache
                synchronized(cache) {
                    check(!flag)
                    val entry = target as DiskLruCacheEntry
                    if (entry.currentEditor != this) {
                        return blackholeSink()
                    }
                    if (!entry.readable) {
                        (state as BooleanArray?)!![index] = true
                    }
                    val file = entry.dirtyFiles[index]
                    val sink = try {
                        (cache.fileSystem as FileSystem).sink(file)
                    } catch (e: FileNotFoundException) {
                        return blackholeSink()
                    }
                    return object : FaultHidingSink(sink) {
                        override fun onFailure() {
                            synchronized(cache) {
                                abortUnlessCommitted()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * With flag on, the depth map must mirror the set. A removed node must have an unchanged
     * recorded depth, and a node that was absent must have no entry.
     */
    fun removeNode(node: LayoutNode): Boolean {
        check(node.isAttached)
        val remove = (owner as TreeSet<LayoutNode>).remove(node)
        if (flag) {
            @Suppress("UNCHECKED_CAST")
            val depth = (target as Lazy<MutableMap<LayoutNode, Int>>).value.remove(node)
            if (remove) {
                check(depth != null && depth == node.depth)
            } else {
                check(depth == null)
            }
        }
        return remove
    }

    override fun toString(): String {
        return when (kind) {
            // Only kind 1 prints its contents; other kinds use the default Object text.
            1 -> (owner as TreeSet<*>).toString()
            else -> super.toString()
        }
    }

    /**
     * Updates the map under this object's lock and returns false when update reports no change.
     * Otherwise it sets the mark and makes sure one write task is queued. If a task is already
     * pending in state, this change is left to it and true is returned.
     */
    fun addPair(key: String?, value: String?): Boolean {
        synchronized(this) {
            @Suppress("UNCHECKED_CAST")
            val keys = target as AtomicMarkableReference<KeysMap>
            if (!keys.reference.update(key, value)) {
                return false
            }
            keys.set(keys.reference, true)
        }
        val task = KeysWriteTask(3, this)
        @Suppress("UNCHECKED_CAST")
        val pending = state as AtomicReference<Any?>
        // The loop repeats only when the compareAndSet failed yet the slot reads null again,
        // meaning the pending task was cleared in between.
        while (!pending.compareAndSet(null, task)) {
            if (pending.get() != null) {
                return true
            }
        }
        ((owner as MetadataStore).executor as TaskQueue).submit(task)
        return true
    }

    companion object {
        @JvmStatic
        fun addPath(edges: Array<Array<Array<EncodingNode?>>>, position: Int, edge: EncodingNode) {
            // An edge is stored at the position where it ends: a numeric edge of 3 characters
            // starting at 0 goes to index 3, under its encoder.
            val edgesAtEnd = edges[position + edge.characterLength][edge.charsetEncoderIndex]
            val mode = edge.mode
            // Compacted slot per mode: KANJI 0, ALPHANUMERIC 1, NUMERIC 2, BYTE 3.
            val slot = when (mode) {
                null -> 0
                Mode.NUMERIC -> 2
                Mode.ALPHANUMERIC -> 1
                Mode.BYTE -> 3
                Mode.KANJI -> 0
                else -> throw IllegalStateException("Illegal mode $mode")
            }
            val existing = edgesAtEnd[slot]
            // Keeps the existing edge when it costs the same or less, so on a tie the edge stored
            // first stays.
            if (existing != null && existing.cachedTotalSize <= edge.cachedTotalSize) {
                return
            }
            edgesAtEnd[slot] = edge
        }

        @JvmStatic
        fun canEncode(mode: Mode, c: Char): Boolean {
            return when (mode) {
                // NUMERIC accepts ASCII digits only. For ALPHANUMERIC, the c < '`' test keeps the
                // table index below 96, and -1 in the table means not encodable.
                Mode.NUMERIC -> c >= '0' && c <= '9'
                Mode.ALPHANUMERIC -> c < '`' && QrEncoding.alphanumericTable[c.code] != -1
                Mode.BYTE -> true
                Mode.KANJI -> QrEncoding.isOnlyDoubleByteKanji(c.toString())
                else -> false
            }
        }

        /** Writes into [out] the rotation about the Y axis taken from [source]. */
        @JvmStatic
        fun setYRotation(out: FloatArray, source: FloatArray) {
            // Normalises indices 8 and 10 of the source, the x and z parts of its third column in
            // column-major order. For example, source[8]=3 and source[10]=4 give length 5, cos 0.8
            // and sin 0.6. When both are 0, the entries become NaN.
            Matrix.setIdentityM(out, 0)
            val z = source[10]
            val x = source[8]
            val length = Math.sqrt((x * x + z * z).toDouble()).toFloat()
            val cos = source[10]
            out[0] = cos / length
            val sin = source[8]
            out[2] = sin / length
            out[8] = -sin / length
            out[10] = cos / length
        }

        @JvmStatic
        fun versionFor(size: Int): Version {
            // A size of 1 gives version 9, 2 gives 26, and any other non-zero value gives 40. Zero
            // throws NullPointerException.
            if (size == 0) {
                throw NullPointerException()
            }
            return when (size - 1) {
                0 -> Version.getVersionForNumber(9)
                1 -> Version.getVersionForNumber(26)
                else -> Version.getVersionForNumber(40)
            }
        }
    }
}
