/*
 * Collects standalone static helpers and one variant-switched implementation of several
 * interfaces. The companion builds auth log bundles, error payloads, Facebook dialog URIs and
 * parsed byte records, sends a URL hint to a Custom Tabs session over a raw binder transaction,
 * uploads crash reports, and launches ad overlays or intents. Ad launching runs from openAdOverlay
 * to launchOverlayIntent, which builds a VIEW intent from OverlayData and hands it to
 * launchIntent. Instance methods read the variant field to choose their behaviour, so the same
 * class answers differently for variant 18 than for variant 0.
 */
package unnamed

import com.facebook.FacebookSdk

import com.facebook.internal.Utility

import android.app.Activity
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.IInterface
import android.os.Parcel
import android.os.RemoteException
import android.text.TextUtils
import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel
import org.json.JSONArray
import java.io.File
import java.nio.ByteBuffer
import java.security.KeyPairGenerator
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.security.Signature
import java.util.ArrayList
import java.util.Arrays
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.locks.ReentrantLock
import javax.crypto.Cipher
import javax.crypto.NoSuchPaddingException
import com.google.android.gms.dynamite.DynamiteModule

/**
 * Each interface method switches on variant: compareVersions reacts to 17 and 18, computeColor to
 * 22 and createCryptoInstance to 26 and 27, and every other value takes the default branch. The
 * secondary constructor can only produce 0 through 8, so those higher variants come only from the
 * primary constructor.
 */
class AdOverlayHelper(@JvmField var variant: Int) : ImageDecoder, ImageEncoder, ColorProvider, VersionChecker, FrameSource, ResultSink, BundleHandler {

