/*
 * Serves several unrelated roles, each chosen by the constructor that sets a numeric kind and
 * builds a matching object in target. Every method casts target to the type its role expects, so
 * calling a method on an instance of another kind fails with a ClassCastException rather than
 * being ignored. The consent role (kind 22) keeps one EnumMap: setSource and setSourceFromCode
 * write it, toString serializes it, and the companion parse rebuilds it from that string. The
 * ByteBuffer role (kind 9) reads through readUnsignedInt and skip, which share the buffer's
 * position, while storeCampaign, hasCampaignTime and isCampaignExpired share the measurement
 * preferences.
 */
package unnamed
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter
import androidx.paging.LoadType

import java.net.URLConnection
import android.content.Context
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import android.view.GestureDetector
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceResponse
import androidx.compose.ui.platform.AndroidComposeView
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.exoplayer2.source.dash.DashManifestStaleException
import com.google.android.material.button.MaterialButtonToggleGroup
import java.util.concurrent.ConcurrentHashMap
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.ArrayDeque
import java.util.EnumMap
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicInteger
import java.util.zip.GZIPInputStream
import com.google.android.gms.common.util.DefaultClock
import androidx.core.os.HandlerCompat


/**
 * The roles of [Holder] other than kind 6, moved out of it line for line: copies of Play services
 * (consent, campaign, safe parcel, signal collection), AdMob, ExoPlayer DASH, Volley, androidx
 * webkit and Compose internals. AssetWebViewClient2, which is not reached, builds kind 12; no file
 * builds the others. Out of the build.
 */
class HolderRoleLibraries {
    /**
     * Role selector; only toString reads it back, while the other methods rely on target's runtime
     * type instead.
     */
    @JvmField var kind: Int = 0
    /**
     * Its runtime type depends on the constructor used, e.g. an EnumMap for kind 22 or a
     * ByteBuffer for kind 9.
     */
    @JvmField var target: Any? = null

    constructor(i: Int) {
        // The argument is not read: kind is fixed at 28 and target stays null.
        kind = 28
    }

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    constructor(map: EnumMap<*, *>) {
        kind = 22
        // Entries are copied into a new map, so later setSource calls do not change the caller's
        // map.
        val map1 = EnumMap<ConsentType, ConsentSource>(ConsentType::class.java)
        target = map1

        map1.putAll(map as Map<ConsentType, ConsentSource>)
    }

    constructor(handler: Handler) {
        kind = 14
        target = HandlerExecutor(handler)
    }

    constructor(group: ViewGroup) {
        kind = 11
        target = group.getOverlay()
    }

    /**
     * The second argument is not read. Target by kind: 10 gets a main-looper Handler, 13 a
     * ConcurrentHashMap, 15 and 22 an empty EnumMap, 18 request params, and any other kind an
     * ArrayDeque.
     */
    constructor(i: Int, i1: Int) {
        kind = i
        if (i != 10) {
            if (i != 13) {
                if (i != 15) {
                    if (i != 18) {
                        if (i != 22) {
                            target = ArrayDeque<Any>()
                        } else {
                            target = EnumMap<ConsentType, ConsentSource>(ConsentType::class.java)
                        }
                    } else {
                        val params = AdRequestParams()
                        target = params
                        // Every kind-18 instance starts with this one test device;
                        // addNetworkExtras can remove it again.
                        params.testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB")
                    }
                } else {
                    target = EnumMap<ConsentType, ConsentSource>(ConsentType::class.java)
                }
            } else {
                target = ConcurrentHashMap<Any, Any?>()
            }
        } else {
            // An async Handler's messages are not held back by synchronization barriers on the
            // main looper.
            target = HandlerCompat.createAsync(Looper.getMainLooper())
        }
    }

    constructor(view: AndroidComposeView) {
        kind = 5
        // The IME helper is chosen by API level: 30 and up gets the newer implementation.
        target = if (Build.VERSION.SDK_INT >= 30) ImeHelperApi30(view) else CompatHelper(view)
    }

    constructor() {
        kind = 4
        target = AtomicInteger(0)
    }

