/*
 * Holds one of many unrelated roles in a single object: `kind` picks the role and `first`,
 * `second` and `third` carry its state. Each constructor sets `kind` and fills the three slots
 * with the objects its role needs, such as a key builder's parameters, an Apollo client and brand,
 * a Volley transport and byte pool, a file's streams or a paging state flow and its listeners. The
 * methods cast the slots to the types their role expects, so a method only works on an instance
 * built by the matching constructor; any other instance fails with a ClassCastException or
 * NullPointerException. The companion object holds static helpers that use no slots: merging
 * paging load states, appending a URL query, choosing coil's error drawable and checking a
 * hardware bitmap config.
 */
package unnamed
import androidx.lifecycle.LifecycleRegistry
import androidx.paging.LoadStates
import androidx.paging.LoadState
import com.apollographql.apollo3.api.Optional
import com.google.crypto.tink.util.Bytes

import kotlinx.coroutines.flow.asStateFlow

import com.google.crypto.tink.util.SecretBytes

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.android.volley.toolbox.ByteArrayPool
import com.android.volley.toolbox.BaseHttpStack
import androidx.paging.CombinedLoadStates
import com.apollographql.apollo3.ApolloClient
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.Handler
import android.os.SystemClock
import coil.request.NullRequestDataException
import com.android.volley.AuthFailureError
import com.android.volley.ClientError
import com.android.volley.NetworkError
import com.android.volley.NoConnectionError
import com.android.volley.ServerError
import com.android.volley.TimeoutError
import com.android.volley.VolleyError
import com.batch.android.BatchEventData
import java.util.TimeZone
import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.RandomAccessFile
import java.io.Reader
import java.io.UnsupportedEncodingException
import java.lang.reflect.Type
import java.net.MalformedURLException
import java.net.SocketTimeoutException
import java.net.URL
import java.net.URLEncoder
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor
import javax.net.ssl.HttpsURLConnection

/**
 * The roles of [ReaderTrackerFactory] moved out of it line for line: copies of library internals
 * (Tink key builders, paging load states, Volley's network, coil's image options, ConstraintLayout
 * measuring, Firebase Crashlytics' development platform, Dagger providers), an Apollo home and search
 * call, a location cache and a file writer, which only files that stay out construct. Out of the
 * build.
 */

/**
 * Multi-purpose holder whose behaviour is selected by [kind]; [first], [second] and [third]
 * hold the state used by the selected behaviour.
 */
class ReaderTrackerFactoryRoles {

    /**
     * Chosen by the constructors (for example 12 for the name constructor, 7 for images, 8 for the
     * transport, 14 from the no-argument constructor). In the shown code only `toString` (12) and
     * `outputPrefix` (14) behave differently by kind.
     */
    @JvmField
    var kind: Int = 0

    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    @JvmField
    var third: Any? = null

    /**
     * `flags` is ignored and every slot starts as null. The no-argument and marker constructors
     * start here, so the builder methods throw until their slots are set.
     */
    constructor(kind: Int, flags: Int) {
        this.kind = kind
        first = null
        second = null
        third = null
    }

    fun resolve(): Any? {
        ValueChecks.inspect(first)
        throw NullPointerException()
    }

    /**
     * Both branches do the same thing: open the writer with "?" and false, then pass the key and
     * its value in the map held in `second` to the registry's handler. A key missing from the map
     * is passed with a null value.
     */
    fun encodeEntry(writer: EntryWriter, key: EntryKey) {
        when (kind) {
            25 -> {
                writer.begin("?", false)
                ((first as EntryRegistry).handler as EntryHandler).handle(key, (second as Map<*, *>)[key])
                return
            }
            else -> {
                writer.begin("?", false)
                ((first as EntryRegistry).handler as EntryHandler).handle(key, (second as Map<*, *>)[key])
                return
            }
        }
    }

    /**
     * Throws ClassCastException unless `first` holds a Type.
     */
    fun getType(): Type {
        return first as Type
    }