    public companion object {
        @JvmStatic
        fun createAuthLogBundle(tag: String?): Bundle {
            val executor: ScheduledExecutorService = AuthEventLogger.executor
            return Bundle().apply {
                putLong("1_timestamp_ms", System.currentTimeMillis())
                putString("0_auth_logger_id", tag)
                putString("3_method", "")
                putString("2_result", "")
                putString("5_error_message", "")
                putString("4_error_code", "")
                putString("6_extras", "")
            }
        }

        @JvmStatic
        fun createErrorResult(request: RequestInfo2?, status: String?, errorCode: String?, extra: String?): ResultPayload {
            val parts = ArrayList<String>()
            if (status != null) parts.add(status)
            if (errorCode != null) parts.add(errorCode)
            val formatted = TextUtils.join(": ", parts)
            return ResultPayload(request, ResultStatus.ERROR, null, formatted, extra)
        }

        @JvmStatic
        fun parseResult(reader: ByteReader): ParsedResult? {
            return try {
                ParsedResult(
                    reader.readString()!!,
                    reader.readString()!!,
                    reader.readLong(),
                    reader.readLong(),
                    Arrays.copyOfRange(reader.data, reader.position, reader.limit)
                )
            } catch (e: RuntimeException) {
                null
            }
        }

        @JvmStatic
        fun buildDialogUri(parameters: Bundle?, action: String): Uri? {
            return if (action != "oauth") {
                Utility.buildUri(VastParser.dialogAuthority(), "${FacebookSdk.getGraphApiVersion()}/dialog/$action", parameters)
            } else {
                Utility.buildUri(VastParser.dialogAuthority(), "oauth/authorize", parameters)
            }
        }

        @JvmStatic
        fun prefetchUrl(uri: Uri) {
            val lock: ReentrantLock = ConnectionServiceConnection.connectionLock
            lock.lock()
            if (ConnectionServiceConnection.sharedConnection == null) {
                ConnectionServiceConnection.serviceClient?.also { client ->
                    ConnectionServiceConnection.sharedConnection = client.newSession()
                }
            }
            lock.unlock()
            lock.lock()
            try {
            ConnectionServiceConnection.sharedConnection?.also { channel ->
                val extras = Bundle()
                (channel.sessionId as PendingIntent?)?.also { extras.putParcelable("android.support.customtabs.extra.SESSION_ID", it) }
                try {
                    val session = channel.service as TabsService?
                    val callback: IInterface? = channel.callback as TabsCallback?
                    val proxy = session as TabsServiceProxy
                    // The data parcel is written by hand in AIDL order: interface token, callback
                    // binder, a 1 presence marker before the Uri, a 1 before the extras bundle,
                    // then a null list. The receiving side reads fields positionally, so
                    // reordering these writes breaks the call.
                    val obtain = Parcel.obtain()
                    val readData = Parcel.obtain()
                    try {
                        obtain.writeInterfaceToken("android.support.customtabs.ICustomTabsService")
                        obtain.writeStrongBinder(callback?.asBinder())
                        if (uri != null) {
                            obtain.writeInt(1)
                            uri.writeToParcel(obtain, 0)
                        } else {
                            obtain.writeInt(0)
                        }
                        obtain.writeInt(1)
                        extras.writeToParcel(obtain, 0)
                        obtain.writeTypedList(null)
                        if (!proxy.remote.transact(4, obtain, readData, 0)) {
                            val code = TabsServiceStub.fallbackCode
                        }
                        // readException rethrows an exception reported by the service. A
                        // RemoteException from the call is swallowed, so a failed hint is silent
                        // to the caller.
                        readData.readException()
                        readData.readInt()
                    } finally {
                        // Both parcels are recycled in finally, so they are released even when
                        // transact or readException throws.
                        readData.recycle()
                        obtain.recycle()
                    }
                } catch (e: RemoteException) {
                }
            }
            } finally {
                ConnectionServiceConnection.connectionLock.unlock()
            }
        }

        @JvmStatic
        fun sendCrashReports() {
            if (Utility.isDataProcessingRestricted()) return

            val crashDir = ContextHelper.getCrashReportDirectory()
            val crashFiles: Array<File> = crashDir?.listFiles(ReportFileFilter(1)) ?: emptyArray()

            val reports = ArrayList<CrashReport>(crashFiles.size)
            crashFiles.forEach { reports.add(CrashReportParser.parse(it)) }

            val relevant = ArrayList<CrashReport>()
            for (report in reports) {
                if (report.isValid()) {
                    relevant.add(report)
                }
            }

            val sortedList = CollectionUtils.sortedWith(relevant, ReportComparator(8))
            val json = JSONArray()
            // At most five reports are sent
            for (index in 0 until Math.min(sortedList.size, 5)) {
                json.put(sortedList[index])
            }

            // The JSON holds at most five reports, but the callback receives the whole sorted
            // list.
            ContextHelper.upload("crash_reports", json, CrashReportUploadCallback(1, sortedList))
        }

        @JvmStatic
        fun openAdOverlay(context: Context, adOverlay: AdOverlayInfoParcel, shouldCallOnOverlayOpened: Boolean) {
            if (adOverlay.k == 4 && adOverlay.c == null) {
                val adListener = adOverlay.b
                adListener?.onAdLaunched()
                val overlayCallback = adOverlay.y
                overlayCallback?.onOverlayLaunched()

                val activity = adOverlay.d.findActivity()

                // The found activity replaces the given context only for launchAsUri launches;
                // otherwise the caller's context is kept, even if it is not an Activity.
                var launchContext = context
                val interstitialInfo = adOverlay.a
                if (interstitialInfo != null && interstitialInfo.launchAsUri && activity != null) {
                    launchContext = activity
                }

                val overlay = ComponentRegistry.instance.primaryImageCache
                launchOverlayIntent(launchContext, interstitialInfo, adOverlay.i, interstitialInfo?.launchListener)
                return
            }

            val overlayIntent = Intent()
            overlayIntent.setClassName(context, "com.google.android.gms.ads.AdActivity")
            overlayIntent.putExtra("com.google.android.gms.ads.internal.overlay.useClientJar", adOverlay.m.useClientJar)
            overlayIntent.putExtra("shouldCallOnOverlayOpened", shouldCallOnOverlayOpened)

            // The parcel travels inside a one-entry Bundle stored under the same key as the extra
            // itself.
            val bundle = Bundle(1)
            bundle.putParcelable("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", adOverlay)
            overlayIntent.putExtra("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", bundle)

            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK,
            // which is the value added here.
            if (context !is Activity) {
                overlayIntent.addFlags(268435456)
            }

            val dispatch = ComponentRegistry.instance.requestQueue
            ActivityLauncher.startActivity(context, overlayIntent)
        }

        @JvmStatic
        fun launchIntent(context: Context, intent: Intent, callback: LaunchCallback?, listener: LaunchListener?, isForegroundLaunch: Boolean): Boolean {
            if (isForegroundLaunch) {
                val data = intent.data
                var resultCode: Int
                try {
                    val queue = ComponentRegistry.instance.requestQueue
                    resultCode = ActivityLauncher.openUri(context, data)
                    callback?.onLaunched()
                } catch (e: ActivityNotFoundException) {
                    AdLog.error(e.message)
                    resultCode = 6
                }

                listener?.onUriLaunched(resultCode)
                return resultCode == 5
            }

            try {
                val message = "Launching an intent: ${intent.toURI()}"
                AdTrace.log(message)
                val dispatch = ComponentRegistry.instance.requestQueue
                ActivityLauncher.startActivity(context, intent)
                callback?.onLaunched()
                listener?.onIntentLaunched(true)
                return true
            } catch (e: ActivityNotFoundException) {
                AdLog.error(e.message)
                listener?.onIntentLaunched(false)
                return false
            }
        }

        @JvmStatic
        fun launchOverlayIntent(context: Context, dataHolder: OverlayData?, callback: LaunchCallback?, listener: LaunchListener?): Boolean {
            if (dataHolder == null) {
                AdLog.error("No intent data for launcher overlay.")
                return false
            }

            AdFlags.initialize(context)
            val isForegroundLaunch = dataHolder.launchAsUri
            val providedIntent = dataHolder.intent
            if (providedIntent != null) {
                return launchIntent(context, providedIntent, callback, listener, isForegroundLaunch)
            }

            val overlayIntent = Intent()
            val targetUrl = dataHolder.url
            if (TextUtils.isEmpty(targetUrl)) {
                AdLog.error("Open GMSG did not contain a URL.")
                return false
            }

            val mime = dataHolder.mimeType
            if (!TextUtils.isEmpty(mime)) {
                overlayIntent.setDataAndType(Uri.parse(targetUrl), mime)
            } else {
                overlayIntent.setData(Uri.parse(targetUrl))
            }

            overlayIntent.setAction("android.intent.action.VIEW")

            val targetPackage = dataHolder.packageName
            if (!TextUtils.isEmpty(targetPackage)) {
                overlayIntent.setPackage(targetPackage)
            }

            val componentInfo = dataHolder.componentName
            if (!TextUtils.isEmpty(componentInfo)) {
                // Splits at the first slash only, so "com.example/.Main" sets package
                // "com.example" and class ".Main", while a value with no slash aborts the launch.
                val parts = componentInfo!!.split("/", limit = 2)
                if (parts.size < 2) {
                    AdLog.error("Could not parse component name from open GMSG: $componentInfo")
                    return false
                }
                overlayIntent.setClassName(parts[0], parts[1])
            }

            val extraFlags = dataHolder.intentFlags
            if (!TextUtils.isEmpty(extraFlags)) {
                // Unparseable flags fall back to 0, and adding 0 leaves the intent unchanged, so a
                // bad value is logged but does not stop the launch.
                var flags = 0
                try {
                    flags = Integer.parseInt(extraFlags!!)
                } catch (e: NumberFormatException) {
                    AdLog.error("Could not parse intent flags.")
                }
                overlayIntent.addFlags(flags)
            }

            val flagConfig = FlagConfig.instance
            // With the opt-out flag set, the intent gets FLAG_ACTIVITY_NEW_TASK and the Custom
            // Tabs user_opt_out extra. Only without it may prepareIntent adjust the intent, and
            // then only when the prepare flag is on.
            if (flagConfig.values.get(AdFlags.customTabsOptOut) as Boolean) {
                overlayIntent.addFlags(268435456)
                overlayIntent.putExtra("android.support.customtabs.extra.user_opt_out", true)
            } else {
                val userSetting = flagConfig.values.get(AdFlags.customTabsPrepare) as Boolean
                if (userSetting) {
                    val launcher = ComponentRegistry.instance.requestQueue
                    ActivityLauncher.prepareIntent(context, overlayIntent)
                }
            }

            return launchIntent(context, overlayIntent, callback, listener, isForegroundLaunch)
        }
    }

