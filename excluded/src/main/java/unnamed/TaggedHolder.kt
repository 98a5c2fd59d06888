/*
 * Holds an integer kind and two untyped slots, first and second, that most constructors fill with
 * a different pair of collaborators. Each method casts those slots to the types its own task
 * expects, so a method works only on an instance built by the matching constructor, and a mismatch
 * surfaces as a ClassCastException. The tasks include building a pointer-node path and dispatching
 * pointer events through it, querying a dependency table, wrapping edit-text key listeners and
 * input connections, choosing a stream extractor by sniffing, sending a one-way parcel to a
 * service, and routing analytics bundles.
 */
package unnamed
import android.os.Build

import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.res.TypedArray
import android.database.Cursor
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.os.RemoteException
import android.text.method.KeyListener
import android.text.method.NumberKeyListener
import android.util.AttributeSet
import android.util.Log
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.webkit.SafeBrowsingResponse
import android.webkit.SslErrorHandler
import android.widget.EditText
import com.android.volley.VolleyError
import com.google.android.exoplayer2.source.UnrecognizedInputFormatException
import com.google.gson.JsonIOException
import com.pubmatic.sdk.common.browser.POBInternalBrowserActivity
import java.io.EOFException
import java.io.File
import java.io.IOException
import java.lang.reflect.InvocationHandler
import java.security.GeneralSecurityException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.Locale
import org.chromium.support_lib_boundary.SafeBrowsingResponseBoundaryInterface
import com.google.android.exoplayer2.extractor.Extractor
import com.google.android.exoplayer2.extractor.ExtractorInput
import com.google.android.exoplayer2.extractor.ExtractorOutput

class TaggedHolder : InstanceFactory, ResultListener, ClientCall, ParamBinder {
    /**
     * The tag chosen by the constructor; toString is its only reader, and it prints first's string
     * form only when the tag is 11.
     */
    @JvmField
    var kind: Int = 0

    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    /**
     * The second argument is ignored, and both slots stay null.
     */
    constructor(kind: Int, unused: Int) {
        this.kind = kind
    }

    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * Never returns normally: it always throws a JsonIOException whose message is first, which may
     * be null.
     */
    override fun throwJsonError(): Any? = throw JsonIOException(first as String?)

    /**
     * Extends the tree rooted at second with one path of nodes for the given targets and tags
     * every node on the path with the pointer id. While isFirst holds, it follows existing
     * children whose target matches and marks them hit. After the first miss, each remaining
     * target gets a new node appended under the previous one. Example: with an existing root→A→B
     * and targets [A, C, D], A is reused, C is created under A, and D is created under C.
     */
    fun updatePointerNodes(pointerInputNodes: PointerNodeList, pointerId: Long) {
        var currentNode = second as PointerNodeParent
        var isFirst = true
        for (i in 0 until pointerInputNodes.size) {
            val node = pointerInputNodes.get(i) as PointerInputTarget
            if (isFirst) {
                // Reuse an existing child for this target while the path still matches
                val children = currentNode.children
                val count = children.size
                var found: Any? = null
                if (count > 0) {
                    val content = children.content
                    var j = 0
                    do {
                        // Targets are compared with ==, so equals decides reuse, and only the
                        // first matching child is taken.
                        if ((content[j] as PointerNode).target == node) {
                            found = content[j]
                            break
                        }
                    } while (++j < count)
                }
                val childNode = found as PointerNode?
                if (childNode != null) {
                    childNode.hit = true
                    val key = PointerKey(pointerId)
                    val keys = childNode.pointerKeys
                    // The key is added at most once per node, so repeated passes for the same
                    // pointer do not duplicate it.
                    if (!keys.contains(key)) {
                        keys.add(PointerKey(pointerId))
                    }
                    currentNode = childNode
                    // Skips node creation and keeps isFirst true, so the next target is also
                    // looked up among this node's children.
                    continue
                }
                // After one target has no matching child, matching stops for the rest of the list,
                // because the new node has no children yet.
                isFirst = false
            }
            val newNode = PointerNode(node)
            val key = PointerKey(pointerId)
            newNode.pointerKeys.add(key)
            currentNode.children.add(newNode)
            currentNode = newNode
        }
    }