    constructor(b: ByteBuffer) {
        kind = 9
        target = b
        // The byte order is set on the shared buffer itself, so readUnsignedInt reads the most
        // significant byte first.
        b.order(ByteOrder.BIG_ENDIAN)
    }

    constructor(context: Context, t: GestureDetector.OnGestureListener) {
        kind = 7
        target = GestureDetector(context, t, null)
    }

    constructor(group: MaterialButtonToggleGroup) : this(25, group)

    constructor(k: ControlTarget) : this(16, k)

    /**
     * Fits kind 29, whose target is the module provider built in build(); a null context throws,
     * otherwise each call wraps it in a new ContextService.
     */
    override fun get(): Any {
        val context = ((target as InstanceProvider) as ContextModuleProvider).module.context
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")

        return ContextService(context)
    }

    override fun maybeThrowError() {
        try {
            (target as DashManifestSource).loader.maybeThrowError()
            // The stored stale-manifest error is rethrown on every poll until it is cleared
            // elsewhere.
            val z: DashManifestStaleException? = (target as DashManifestSource).manifestError
            if (z != null) throw z
        }
        catch (undeclared: Throwable) {
            throw undeclared
        }
    }

    /**
     * A non-empty first argument always ends in IllegalStateException; only a null or empty one
     * reaches logging, with origin "auto" and the current wall-clock time.
     */
    override fun logEvent(s: String?, s1: String?, bundle: Bundle?) {
        if (!TextUtils.isEmpty(s)) {
            (((target as EventRecorder).service) as MeasurementService)
            throw IllegalStateException("Unexpected call on client side")
        }

        val b = target as EventRecorder

        b.getClock() as DefaultClock

        b.logEventInternal("auto", s1, bundle, true, true, System.currentTimeMillis())
    }

    /**
     * Latency is now minus the start time l, so a load that started 1500 ms ago records 1500.
     */
    override fun reportLatency(i: Int, l: Long) {
        (target as AdLoadMonitor).reporter.recordSuccess(i, System.currentTimeMillis() - l)
    }

    /**
     * Builds the binder call by hand: interface token, a 1 flag, an empty request object, then the
     * callback binder that receives the result.
     */
    override fun execute(sd: RemoteClient, o: Any) {
        try {
            val client = sd as AppSetClient
            val resultSource = o as ResultSource
            val service = client.getService() as AppSetServiceProxy
            val callback = AppSetResultCallback(resultSource)
            val parcel = Parcel.obtain()

            parcel.writeInterfaceToken("com.google.android.gms.appset.internal.IAppSetService")
            // The 1 marks that a request object follows in the parcel.
            parcel.writeInt(1)

            // empty request object: header written and closed at once
            SafeParcelWriter.finishObjectHeader(parcel, SafeParcelWriter.beginObjectHeader(parcel))
            parcel.writeStrongBinder(callback)

            val parcel1 = Parcel.obtain()

            try {
                // Flag 0 makes this a two-way call that waits for the reply parcel.
                service.remote.transact(1, parcel, parcel1, 0)
                // Rethrows any exception the remote side wrote into the reply.
                parcel1.readException()
            } finally {
                // Both parcels are recycled even when transact or readException throws.
                parcel.recycle()
                parcel1.recycle()
            }
        }
        catch (undeclared: Throwable) {
            throw undeclared
        }
    }

    /**
     * Same elapsed-time rule as reportLatency, with the message s passed along as the failure
     * reason.
     */
    override fun reportFailure(s: String?, i: Int, l: Long) {
        (target as AdLoadMonitor).reporter.recordFailure(i, System.currentTimeMillis() - l, null, null, s)
    }

    override fun onSuccess(o: Any) {
        AdLogger.info("Initialized webview successfully for SDKCore.")
    }

    override fun onStart(i: Int) = Unit

    override fun onStop(i: Int) = Unit

    /**
     * Extras are stored under the adapter's class name, replacing any earlier bundle under that
     * key.
     */
    fun addNetworkExtras(bundle: Bundle) {
        val b = target as AdRequestParams

        val name = AdMobAdapter::class.java.name

        b.networkExtras.putBundle(name, bundle)

        // With _emulatorLiveAds set, the default test device from the kind-18 constructor is
        // dropped from the list.
        if (AdMobAdapter::class.java == AdMobAdapter::class.java && bundle.getBoolean("_emulatorLiveAds")) {
            (target as AdRequestParams).testDevices.remove("B3EEABB8EE11C2BE770B684D95219ECB")
        }
    }