    // Only variants 1 to 8 are kept; any other value selects variant 0
    constructor(i: Int, i2: Int) : this(when (i) {
    1 -> 1
    2 -> 2
    3 -> 3
    4 -> 4
    5 -> 5
    6 -> 6
    7 -> 7
    8 -> 8
    else -> 0
})

    /**
     * Assumes the result is a ValueCallResult; a null or any other type throws instead of
     * returning.
     */
    public override fun extractValue(result: CallResult?): Any? = (result as ValueCallResult).value

    public override fun createDefaultSpec(): Spec = SpecWrapper(SpecKind.DEFAULT)

    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    public override fun createCryptoInstance(spec: String?, provider: Provider?): Any = when (variant) {
    26 -> if (provider == null) Cipher.getInstance(spec) else Cipher.getInstance(spec, provider)
    27 -> if (provider == null) KeyPairGenerator.getInstance(spec) else KeyPairGenerator.getInstance(spec, provider)
    else -> if (provider == null) Signature.getInstance(spec) else Signature.getInstance(spec, provider)
}

    public override fun wrapSpec(spec: SpecKind?): Spec = SpecWrapper(spec)

    public override fun handleBundle(bundle: Bundle?) {
    }

    /**
     * Variant 22 returns a fixed first component of 255 with one interpolated value, and the flag
     * set. Every other variant derives an intermediate g from the two colours with factor 0.35. It
     * then interpolates from colorA to g with bounds 0xFF to 0x00, and from g to colorB with
     * bounds 0x00 to 0xFF, with the flag cleared.
     */
    public override fun computeColor(amount: Float, colorA: Float, colorB: Float): ColorBlend = when (variant) {
    22 -> {
        val red = ColorMath.interpolate(colorA, colorB, amount, 0, 255)
        ColorBlend(255, red, true)
    }
    else -> {
        val g = MathOps.scaleAdd(colorB, colorA, 0.35f, colorA)
        val blue = ColorMath.interpolate(colorA, g, amount, 0xFF, 0x00)
        val a = ColorMath.interpolate(g, colorB, amount, 0x00, 0xFF)
        ColorBlend(blue, a, false)
    }
}