    /**
     * The checks run in a fixed order: parameters and secret both present, sizes equal, then the
     * ID requirement in `third` matches the variant. For example, 32-byte parameters with a
     * 16-byte secret fail with "Key size mismatch" before the variant is checked.
     */
    @Throws(GeneralSecurityException::class)
    fun buildSivKey(): SivKey {
        val parameters = first as SivKeyParameters?
        if (parameters != null) {
            val keyBytes = second as SecretBytes?
            if (keyBytes != null) {
                if (parameters.keySizeBytes != keyBytes.size()) {
                    throw GeneralSecurityException("Key size mismatch")
                }
                val noPrefix = SivVariant.noPrefix
                // A variant that prefixes output needs an ID in `third`; noPrefix must have none.
                // Either mismatch throws before any prefix bytes are built.
                if (parameters.variant !== noPrefix && (third as Int?) == null) {
                    throw GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement")
                }
                if (parameters.variant === noPrefix && (third as Int?) != null) {
                    throw GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement")
                }
                // `outputPrefix` takes its SIV branch only when kind is 14. With any other kind it
                // casts `first` to MacKeyParameters and fails.
                val prefix = outputPrefix()
                return SivKey(parameters, keyBytes, prefix, third as Int?)
            }
        }
        throw GeneralSecurityException("Cannot build without parameters and/or key material")
    }

    /**
     * Any value that is not an EntryKey throws ClassCastException before anything is written.
     */
    fun encode(writer: EntryWriter, value: Any?) {
        when (kind) {
            25 -> {
                encodeEntry(writer, value as EntryKey)
                return
            }
            else -> {
                encodeEntry(writer, value as EntryKey)
                return
            }
        }
    }