    /**
     * Branches are checked in order, so a large screen returns 5 before the small-screen test
     * runs.
     */
    fun getScreenSizeClass(): Int {
        val resources = (target as Context).resources

        val conf = resources.configuration
        val width = conf.screenWidthDp
        val height = conf.screenHeightDp

        return when {
            // E.g. smallestScreenWidthDp 800 gives 5 at once, whatever width and height are.
            conf.smallestScreenWidthDp > 600 || width > 600 || width > 960 && height > 720 || width > 720 && height > 960 -> {
                5
            }

            // E.g. 411x891 dp passes (411 < 500, 411 <= 640, 411 <= 480) and gives 3; 320x480
            // gives 2; 550x400 fails width < 500 and gives 4.
            width < 500 && (width <= 640 || height <= 480) && (width <= 480 || height <= 640) -> {
                if (width >= 360) {
                    3
                } else {
                    2
                }
            }

            else -> {
                4
            }
        }
    }

    fun getHint(loadType: LoadType): ViewportHint {
        // LoadType ordinals are REFRESH 0, PREPEND 1 and APPEND 2, so a REFRESH load throws.
        return when (loadType.ordinal) {
            1 -> {
                (((target as HintState).prependHint) as HintHolder).value
            }

            2 -> {
                (((target as HintState).appendHint) as HintHolder).value
            }

            else -> {
                throw IllegalArgumentException("invalid load type for hints")
            }
        }
    }

    fun hideView(view: View) {
        if (view.getParent() != null) {
            // 8 is View.GONE; a view with no parent keeps its visibility.
            view.setVisibility(8)
        }

        (target as VisibilityCallback).onChanged(0)
    }

    fun postResponse(request: QueuedRequest, response: RequestResponse, runnable: PostDeliveryTask) {
        // The flag is set under the request's lock before the task is queued, so threads that read
        // it under the same lock see it as delivered.
        synchronized(request.lock) {
            request.responseDelivered = true
        }

        request.addMarker("post-response")

        (target as Executor).execute(DeliveryTask(request, response, runnable, 5, 0))
    }

    /**
     * Masking keeps the low 32 bits, so bytes FF FF FF FE read as int -2 and return 4294967294.
     */
    fun readUnsignedInt(): Long {
        return (target as ByteBuffer).int.toLong() and 0xFFFFFFFFL
    }

    fun shouldInterceptRequest(uri: Uri): WebResourceResponse? {
        // Matchers are tried in list order and the first that yields a handler wins; null means no
        // matcher applied, leaving the WebView to load the request itself.
        for (matcher in (target as List<AssetPathMatcher>)) {
            val handler: AssetPathHandler?

            val scheme = uri.scheme

            scheme!!

            val equals = scheme.equals("http")
            val prefix = matcher.pathPrefix

            // A matcher applies only to https, or to http when it allows http, with the same
            // authority and a path starting with its prefix.
            if (equals && !matcher.httpAllowed || !uri.scheme.equals("http") && !uri.scheme.equals("https") || !uri.authority!!.equals(matcher.authority) || !uri.path!!.startsWith(prefix)) {
                handler = null
            } else {
                handler = matcher.handler
            }

            if (handler == null) {
                continue
            }

            // the prefix is matched as a regular expression
            val s = uri.path!!.replaceFirst(Regex(prefix), "")
            // E.g. prefix "/assets/" and path "/assets/www/index.html" leave s as
            // "www/index.html".
            val pathHandler = handler as BuiltInPathHandler

            // Handler kind 0 reads from the APK assets; any other kind opens a resource.
            return if (pathHandler.kind == 0) {
                try {
                    val reader = pathHandler.reader

                    // One leading slash is dropped; a bare "/" is kept as is.
                    val assetPath = if (s.length > 1 && s[0] == '/') s.substring(1) else s
                    // 2 is AssetManager.ACCESS_STREAMING.
                    val stream = reader.context.assets.open(assetPath, 2)
                    // .svgz files are gunzipped so the WebView receives plain SVG.
                    val body = if (assetPath.endsWith(".svgz")) GZIPInputStream(stream) else stream
                    // The MIME type is guessed from the file name, with text/plain when nothing
                    // matches.
                    val mimeType = (URLConnection.guessContentTypeFromName(s) ?: "text/plain")

                    WebResourceResponse(mimeType, null, body)
                } catch (e: IOException) {
                    Log.e("WebViewAssetLoader", "Error opening asset path: " + s, e)
                    // A failed open still returns a response, so the loop stops here instead of
                    // trying later matchers.
                    WebResourceResponse(null, null, null)
                }
            } else {
                try {
                    val reader = pathHandler.reader
                    val stream = reader.openResource(s)
                    WebResourceResponse((URLConnection.guessContentTypeFromName(s) ?: "text/plain"), null, stream)
                } catch (e: Resources.NotFoundException) {
                    Log.e("WebViewAssetLoader", "Resource not found from the path: " + s, e)
                    WebResourceResponse(null, null, null)
                } catch (e: IOException) {
                    Log.e("WebViewAssetLoader", "Error opening resource from the path: " + s, e)
                    WebResourceResponse(null, null, null)
                }
            }
        }

        return null
    }