    /**
     * Ignores key and headers and passes status, error and body to the sink in second, always with
     * true as the first argument.
     */
    override fun reportResult(key: String?, status: Int, error: Throwable?, body: ByteArray?, headers: Map<*, *>?) {
        (second as ResultSink).deliver(true, status, error, body)
    }

    /**
     * Copies the map in second into a new HashMap and wraps that copy as unmodifiable, so later
     * changes to the source map do not reach the KeyedConfig; a null map becomes an empty map.
     */
    fun buildRequest(): KeyedConfig = KeyedConfig(first as String?, (second as Map<*, *>?)?.let { Collections.unmodifiableMap(HashMap(it)) } ?: Collections.emptyMap())

    /**
     * Builds a parcel with the service's descriptor token, then a binder callback that reports to
     * the task source, then the int 1, then the request's own fields. It sends this as one-way
     * transaction 1, so no reply is read here, and any result arrives through the callback.
     */
    override fun sendParcel(client: ClientHandle, result: Any?) {
        val request: Parcelable = second as ParcelableRequest
        val serviceClient = client as ServiceClient
        val source = result as TaskSource
        val callback = CallbackBinder(source)
        val service = serviceClient.getService() as ServiceProxy
        Checks.notNull(request)
        val parcel = Parcel.obtain()
        parcel.writeInterfaceToken(service.descriptor)
        ParcelHelper.marker
        parcel.writeStrongBinder(callback)
        parcel.writeInt(1)
        request.writeToParcel(parcel, 0)
        service.transactOneway(1, parcel)
    }

    fun validateAndBuild(): ProductSpec {
        if ("first_party" == second as String?) {
            throw IllegalArgumentException("Serialized doc id must be provided for first party products.")
        }
        // Requires a non-null id in first and a non-null type in second, throwing
        // IllegalArgumentException otherwise, and then passes this holder itself to ProductSpec.
        if (first as String? == null) {
            throw IllegalArgumentException("Product id must be provided.")
        }
        if (second as String? == null) {
            throw IllegalArgumentException("Product type must be provided.")
        }
        return ProductSpec(this)
    }

    /**
     * Stores value in the target held by first, under the name held by second, and returns that
     * same target so calls can be chained.
     */
    override fun bindInput(value: ParamValue?): ParamTarget {
        (first as ParamTarget).put(second as String?, value)
        return first as ParamTarget
    }

    /**
     * Creates an empty file named first inside the store's directory. createNewFile leaves an
     * existing file untouched, and an IOException is logged rather than propagated.
     */
    fun createMarkerFile() {
        try {
            val store = second as FileStore
            val name = first as String?
            File(store.directory as File?, name).createNewFile()
        } catch (e: IOException) {
            Log.e("FirebaseCrashlytics", "Error creating marker: " + (first as String?), e)
        }
    }

    /**
     * Runs three phases on the root node in second. If prepareCache returns false, the method
     * returns false and skips the other phases. Otherwise dispatchMain runs, then dispatchFinal,
     * and the result is true if either returned true. dispatchFinal sits on the left of the || so
     * it runs even when dispatchMain already returned true.
     */
    fun dispatchPointerEvent(internalPointerEvent: PointerEventBatch, inBounds: Boolean): Boolean {
        val a = (second as PointerNodeParent).prepareCache(internalPointerEvent.changes as Map<*, *>, first as Coordinates, internalPointerEvent, inBounds)
        if (!a) {
            return false
        }
        val e = (second as PointerNodeParent).dispatchMain(internalPointerEvent.changes as Map<*, *>, first as Coordinates, internalPointerEvent, inBounds)
        return (second as PointerNodeParent).dispatchFinal(internalPointerEvent) || e
    }