    /**
     * Parses the buffer's backing array up to its limit, so the buffer must be array-backed. A
     * record that fails to parse returns null rather than a frame.
     */
    public override fun decodeFrame(inputBuffer: FrameBuffer?): DecodedFrame? {
    val buffer: ByteBuffer = inputBuffer!!.data
    val data = buffer.array()
    val limit = buffer.limit()
    val reader = ByteReader(limit, data)
    val parsed = parseResult(reader) ?: return null

    return DecodedFrame(parsed)
}

    /**
     * Fills a SelectionResult where, in DynamiteModule's convention, 1 picks the remote module, -1
     * the local one, and 0 neither.
     */
    public override fun compareVersions(context: Context?, libraryName: String?, versions: VersionSource?): DynamiteModule.VersionPolicy.SelectionResult = when (variant) {
    // Variant 17 tries remote first and queries the local version only if the remote one is 0. For
    // example, remote 3 selects remote without reading the local version at all.
    17 -> {
        val result = DynamiteModule.VersionPolicy.SelectionResult()
        result.remoteVersion = versions!!.getRemoteVersion(context, libraryName, true)
        if (result.remoteVersion != 0) {
            result.selection = 1
            result
        } else {
            result.localVersion = versions.getLocalVersion(context, libraryName)
            if (result.localVersion != 0) {
                result.selection = -1
            }
            result
        }
    }
    // Variant 18 reads both versions, and ties go local: local 5 and remote 5 give -1, while local
    // 2 and remote 5 give 1.
    18 -> {
        val result = DynamiteModule.VersionPolicy.SelectionResult()
        result.localVersion = versions!!.getLocalVersion(context, libraryName)
        result.remoteVersion = versions.getRemoteVersion(context, libraryName, true)
        val local1 = result.localVersion
        val remote = result.remoteVersion
        if (local1 == 0 && remote == 0) {
            result.selection = 0
        } else if (local1 >= remote) {
            result.selection = -1
        } else {
            result.selection = 1
        }
        result
    }
    else -> {
        // The default passes false as the last argument of the remote lookup when a local version
        // exists, and true when it does not. Ties go remote: local 5 and remote 5 give 1, while
        // local 7 and remote 5 give -1.
        val result = DynamiteModule.VersionPolicy.SelectionResult()
        val local1 = versions!!.getLocalVersion(context, libraryName)
        result.localVersion = local1
        if (local1 != 0) {
            result.remoteVersion = versions.getRemoteVersion(context, libraryName, false)
        } else {
            result.remoteVersion = versions.getRemoteVersion(context, libraryName, true)
        }
        val remote = result.remoteVersion
        if (local1 == 0 && remote == 0) {
            result.selection = 0
        } else if (remote >= local1) {
            result.selection = 1
        } else {
            result.selection = -1
        }
        result
    }
}
}