    /**
     * A negative i moves back; a position outside 0..limit makes ByteBuffer.position throw
     * IllegalArgumentException.
     */
    fun skip(i: Int) {
        val buffer = this.target as ByteBuffer

        buffer.position(buffer.position() + i)
    }

    /**
     * Providers are wired in dependency order: module, context service, dual (module and context),
     * single (module), triple (dual, single, module), then compat (triple). Each field is assigned
     * before a later provider reads it.
     */
    fun build(): SignalComponent {
        val b = target as ContextHolder?
        b ?: throw IllegalStateException(ContextHolder::class.java.canonicalName + " must be set")
        val k = SignalComponent()
        k.self = k
        val moduleInstance = ContextModuleProvider(b)
        k.moduleInstance = moduleInstance
        val contextServiceProvider = CachingProvider.wrap(Holder(29, moduleInstance)) as InstanceProvider
        k.contextServiceProvider = contextServiceProvider
        val b1 = k.moduleInstance as InstanceProvider

        k.dualProvider = CachingProvider.wrap(DualFactory(18, b1, contextServiceProvider))

        val b2 = k.moduleInstance as InstanceProvider
        val singleProvider = CachingProvider.wrap(SingleFactory(27, b2)) as InstanceProvider
        k.singleProvider = singleProvider
        val d = k.dualProvider as InstanceProvider
        val b3 = k.moduleInstance as InstanceProvider
        val tripleProvider = CachingProvider.wrap(TripleFactory(d, singleProvider, b3, 13)) as InstanceProvider
        k.tripleProvider = tripleProvider

        k.compatProvider = CachingProvider.wrap(CompatHelper(28, tripleProvider))

        return k
    }

    fun storeCampaign(bundle: Bundle, s: String?) {
        val scheduler = (target as MeasurementService).scheduler

        // Requires an initialized scheduler and a call on its worker thread; remote instances
        // store nothing.
        MeasurementService.requireInitialized(scheduler)

        scheduler.checkOnWorkerThread()

        if (((target as MeasurementService).isRemote())) {
            return
        }

        // Built as path plus query, e.g. s null and a bundle {utm_source=x} give
        // "auto?utm_source=x"; an empty bundle stores nothing.
        val s1: String?

        if (bundle.isEmpty()) {
            s1 = null
        } else {
            val s2: String

            if (s == null || s.isEmpty()) {
                s2 = "auto"
            } else {
                s2 = s
            }

            val builder = Uri.Builder()
            builder.path(s2)

            for (s3 in bundle.keySet()) {
                builder.appendQueryParameter(s3, `bundle`.getString(s3))
            }

            s1 = builder.build().toString()
        }

        if (!TextUtils.isEmpty(s1)) {
            val preferences = (target as MeasurementService).preferences
            MeasurementService.requireActive(preferences)
            // The URL and its save time are written together; the time drives hasCampaignTime and
            // isCampaignExpired.
            preferences.campaignUrl.set(s1)
            val preferences1 = (target as MeasurementService).preferences
            MeasurementService.requireActive(preferences1)
            val currentTimeMillis = System.currentTimeMillis()
            preferences1.campaignTime.set(currentTimeMillis)
        }
    }