    /**
     * Returns the work_spec_id of every dependency row whose prerequisite_id equals the argument.
     * A null argument is bound as SQL NULL, and = NULL matches no row, so the list is then empty.
     */
    fun queryPrerequisites(prerequisiteId: String?): ArrayList<String?> {
        val query = SqlQuery.acquire(1, "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?")
        if (prerequisiteId == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, prerequisiteId)
        }
        (first as Database).assertNotSuspending()
        val cursor: Cursor = DbQueries.query(first as Database, query)
        try {
            // The cursor's row count presizes the list, and NULL column values are kept as null
            // entries.
            val list = ArrayList<String?>(cursor.count)
            while (cursor.moveToNext()) {
                list.add(if (cursor.isNull(0)) null else cursor.getString(0))
            }
            return list
        } finally {
            cursor.close()
            query.release()
        }
    }

    /**
     * A NumberKeyListener passes through unchanged; any other listener, including null, goes to
     * the helper's impl to be wrapped.
     */
    fun filterKeyListener(listener: KeyListener?): KeyListener? = if (listener !is NumberKeyListener) ((second as EditTextHelper).impl as EditTextHelperImpl).wrapKeyListener(listener) else listener

    /**
     * The SQL yields 1 when the given work spec has no dependency pointing at a workspec row whose
     * state is not 2, so that case returns true. A null id matches no rows, the count is 0, and
     * the result is true. If there is no row to move to, the result is false.
     */
    fun hasNoUnfinishedPrerequisites(workSpecId: String?): Boolean {
        val query = SqlQuery.acquire(1, "SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)")
        if (workSpecId == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, workSpecId)
        }
        (first as Database).assertNotSuspending()
        val cursor: Cursor = DbQueries.query(first as Database, query)
        try {
            return cursor.moveToFirst() && cursor.getInt(0) != 0
        } finally {
            cursor.close()
            query.release()
        }
    }

    /**
     * Reads the boolean at index 14 of the styled attributes and uses true when that index has no
     * value. The TypedArray is recycled even if reading throws, and only afterwards is the value
     * passed to the helper impl.
     */
    fun readEnabledAttribute(attrs: AttributeSet?, defStyleAttr: Int) {
        val obtainStyledAttributes: TypedArray = (first as EditText).context.obtainStyledAttributes(attrs, Styleables.textViewAttrs, defStyleAttr, 0)
        val enabled = try {
            if (obtainStyledAttributes.hasValue(14)) {
                obtainStyledAttributes.getBoolean(14, true)
            } else {
                true
            }
        } finally {
            obtainStyledAttributes.recycle()
        }
        ((second as EditTextHelper).impl as EditTextHelperImpl).setEnabled(enabled)
    }

    /**
     * Dismisses the dialog and cancels the pending SSL error through the handler in first. It then
     * calls the owner's c() only when the owner's c is non-null and the back-forward list from c
     * has a current index below 0.
     */
    fun onDialogDismissed(di: DialogInterface) {
        di.dismiss()
        (first as SslErrorHandler).cancel()
        val b = (second as BrowserWebClient).owner
        if ((b as POBInternalBrowserActivity).c != null && b.c.copyBackForwardList().currentIndex < 0) {
            ((second as BrowserWebClient).owner as POBInternalBrowserActivity).c()
        }
    }

    /**
     * A null connection is returned as null without touching the helper; otherwise the helper's
     * impl wraps it together with the editor info.
     */
    fun wrapInputConnection(connection: InputConnection?, info: EditorInfo?): InputConnection? {
        val helper = second as EditTextHelper
        return if (connection == null) {
            null
        } else {
            (helper.impl as EditTextHelperImpl).wrapInputConnection(connection, info)
        }
    }

    fun onAnalyticsMessage(i: Int, bundle: Bundle) {
        String.format(Locale.US, "Analytics listener received message. ID: %d, Extras: %s", i, bundle)
        // Bundles without a name are ignored. Params default to an empty Bundle. When the params'
        // _o value is "clx" the event goes to the receiver in first, otherwise to the receiver in
        // second, and a null receiver drops it.
        val str = bundle.getString("name")
        if (str != null) {
            val bundle2 = bundle.getBundle("params") ?: Bundle()
            (if ("clx" == bundle2.getString("_o")) first as AnalyticsReceiver? else second as AnalyticsReceiver?)?.onEvent(bundle2, str)
        }
    }

    /**
     * Returns the extractor already stored in second when there is one. Otherwise it picks one
     * from the array in first, stores it in second so later calls skip selection, initializes it
     * with output and returns it.
     */
    @Throws(IOException::class, InterruptedException::class)
    fun sniffExtractor(input: ExtractorInput, output: ExtractorOutput): Extractor {
        val selected = second as Extractor?
        if (selected != null) {
            return selected
        }
        @Suppress("UNCHECKED_CAST")
        val extractors = first as Array<Extractor>
        val length = extractors.size
        var i = 0
        // A single extractor is taken without sniffing. With several, each is sniffed in array
        // order and the first that returns true wins. An empty array also takes this branch, finds
        // nothing and throws with an empty name list.
        if (length != 1) {
            // Pick the first extractor that recognizes the stream
            for (extractor in extractors) {
                try {
                    // An EOFException counts as no match. The peek position is reset after every
                    // attempt, matched or not, so each extractor sniffs from the same position.
                    if (!extractor.sniff(input)) {
                        continue
                    }
                    second = extractor
                } catch (e: EOFException) {
                    continue
                } finally {
                    input.resetPeekPosition()
                }
                // Reached only after a successful sniff, because both other paths continue.
                break
            }
            if (second as Extractor? == null) {
                // Lists every extractor's simple class name, separated by commas; two extractors A
                // and B give "None of the available extractors (A, B) could read the stream."
                val builder = StringBuilder("None of the available extractors (")
                @Suppress("UNCHECKED_CAST")
                val all = first as Array<Extractor>
                Build.VERSION.SDK_INT
                val names = StringBuilder()
                while (i < all.size) {
                    names.append(all[i].javaClass.simpleName)
                    if (i < all.size - 1) {
                        names.append(", ")
                    }
                    i++
                }
                val message = builder.append(names.toString()).append(") could read the stream.").toString()
                throw UnrecognizedInputFormatException(message)
            }
        } else {
            second = extractors[0]
        }
        (second as Extractor).init(output)
        return second as Extractor
    }

    /**
     * Creates the map in second on first use. The key is always the RegisteredOption class, so
     * each call replaces the previous value.
     */
    fun putListener(value: OptionValue) {
        if (second as Map<*, *>? == null) {
            second = HashMap<Any?, Any?>()
        }
        @Suppress("UNCHECKED_CAST")
        (second as MutableMap<Any?, Any?>).put(RegisteredOption::class.java, value)
    }

    /**
     * Always throws. It throws NullPointerException unless the casts before it fail first with
     * ClassCastException.
     */
    fun throwNullError(): Nothing {
        (second as DialogHost).controller as DialogController
        throw NullPointerException()
    }

    override fun toString(): String {
        return when (kind) {
            // Kotlin's toString on a null String? returns "null", so a failed description fetch
            // prints as "null".
            11 -> (first as String?).toString()
            else -> super.toString()
        }
    }

    /**
     * Note the argument order: c goes to second and b goes to first.
     */
    constructor(c: Any?, b: Any?, kind: Int) {
        this.kind = kind
        this.second = c
        this.first = b
    }

    /**
     * Keeps the host in second and the dialog in first.
     */
    constructor(host: DialogHost?, dialog: AlertDialog?) {
        kind = 14
        second = host
        first = dialog
    }

    /**
     * Only second is set, so first remains null.
     */
    constructor(target: ParamTarget?) {
        kind = 25
        second = target
    }

    constructor(ignored: Any?) {
        kind = 6
    }

    /**
     * Fetches the description eagerly. A RemoteException is logged and leaves first null.
     */
    constructor(info: RemoteInfo) {
        kind = 11
        second = info
        first = try {
            info.fetchDescription()
        } catch (e: RemoteException) {
            Logger.error("", e)
            null
        }
    }

    /**
     * Ends with the source's value in first and its extra in second.
     */
    constructor(source: FlagSource) {
        kind = 13
        first = false
        FlagSource.DEFAULT
        first = source.value
        second = source.extra
    }

    /**
     * Both slots refer to the same default adapter instance.
     */
    constructor() {
        val adapter = ColumnAdapters.DEFAULT
        kind = 28
        first = adapter
        second = adapter
    }

    /**
     * The inserter in second is given this holder and the same database that first holds.
     */
    constructor(database: Database) {
        kind = 0
        first = database
        second = DependencyInserter(this, database, 0)
    }

    /**
     * Fills first with five IndexedEntry objects, indexed 0 to 4, and each one refers back to this
     * holder.
     */
    constructor(host: EntryHost) {
        kind = 27
        second = host
        first = ArrayList<Any?>()
        for (i in 0 until 5) {
            @Suppress("UNCHECKED_CAST")
            (first as MutableList<Any?>).add(IndexedEntry(this, i))
        }
    }

    /**
     * Starts with an empty root node in second, which updatePointerNodes extends and
     * dispatchPointerEvent dispatches through.
     */
    constructor(rootCoordinates: RootCoordinates) {
        kind = 2
        first = rootCoordinates
        second = PointerNodeParent()
    }

    /**
     * first holds the EditText itself and second holds its helper, which filterKeyListener,
     * wrapInputConnection and readEnabledAttribute use.
     */
    constructor(editText: EditText) {
        kind = 1
        first = editText
        second = EditTextHelper(editText)
    }

    /**
     * Kind 5 built from a platform response sets only first.
     */
    constructor(response: SafeBrowsingResponse?) {
        kind = 5
        first = response
    }

    /**
     * Kind 5 built from an invocation handler sets only second, holding the handler cast to the
     * boundary interface.
     */
    constructor(handler: InvocationHandler?) {
        kind = 5
        this.second = BoundaryInterfaceReflectionUtil.castToSuppLibClass(SafeBrowsingResponseBoundaryInterface::class.java, handler) as SafeBrowsingResponseBoundaryInterface
    }

    /**
     * Kind 23 stores the text in first and leaves second null.
     */
    constructor(text: String?) : this(23, text, null)

    /**
     * Kind 7 stores the string in first and the error in second.
     */
    constructor(s: String?, errorResponse: VolleyError?) : this(7, s, errorResponse)

    /**
     * Kind 13 stores false in first. Kind 20 stores a loaded AndroidKeyStore in second and
     * rethrows any security or I/O failure as IllegalStateException. Kind 26 stores a buffer in
     * first and a wrapper over it in second. Any other kind gets a new PrimaryState in first and a
     * new SecondaryState in second.
     */
    @Throws(IOException::class, KeyStoreException::class, NoSuchAlgorithmException::class, CertificateException::class)
    constructor(kind: Int) {
        this.kind = kind
        // Each kind prepares its own pair of values; kind 8 leaves both empty
        if (kind != 8) {
            if (kind != 13) {
                if (kind != 20) {
                    if (kind != 26) {
                        first = PrimaryState()
                        second = SecondaryState()
                        return
                    }
                    // The buffer and its wrapper are given the same size, 7.
                    val buffer = SizedBuffer(7)
                    first = buffer
                    second = BufferWrapper(7, buffer)
                    return
                }
                first = null
                second = null
                KeystoreSupport.shared
                try {
                    val instance = KeyStore.getInstance("AndroidKeyStore")
                    second = instance
                    // Loads the keystore with no input stream or password.
                    instance.load(null)
                    return
                } catch (e: GeneralSecurityException) {
                    throw IllegalStateException(e)
                } catch (e: IOException) {
                    throw IllegalStateException(e)
                }
            }
            first = false
            return
        }
    }

    /**
     * second starts null, so the first call to sniffExtractor performs the selection.
     */
    constructor(extractors: Array<Extractor>) {
        kind = 10
        first = extractors
    }

    /**
     * As in the three-argument constructor, c goes to second and b goes to first.
     */
    constructor(c: Slot?, b: Slot?) {
        kind = 12
        second = c
        first = b
    }

    companion object {
        @JvmStatic
        fun createPair(): TaggedHolder = TaggedHolder(Slot(), Slot())
    }
}