    /**
     * All missing names are collected before the throw. With only `second` set, the message is
     * "Missing required properties: delta flags".
     */
    fun build(): ScheduleConfig {
        var missing = if ((first as Long?) == null) " delta" else ""
        if ((second as Long?) == null) {
            missing = missing + " maxAllowedDelay"
        }
        if ((third as Set<*>?) == null) {
            missing = missing + " flags"
        }
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:" + missing)
        }
        return ScheduleConfig(first as Long?, second as Long?, third as Set<*>?)
    }

    /**
     * With an Executor in `second`, deliveries go through ExecutorDeliveryCallback; without one,
     * the delegate is returned unchanged.
     */
    fun wrap(delegate: DeliveryCallback): Any {
        val executor = second as Executor?
        return if (executor != null) ExecutorDeliveryCallback(executor, delegate) else delegate
    }

    /**
     * Same checks as `buildSivKey`, but the prefix comes from the non-14 branch of `outputPrefix`.
     * An instance of kind 14 would therefore fail the MacKeyParameters cast there.
     */
    @Throws(GeneralSecurityException::class)
    fun buildMacKey(): MacKey {
        val parameters = first as MacKeyParameters?
        if (parameters != null) {
            val keyBytes = second as SecretBytes?
            if (keyBytes != null) {
                if (parameters.keySizeBytes != keyBytes.size()) {
                    throw GeneralSecurityException("Key size mismatch")
                }
                val noPrefix = MacVariant.noPrefix
                if (parameters.variant !== noPrefix && (third as Int?) == null) {
                    throw GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement")
                }
                if (parameters.variant === noPrefix && (third as Int?) != null) {
                    throw GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement")
                }
                val prefix = outputPrefix()
                return MacKey(first as MacKeyParameters, prefix)
            }
        }
        throw GeneralSecurityException("Cannot build without parameters and/or key material")
    }

    /**
     * The buffered stream is closed first so its pending bytes reach the shared descriptor before
     * the RandomAccessFile closes it.
     */
    @Throws(IOException::class)
    fun close() {
        (first as BufferedOutputStream).close()
        (third as RandomAccessFile).close()
    }

    /** Applies [transform] to the current combined state and notifies listeners when it changed. */
    @Suppress("UNCHECKED_CAST")
    fun update(transform: Function1<CombinedLoadStates?, CombinedLoadStates?>) {
        // `second` holds the flow created by the `constructor(kind)` path. Listeners live in
        // `first`, and `third` exposes a read-only view of the same flow.
        val flow = second as ValueFlowImpl<Any?>
        var current: Any?
        var updated: CombinedLoadStates?
        var next: Any?
        do {
            // Compare-and-set loop: if another writer replaces the value between the read and the
            // swap, `compareAndSet` fails and the transform is applied again to the fresh value.
            current = flow.value
            val previous = current as CombinedLoadStates?
            updated = transform.invoke(previous)
            // When the transform returns an equal state, nothing is stored and no listener is
            // called.
            if (previous == updated) {
                return
            }
            // A null on either side of the swap is replaced by FlowSymbols.nullValue. The expected
            // value and the stored value therefore use that marker rather than a raw null.
            next = FlowSymbols.nullValue
            if (current == null) {
                current = next
            }
            if (updated != null) {
                next = updated
            }
        } while (!flow.compareAndSet(current, next))
        // Listeners run only after a successful swap and only for a non-null state. The
        // CopyOnWriteArrayList lets them be added or removed while this loop iterates.
        if (updated != null) {
            for (listener in first as CopyOnWriteArrayList<*>) {
                (listener as Function1<CombinedLoadStates, Any?>).invoke(updated)
            }
        }
    }

    /**
     * The body is read as UTF-8 in 8192-char chunks. For statuses that HttpURLConnection treats as
     * errors, reading `inputStream` throws IOException, so the method throws instead of returning
     * the code. The finally block closes the stream and disconnects on every path.
     */
    @Throws(IOException::class)
    fun executeGet(): HttpResult {
        var body: String? = null
        var stream: InputStream? = null
        var connection: HttpsURLConnection? = null
        try {
            // `first` is the base URL, `second` the query parameters and `third` the headers,
            // which start empty from the url/query constructor.
            val url = appendQuery(first as String, second as Map<*, *>)
            connection = URL(url).openConnection() as HttpsURLConnection
            // Both timeouts are 10,000 ms, i.e. 10 seconds.
            connection.readTimeout = 10000
            connection.connectTimeout = 10000
            connection.requestMethod = "GET"
            for (entry in (third as Map<*, *>).entries) {
                connection.addRequestProperty(entry.key as String?, entry.value as String?)
            }
            connection.connect()
            val responseCode = connection.responseCode
            stream = connection.inputStream
            if (stream != null) {
                val reader: Reader = BufferedReader(InputStreamReader(stream, "UTF-8"))
                val buffer = CharArray(8192)
                val builder = StringBuilder()
                while (true) {
                    val read = reader.read(buffer)
                    if (read == -1) {
                        break
                    }
                    builder.append(buffer, 0, read)
                }
                body = builder.toString()
            }
            return HttpResult(responseCode, 1, body)
        } finally {
            stream?.close()
            connection?.disconnect()
        }
    }

    /**
     * Any exception returns null, including the NullPointerException from `!!` when `provider` is
     * null and errors from the LocationManager. A disabled provider also yields null.
     */
    fun lastKnownLocation(provider: String?): Location? {
        try {
            if ((second as LocationManager).isProviderEnabled(provider!!)) {
                return (second as LocationManager).getLastKnownLocation(provider)
            }
        } catch (e: Exception) {
        }
        return null
    }

    /** Builds the key's output prefix from its variant and ID requirement. */
    fun outputPrefix(): Bytes {
        // Kind 14 reads SIV parameters and any other kind reads MAC parameters. Prefixed variants
        // write one marker byte and then the ID in big-endian order (ByteBuffer's default). For
        // example, tink with ID 258 gives 01 00 00 01 02.
        when (kind) {
            14 -> {
                val variant = (first as SivKeyParameters).variant
                val prefix: Bytes
                if (variant === SivVariant.noPrefix) {
                    prefix = Bytes.copyFrom(ByteArray(0))
                } else if (variant === SivVariant.crunchy) {
                    // Crunchy keys take the marker byte 0 instead of tink's 1.
                    prefix = Bytes.copyFrom(ByteBuffer.allocate(5).put(0.toByte()).putInt(third as Int).array())
                } else {
                    if (variant !== SivVariant.tink) {
                        throw IllegalStateException("Unknown AesGcmSivParameters.Variant: " + (first as SivKeyParameters).variant)
                    }
                    prefix = Bytes.copyFrom(ByteBuffer.allocate(5).put(1.toByte()).putInt(third as Int).array())
                }
                return prefix
            }
            else -> {
                val variant = (first as MacKeyParameters).variant
                val prefix: Bytes
                if (variant === MacVariant.noPrefix) {
                    prefix = Bytes.copyFrom(ByteArray(0))
                } else if (variant !== MacVariant.legacy && variant !== MacVariant.crunchy) {
                    if (variant !== MacVariant.tink) {
                        throw IllegalStateException("Unknown HmacParameters.Variant: " + (first as MacKeyParameters).variant)
                    }
                    prefix = Bytes.copyFrom(ByteBuffer.allocate(5).put(1.toByte()).putInt(third as Int).array())
                } else {
                    prefix = Bytes.copyFrom(ByteBuffer.allocate(5).put(0.toByte()).putInt(third as Int).array())
                }
                return prefix
            }
        }
    }

    /**
     * Any exception is returned as a FailureOutcome instead of thrown, so callers must check which
     * outcome they got.
     */
    suspend fun fetchHome(): Any {
        return try {
            val client = first as ApolloClient
            val brand = GraphInputs.brandInput(second as Brand)
            val filter = HomeFilter()
            val filterInput = Optional.Present(filter)
            val input = HomeQueryInput(brand, filterInput)
            val call = GraphCalls.prepare(client.query(HomeQuery(input)))
            val response = call.execute()
            SuccessOutcome(response)
        } catch (e: Exception) {
            FailureOutcome(e)
        }
    }

    /**
     * Each filter argument is turned into an input by its GraphInputs helper before the filter is
     * assembled. The page number is always sent as a present value.
     */
    suspend fun search(
        keyword: String?,
        genre: String?,
        rangeStart: String?,
        rangeEnd: String?,
        sort: SortOrder?,
        paging: PageWindow?,
        page: Int,
        statuses: List<*>?,
        types: List<*>?,
    ): Any {
        return try {
            val client = first as ApolloClient
            val brand = GraphInputs.brandInput(second as Brand)
            val keywordInput = GraphInputs.keywordInput(keyword)
            val genreInput = GraphInputs.genreInput(genre)
            val rangeInput = GraphInputs.rangeInput(rangeStart, rangeEnd)
            val sortInput = GraphInputs.sortInput(sort)
            val statusInput = GraphInputs.statusInput(statuses, null)
            val typeInput = GraphInputs.typeInput(types)
            val filter = SearchFilterInput(brand, rangeInput, genreInput, sortInput, null, keywordInput, null, typeInput, statusInput, 3280)
            val filterInput = Optional.Present(filter)
            val pageInput = Optional.Present(page)
            val call = GraphCalls.prepare(client.query(SearchQuery(filterInput, paging, pageInput)))
            val response = call.execute()
            SuccessOutcome(response)
        } catch (e: Exception) {
            FailureOutcome(e)
        }
    }

    /** Measures [widget] through [measurer] and reports whether another solver pass is needed. */
    fun measureWidget(strategy: Int, widget: LayoutWidget, measurer: WidgetMeasurer): Boolean {
        val state = second as MeasureSpecState
        val behaviors = widget.dimensionBehaviors
        state.horizontalBehavior = behaviors[0]
        state.verticalBehavior = behaviors[1]
        state.horizontalDimension = widget.width()
        state.verticalDimension = widget.height()
        state.needsSolverPass = false
        state.measureStrategy = strategy
        val horizontalMatch = state.horizontalBehavior == 3
        val verticalMatch = state.verticalBehavior == 3
        val horizontalRatio = horizontalMatch && widget.dimensionRatio > 0.0f
        val verticalRatio = verticalMatch && widget.dimensionRatio > 0.0f
        val resolved = widget.resolvedMatchDefaults
        // A behavior of 3 with a positive dimensionRatio and a resolved default of 4 is switched
        // to 1. Only the state copy changes; the widget's own behaviors are left as they were.
        if (horizontalRatio && resolved[0] == 4) {
            state.horizontalBehavior = 1
        }
        if (verticalRatio && resolved[1] == 4) {
            state.verticalBehavior = 1
        }
        measurer.measure(widget, state)
        widget.applyWidth(state.measuredWidth)
        widget.applyHeight(state.measuredHeight)
        widget.hasBaseline = state.measuredHasBaseline
        widget.applyBaselineDistance(state.measuredBaseline)
        // Resetting the strategy keeps this call's value from leaking into the next use of the
        // shared state. `needsSolverPass` keeps whatever the measurer set.
        state.measureStrategy = 0
        return state.needsSolverPass
    }

    override fun toString(): String {
        when (kind) {
            // Builds the form "name{a=1, b=[x, y]}". Walking starts at `second.next` because
            // `second` is an empty head node.
            12 -> {
                val builder = StringBuilder(32)
                builder.append(first as String?)
                builder.append('{')
                var entry = (second as ToStringEntry).next as ToStringEntry?
                var separator = ""
                while (entry != null) {
                    val value = entry.value
                    builder.append(separator)
                    val name = entry.name as String?
                    if (name != null) {
                        builder.append(name)
                        builder.append('=')
                    }
                    // An array is wrapped in a one-element array so `deepToString` prints its
                    // contents. The outer brackets are then stripped, so an int array of 1 and 2
                    // prints as "[1, 2]".
                    if (value != null && value.javaClass.isArray) {
                        // deepToString wraps the array in brackets; strip them
                        val text = Arrays.deepToString(arrayOf(value))
                        builder.append(text, 1, text.length - 1)
                    } else {
                        builder.append(value)
                    }
                    entry = entry.next as ToStringEntry?
                    separator = ", "
                }
                return builder.append('}').toString()
            }
            else -> return super.toString()
        }
    }

    /**
     * The config falls back to ARGB_8888 in two cases: transformations are present and the
     * requested config is not in the supported set, or a hardware config is invalid for the
     * request or not allowed at this size. While offline the network cache policy becomes 4, and
     * when either dimension is undefined the scale becomes 2. RGB_565 is allowed only without
     * transformations and when the config is not ALPHA_8.
     */
    fun options(request: ImageLoadRequest, size: ImageSize): DecodeOptions {
        val config = if (!request.transformations.isEmpty() && !TransformationConfigs.supported.contains(request.bitmapConfig) ||
            BitmapConfigChecks.isHardware(request.bitmapConfig) && (!isHardwareConfigValid(request, request.bitmapConfig) || !(third as HardwareBitmapPolicy).isHardwareAllowed(size))
        ) Bitmap.Config.ARGB_8888 else request.bitmapConfig
        val networkCachePolicy = if ((second as ConnectivityCallbacks).isOnline) request.networkCachePolicy else 4
        val width = size.width
        val undefined = UndefinedDimension.instance
        val scale = if (width != undefined && size.height != undefined) request.scale else 2
        val allowRgb565 = request.allowRgb565 && request.transformations.isEmpty() && config != Bitmap.Config.ALPHA_8
        return DecodeOptions(
            request.context, config, request.colorSpace, size, scale, RequestUtils.allowInexactSize(request), allowRgb565,
            request.premultipliedAlpha, request.diskCacheKey, request.headers, request.tags, request.parameters,
            request.memoryCachePolicy, request.diskCachePolicy, networkCachePolicy
        )
    }

    /** Performs [request], retrying according to its backoff policy. */
    fun performRequest(request: NetRequest): NetResponse {
        // Each pass sends the request once. It returns on 304 or 2xx, throws a non-retryable
        // error, or records a retryable one and loops after the backoff step.
        val startTime = SystemClock.elapsedRealtime()
        while (true) {
            var response: HttpResponseData? = null
            var content: ByteArray? = null
            val retry: RetryInfo = try {
                val entry = request.cacheEntry
                val headers: Map<String, String>
                // With a cache entry, the request becomes conditional: the etag goes in
                // If-None-Match and a positive lastModified goes in If-Modified-Since.
                if (entry == null) {
                    headers = Collections.emptyMap()
                } else {
                    val conditional = HashMap<String, String>()
                    val etag = entry.etag
                    if (etag != null) {
                        conditional["If-None-Match"] = etag
                    }
                    val lastModified = entry.lastModified
                    if (lastModified > 0L) {
                        // Locale.US and the GMT time zone keep day and month names in English and
                        // the time in GMT, as HTTP date headers expect.
                        val format: DateFormat = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US)
                        format.timeZone = TimeZone.getTimeZone("GMT")
                        conditional["If-Modified-Since"] = format.format(Date(lastModified))
                    }
                    headers = conditional
                }
                val received = (second as Transport).execute(request, headers)
                response = received
                val status = received.statusCode
                val responseHeaders = Collections.unmodifiableList(received.headers as List<*>)
                if (status == 304) {
                    // The 304 response uses the elapsed time since the first attempt, retries
                    // included.
                    return NetworkUtils.notModifiedResponse(request, SystemClock.elapsedRealtime() - startTime, responseHeaders)
                }
                val stream: InputStream? = if ((received.contentStream as InputStream?) != null) {
                    received.contentStream as InputStream
                } else if ((received.contentBytes as ByteArray?) != null) {
                    ByteArrayInputStream(received.contentBytes as ByteArray)
                } else {
                    null
                }
                val body = if (stream != null) {
                    NetworkUtils.readFully(stream, received.contentLength, third as ByteArrayPool)
                } else {
                    ByteArray(0)
                }
                content = body
                NetworkUtils.logSlowRequest(SystemClock.elapsedRealtime() - startTime, request, body, status)
                // Throwing here sends non-2xx statuses into the catch block, where `response` and
                // `content` are already set for classifying the failure.
                if (status < 200 || status > 299) {
                    throw IOException()
                }
                return NetResponse(status, body, false, SystemClock.elapsedRealtime() - startTime, responseHeaders)
            } catch (e: IOException) {
                if (e is SocketTimeoutException) {
                    RetryInfo("socket", TimeoutError())
                } else {
                    val url = request.url
                    if (e is MalformedURLException) {
                        throw RuntimeException("Bad URL " + url, e)
                    }
                    // No response means the failure happened before any status arrived, so it
                    // becomes a NoConnectionError.
                    val failed = response ?: throw NoConnectionError(e)
                    val status = failed.statusCode
                    NetLog.error("Unexpected response code %d for %s", status, url)
                    val body = content
                    if (body != null) {
                        val responseHeaders = Collections.unmodifiableList(failed.headers as List<*>)
                        val errorResponse = NetResponse(status, body, false, SystemClock.elapsedRealtime() - startTime, responseHeaders)
                        // 401 and 403 are retried as auth failures. Other 4xx statuses throw
                        // ClientError, and all remaining statuses throw ServerError.
                        if (status != 401 && status != 403) {
                            if (status >= 400 && status <= 499) {
                                throw ClientError(errorResponse)
                            }
                            throw ServerError(errorResponse)
                        }
                        RetryInfo("auth", AuthFailureError(errorResponse))
                    } else {
                        // A response with no body read is retried as a network error.
                        RetryInfo("network", NetworkError())
                    }
                }
            }
            val policy = request.backoffPolicy
            val timeout = policy.currentTimeout
            try {
                val error = retry.error as VolleyError
                val attempt = ++policy.retryCount
                // The timeout grows by the multiplier on each retry. With 2500 and a multiplier of
                // 1.0, the next timeout is 2500 + 2500 = 5000.
                policy.currentTimeout = (timeout * policy.backoffMultiplier).toInt() + timeout
                // The attempt count is compared after it is incremented. With maxRetries 1, the
                // second failure throws.
                if (attempt > policy.maxRetries) {
                    throw error
                }
            } catch (e: VolleyError) {
                // The error thrown just above is caught here so a give-up marker is logged before
                // it is rethrown.
                request.addMarker(String.format("%s-timeout-giveup [timeout=%s]", retry.logPrefix as String?, Integer.valueOf(timeout)))
                throw e
            }
            request.addMarker(String.format("%s-retry [timeout=%s]", retry.logPrefix as String?, Integer.valueOf(timeout)))
        }
    }

    /** Runs any pending dispatch, then posts the next one ahead of other queued work. */
    fun dispatch(event: Lifecycle.Event) {
        // A dispatch still waiting in `third` is run inline first, so the earlier event is handled
        // before the new one is queued.
        val pending = third as PendingDispatch?
        pending?.run()
        val next = PendingDispatch(first as LifecycleRegistry, event)
        third = next
        (second as Handler).postAtFrontOfQueue(next)
    }

    fun solveLinearSystem(container: LayoutContainer, pass: Int, width: Int, height: Int) {
        val minWidth = container.minWidth
        val minHeight = container.minHeight
        // The minimums are zeroed while the new size is applied so they cannot clamp it. They are
        // then put back, with negative values raised to 0.
        container.minWidth = 0
        container.minHeight = 0
        container.applyWidth(width)
        container.applyHeight(height)
        if (minWidth < 0) {
            container.minWidth = 0
        } else {
            container.minWidth = minWidth
        }
        if (minHeight < 0) {
            container.minHeight = 0
        } else {
            container.minHeight = minHeight
        }
        // `third` is the root container set by the LayoutContainer constructor. It is laid out
        // with the given pass after its size is set.
        val root = third as LayoutContainer
        root.pass = pass
        root.layout()
    }

    @Suppress("UNCHECKED_CAST")
    fun updateHierarchy(container: LayoutContainer) {
        (first as ArrayList<Any?>).clear()
        val size = container.children.size
        for (i in 0 until size) {
            val child = container.children[i] as LayoutWidget
            val behaviors = child.dimensionBehaviors
            if (behaviors[0] == 3 || behaviors[1] == 3) {
                (first as ArrayList<Any?>).add(child)
            }
        }
        // Flags the dependency graph so it is rebuilt before the next solve.
        container.dependencyGraph.needsRebuild = true
    }

    /**
     * Appends at the tail held in `third` and then moves the tail forward, so `toString` prints
     * entries in the order they were added.
     */
    fun addEntry(value: String?, name: String?) {
        val entry = ToStringEntry(null as StringJoins?)
        (third as ToStringEntry).next = entry
        third = entry
        entry.value = value
        entry.name = name
    }

    fun provide(): Any {
        val dependency = (first as DependencyProvider).provide()
        val settings = (second as DependencyProvider).provide() as ClientSettings
        val context = (third as ContextModuleProvider).module.context
        if (context == null) {
            // A null context fails here with a message, before any ClientComponent is built.
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
        return ClientComponent(dependency as ClientDependency, settings, context)
    }

    /**
     * `flags` is ignored; the call goes to the kind 21 constructor.
     */
    constructor(source: StreamSource?, settings: StreamSettings?, flags: Int) : this(source, settings)

    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Fills the same slots as the four-argument constructor, only with a different argument order;
     * `order` is not used.
     */
    constructor(third: Any?, first: Any?, second: Any?, kind: Int, order: Int) {
        this.kind = kind
        this.third = third
        this.first = first
        this.second = second
    }

    constructor(name: String?) {
        kind = 12
        // One empty node serves as both head (`second`) and tail (`third`). With no entries,
        // `toString` gives "name{}".
        val head = ToStringEntry(null as StringJoins?)
        third = head
        second = head
        first = name
    }

    constructor(imageLoader: ImageLoaderHandle?, callbacks: ConnectivityCallbacks?) {
        kind = 7
        first = imageLoader
        second = callbacks
        // API 28 and up, when the device is not blocked, gets an always-allowing policy. API 26
        // and 27 get a CountingHardwareBitmapPolicy starting at 0, and everything else gets a
        // policy that allows none.
        val sdk = Build.VERSION.SDK_INT
        // Hardware bitmaps are limited on API 26/27 and disabled below 26 or on blocked devices
        third = if (sdk >= 26 && !DeviceQuirks.hardwareBlocked) {
            if (sdk != 26 && sdk != 27) StaticHardwareBitmapPolicy(true) else CountingHardwareBitmapPolicy(0)
        } else {
            StaticHardwareBitmapPolicy(false)
        }
    }

    constructor(apolloClient: ApolloClient, brand: Brand) {
        kind = 23
        first = apolloClient
        second = brand
        third = BackgroundJobs.create()
    }

    constructor(provider: LifecycleOwner) {
        kind = 3
        first = androidx.lifecycle.a(provider)
        // The no-argument Handler binds to the calling thread's Looper, so this constructor must
        // run on a thread that has one.
        second = Handler()
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kinds 9 and 18 leave all slots null. Every other kind gets the listener list, the state
        // flow and its read-only view that `update` relies on.
        if (kind != 9 && kind != 18) {
            first = CopyOnWriteArrayList<Any?>()
            val flow = ValueFlows.create(null)
            second = flow
            third = flow.asStateFlow()
        }
    }

    @Throws(IOException::class)
    constructor(file: File) {
        kind = 20
        // Mode "rw" creates the file if it is missing. The buffered stream writes through the same
        // descriptor, which starts at position 0, so writes go to the start of the file.
        val randomAccess = RandomAccessFile(file, "rw")
        third = randomAccess
        second = randomAccess.fd
        first = BufferedOutputStream(FileOutputStream((third as RandomAccessFile).fd))
    }

    constructor(url: String?, query: HashMap<*, *>?) {
        kind = 17
        first = url
        second = query
        // Empty header map that `executeGet` adds to the connection.
        third = HashMap<Any?, Any?>()
    }

    constructor() : this(14, 0)

    constructor(marker: Any?) : this(15, 0)

    constructor(context: Context?, locationManager: LocationManager?) {
        kind = 0
        // `third` gets a LocationCache, which no shown method reads.
        third = LocationCache()
        first = context
        second = locationManager
    }

    constructor(container: LayoutContainer?) {
        kind = 2
        first = ArrayList<Any?>()
        second = MeasureSpecState()
        third = container
    }

    /**
     * Defaults to a byte pool of 4096.
     */
    constructor(transport: BaseHttpStack?) : this(transport, ByteArrayPool(4096))

    constructor(transport: BaseHttpStack?, pool: ByteArrayPool?) {
        kind = 8
        second = transport
        // The transport goes in both `first` and `second`; `performRequest` uses `second`.
        first = transport
        third = pool
    }

    constructor(holder: AppContextHolder, flags: Int) : this(holder)

    constructor(holder: AppContextHolder) {
        kind = 16
        third = holder
        // `getIdentifier` returns 0 when the resource is absent. A found string marks Unity and
        // its value becomes `second`; otherwise the Flutter asset is checked.
        val resourceId = (holder.context as Context).let { it.resources.getIdentifier("com.google.firebase.crashlytics.unity_version", "string", it.packageName) }
        if (resourceId != 0) {
            first = "Unity"
            second = (holder.context as Context).resources.getString(resourceId)
        } else {
            var flutter = false
            if ((holder.context as Context).assets != null) {
                try {
                    // Being able to open the asset is enough to mark Flutter. An IOException
                    // leaves `first` null.
                    val stream: InputStream? = (holder.context as Context).assets.open("flutter_assets/NOTICES.Z")
                    stream?.close()
                    flutter = true
                } catch (e: IOException) {
                }
            }
            first = if (flutter) "Flutter" else null
            second = null
        }
    }

    constructor(topLevelDestinationIds: Set<*>) {
        kind = 4
        // The ids are copied, so later changes to the caller's set do not reach this one.
        val ids = HashSet<Any?>()
        first = ids
        ids.addAll(topLevelDestinationIds)
    }

    constructor(source: StreamSource?, settings: StreamSettings?) {
        kind = 21
        first = source
        second = settings
    }

    companion object {

        @JvmField
        var instance: ReaderTrackerFactory? = null

        @JvmStatic
        fun combineLoadStates(
            owner: ReaderTrackerFactory,
            previous: CombinedLoadStates?,
            source: LoadStates,
            remote: LoadStates?,
        ): CombinedLoadStates {
            // Directions missing from `previous` start as NotLoading with the end not reached.
            val incomplete = LoadState.NotLoading(endOfPaginationReached = false)
            // Refresh passes `source.refresh` as both the source refresh and its own source state.
            val refresh = pickLoadState(previous?.refresh ?: incomplete, source.refresh, source.refresh, remote?.refresh)
            val prepend = pickLoadState(previous?.prepend ?: incomplete, source.refresh, source.prepend, remote?.prepend)
            val append = pickLoadState(previous?.append ?: incomplete, source.refresh, source.append, remote?.append)
            return CombinedLoadStates(refresh, prepend, append, source, remote)
        }

        /** Keeps a loading state until the remote side has settled or failed. */
        @JvmStatic
        fun pickLoadState(
            previous: LoadState?,
            sourceRefresh: LoadState?,
            sourceState: LoadState?,
            remoteState: LoadState?,
        ): LoadState? {
            // Without remote states, the source state is used as it is.
            if (remoteState == null) {
                return sourceState
            }
            // A previous Loading state is kept until the remote side fails, or both source refresh
            // and remote are NotLoading. For example, previous Loading with source refresh Loading
            // and remote NotLoading stays Loading.
            return if (previous !is LoadState.Loading || sourceRefresh is LoadState.NotLoading && remoteState is LoadState.NotLoading || remoteState is LoadState.Error) remoteState else previous
        }

        @JvmStatic
        @Throws(UnsupportedEncodingException::class)
        fun appendQuery(url: String, params: Map<*, *>): String {
            val builder = StringBuilder()
            val iterator = params.entries.iterator()
            if (!iterator.hasNext()) {
                return url
            }
            val entry = iterator.next()
            builder.append(entry.key as String?)
            builder.append("=")
            builder.append(if (entry.value != null) URLEncoder.encode(entry.value as String?, "UTF-8") else "")
            while (iterator.hasNext()) {
                val next = iterator.next()
                builder.append("&")
                builder.append(next.key as String?)
                builder.append("=")
                builder.append(if (next.value != null) URLEncoder.encode(next.value as String?, "UTF-8") else "")
            }
            val query = builder.toString()
            if (query.isEmpty()) {
                return url
            }
            if (url.contains("?")) {
                // A URL already ending in "&" takes the query as it is, with no extra separator.
                return url + if (!url.endsWith("&")) "&" + query else query
            }
            return url + "?" + query
        }

        @JvmStatic
        fun errorResult(request: ImageLoadRequest, throwable: Throwable): ImageErrorResult {
            var drawable: Drawable?
            if (throwable is NullRequestDataException) {
                val fallback = request.defaults.fallback
                drawable = RequestUtils.drawableFor(request, request.fallbackDrawable, request.fallbackResId, fallback)
                if (drawable == null) {
                    val error = request.defaults.error
                    drawable = RequestUtils.drawableFor(request, request.errorDrawable, request.errorResId, error)
                }
            } else {
                val error = request.defaults.error
                drawable = RequestUtils.drawableFor(request, request.errorDrawable, request.errorResId, error)
            }
            return ImageErrorResult(drawable, request, throwable)
        }

        @JvmStatic
        fun isHardwareConfigValid(request: ImageLoadRequest, config: Bitmap.Config?): Boolean {
            // Non-hardware configs are always valid. Hardware configs need `allowHardware`, and a
            // view target that is attached must be hardware-accelerated.
            if (!BitmapConfigChecks.isHardware(config)) {
                return true
            }
            if (!request.allowHardware) {
                return false
            }
            val target = request.target
            if (target is ViewImageTarget) {
                val view = target.targetView()
                // A detached view passes, because acceleration is only checked once the view is
                // attached to a window.
                if (view.isAttachedToWindow && !view.isHardwareAccelerated) {
                    return false
                }
            }
            return true
        }
    }
}