    /**
     * Kind 22 gives "1" followed by one source code per ConsentType in declaration order, with
     * UNSET for types missing from the map; other kinds use the default.
     */
    override fun toString(): String {
        if (kind == 22) {
            val sb = StringBuilder("1")

            for (type in ConsentType.values()) {
                var source: ConsentSource? = (target as EnumMap<ConsentType, ConsentSource>).get(type)

                if (source == null) {
                    source = ConsentSource.UNSET
                }
                sb.append(source.code)
            }

            return sb.toString()
        }

        return super.toString()
    }

    /**
     * Codes -20 and 0 map to API, -10 to MANIFEST and 30 to INITIALIZATION; any other code stores
     * UNSET.
     */
    fun setSourceFromCode(type: ConsentType, i: Int) {
        var source: ConsentSource = ConsentSource.UNSET

        if (i == -20) {
            source = ConsentSource.API
        } else if (i == -10) {
            source = ConsentSource.MANIFEST
        } else if (i != 0) {
            if (i == 30) {
                source = ConsentSource.INITIALIZATION
            }
        } else {
            source = ConsentSource.API
        }

        (target as EnumMap<ConsentType, ConsentSource>)[type] = source
    }

    fun setSource(type: ConsentType, source: ConsentSource) {
        (target as EnumMap<ConsentType, ConsentSource>)[type] = source
    }

    /**
     * A stored time of 0 or less counts as no campaign.
     */
    fun hasCampaignTime(): Boolean {
        val preferences = (target as MeasurementService).preferences

        MeasurementService.requireActive(preferences)

        return preferences.campaignTime.get() > 0L
    }

    /**
     * E.g. stored 1000, now 5000 and a timeout of 3000 give 4000 > 3000, so it is expired; with no
     * stored time it never is.
     */
    fun isCampaignExpired(): Boolean {
        if (!hasCampaignTime()) {
            return false
        }

        val currentTimeMillis = System.currentTimeMillis()
        val preferences = (target as MeasurementService).preferences
        MeasurementService.requireActive(preferences)

        return currentTimeMillis - preferences.campaignTime.get() > (target as MeasurementService).config.getLong(null, MeasurementFlags.campaignTimeout)
    }

    override fun onFailure(
        e: Throwable
    ) {
        // Reports the exception, sends an "sgf" ping carrying its message, then logs it.
        AdServices.instance.exceptionReporter.report("SignalGeneratorImpl.initializeWebViewForSignalCollection", e)
        val b = target as SignalGenerator
        Pings.send(b.pingSender, b.pingContext, "sgf",
            Pair("sgf_reason", e.message))
        AdLogger.error("Failed to initialize webview for loading SDKCore. ", e)
    }

    companion object {
        // Format: '1' followed by one source code per consent type, as written by toString().
        @JvmStatic fun parse(s: String): Holder {
            // Types without a character of their own would otherwise be missing, so each is filled
            // from the string in declaration order.
            val map = EnumMap<ConsentType, ConsentSource>(ConsentType::class.java)

            // The string must be longer than the number of types and start with '1'; otherwise an
            // empty kind-22 map is returned, and extra trailing characters are ignored.
            if (s.length > ConsentType.values().size && s[0] == '1') {
                var i = 1

                for (type in ConsentType.values()) {
                    val charAt = s[i++]
                    val sources = ConsentSource.values()

                    var source: ConsentSource = ConsentSource.UNSET

                    // A character that matches no source code leaves that type UNSET.
                    for (candidate in sources) {
                        if (candidate.code == charAt) {
                            source = candidate
                            break
                        }
                    }

                    map[type] = source
                }

                return Holder(map)
            } else {
                return Holder(22, 0)
            }
        }
    }
}
