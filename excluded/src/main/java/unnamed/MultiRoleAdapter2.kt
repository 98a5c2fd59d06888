package unnamed

import com.google.gson.internal.reflect.ReflectionHelper

import com.google.zxing.common.BitMatrix as BarcodeMatrix
import com.google.zxing.BarcodeFormat as BarcodeType
import com.google.zxing.Writer as BarcodeEncoder
import android.app.Activity
import android.database.Cursor
import android.view.View
import android.view.ViewGroup
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.pubmatic.sdk.common.log.POBLog
import java.io.IOException
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import java.util.ArrayList
import java.util.Collections
import java.util.EnumMap
import java.util.HashMap
import java.util.Objects
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.collect
import org.json.JSONObject

/**
 * Holds one object in target whose type depends on kind, and each method casts target to the type
 * its role needs. Calling a method meant for another kind fails with ClassCastException. The
 * constructors fix the pairs: 0 fragment, 12 DataRepository, 22 BuilderBlock. The library roles
 * (kinds 2, 3, 6 to 10, 13, 15, 16, 20, 23) live on in the MultiRoleAdapter2Role* classes.
 */
class MultiRoleAdapter2(@JvmField var kind: Int, @JvmField var target: Any?) {

    constructor(fragment: androidx.fragment.app.k) : this(0, fragment)


    /**
     * The output keeps a back reference to this adapter, so nested messages written through
     * output.wrapper come back through these field writers.
     */
    constructor(output: ProtoOutput?) : this(2, output ?: throw NullPointerException("output")) {
        (target as ProtoOutput).wrapper = this
    }


    fun writeBoolField(fieldNumber: Int, value: Boolean) {
        val output = target as ProtoOutput
        // Wire type 0 is a varint. A boolean is always one raw byte, 1 for true and 0 for false.
        output.writeTag(fieldNumber, 0)
        output.writeRawByte((if (value) 1 else 0).toByte())
    }


    /**
     * Only kinds 8, 9 and 23 get a ready-made target here. Any other kind starts with a null
     * target, and every cast method on it throws until target is assigned.
     */
    constructor(kind: Int) : this(
        kind,
        if (kind == 8) Ean13Encoder(0)
        else if (kind == 9) IntArray(2)
        else if (kind == 23) TimedDelegate(DelegateDefaults.DEFAULT, TimeUnit.MINUTES)
        else null
    )

    fun writeInt32Field(fieldNumber: Int, value: Int) {
        val output = target as ProtoOutput
        output.writeTag(fieldNumber, 0)
        output.writeInt32NoTag(value)
    }

    constructor(banner: BannerViewImpl) : this(13, banner)

    constructor(block: BuilderBlock) : this(22, block)

    @Throws(IOException::class)
    constructor(address: String) : this(URL(address))

    @Throws(IOException::class)
    constructor(url: URL) : this(10, FirebasePerfUrlConnection.instrument(url.openConnection()) as URLConnection)

    /**
     * Uses the default delegate value with the given unit, stored as kind 23.
     */
    constructor(timeUnit: TimeUnit) : this(TimedDelegate(DelegateDefaults.DEFAULT, timeUnit))

    constructor(interstitial: InterstitialAd) : this(15, interstitial)

    constructor(ad: FullscreenAd) : this(16, ad)

    fun writeUInt64Field(fieldNumber: Int, value: Long) {
        (target as ProtoOutput).writeUInt64(fieldNumber, value)
    }

    constructor(repository: DataRepository) : this(12, repository)

    constructor(delegate: TimedDelegate) : this(23, delegate)

    /**
     * The message body is length-delimited with wire type 2. Its size must be written before the
     * body so a reader knows where it ends, and the size must match what writeTo then emits.
     */
    fun writeMessageField(fieldNumber: Int, schema: MessageSchema, message: Any?) {
        val output = target as ProtoOutput
        val m = message as MessageBase
        output.writeTag(fieldNumber, 2)
        output.writeUInt32NoTag(m.serializedSize(schema))
        schema.writeTo(output.wrapper, m)
    }

    fun writeSFixed32Field(fieldNumber: Int, value: Int) {
        (target as ProtoOutput).writeFixed32(fieldNumber, value)
    }

    /**
     * Counts the bytes held by a kind 3 adapter.
     */
    fun size() = (target as ImmutableBytes).data.size

    fun writeFixed64Field(fieldNumber: Int, value: Long) {
        (target as ProtoOutput).writeFixed64(fieldNumber, value)
    }

    constructor(field: Field) : this(6, Objects.requireNonNull(field))

    /**
     * Builds an object through a no-argument constructor. For InvocationTargetException the cause
     * is passed on instead of the wrapper, so the caller sees the constructor's own exception.
     */
    override fun create(): Any {
        return try {
            (target as Constructor<*>).newInstance()
        } catch (e: InstantiationException) {
            throw RuntimeException(
                "Failed to invoke constructor '" + ReflectionHelper.constructorToString(target as Constructor<*>) + "' with no args", e
            )
        } catch (e: InvocationTargetException) {
            throw RuntimeException(
                "Failed to invoke constructor '" + ReflectionHelper.constructorToString(target as Constructor<*>) + "' with no args",
                e.cause
            )
        } catch (e: IllegalAccessException) {
            throw RuntimeException(
                "Unexpected IllegalAccessException occurred (Gson 2.10.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                e
            )
        }
    }

    // ZigZag-encodes the value before writing it as a varint
    fun writeSInt32Field(fieldNumber: Int, value: Int) {
        val output = target as ProtoOutput
        output.writeTag(fieldNumber, 0)
        // The value is shifted left and XORed with its sign, so small negatives stay short. For
        // example, 0 becomes 0, -1 becomes 1, 1 becomes 2 and -2 becomes 3.
        output.writeUInt32NoTag(value shl 1 xor (value shr 31))
    }

    // ZigZag-encodes the value before writing it as a varint
    fun writeSInt64Field(fieldNumber: Int, value: Long) {
        (target as ProtoOutput).writeUInt64(fieldNumber, value shl 1 xor (value shr 63))
    }

    fun writeEnumField(fieldNumber: Int, value: Int) {
        val output = target as ProtoOutput
        output.writeTag(fieldNumber, 0)
        output.writeUInt32NoTag(value)
    }

    fun writeInt64Field(fieldNumber: Int, value: Long) {
        (target as ProtoOutput).writeUInt64(fieldNumber, value)
    }

    fun writeUInt32Field(fieldNumber: Int, value: Int) {
        val output = target as ProtoOutput
        output.writeTag(fieldNumber, 0)
        output.writeInt32NoTag(value)
    }

    fun writeFixed32Field(fieldNumber: Int, value: Int) {
        (target as ProtoOutput).writeFixed32(fieldNumber, value)
    }

    fun writeSFixed64Field(fieldNumber: Int, value: Long) {
        (target as ProtoOutput).writeFixed64(fieldNumber, value)
    }


    fun writeFloatField(f: Float, fieldNumber: Int) {
        val output = target as ProtoOutput
        // The float is stored as its IEEE 754 bit pattern in 4 fixed bytes, so NaN payloads and
        // -0.0 survive unchanged.
        output.writeFixed32(fieldNumber, f.toRawBits())
    }

    fun writeGroupField(fieldNumber: Int, schema: MessageSchema, message: Any?) {
        val output = target as ProtoOutput
        val m = message as MessageBase
        // A group is framed by a start tag (wire type 3) and an end tag (wire type 4) with the
        // same field number, and it has no length prefix.
        output.writeTag(fieldNumber, 3)
        schema.writeTo(output.wrapper, m)
        output.writeTag(fieldNumber, 4)
    }

    override fun getViewBounds(view: View?): JSONObject {
        // A null view gives an all-zero rectangle instead of failing.
        if (view == null) return ViewGeometry.toJson(0, 0, 0, 0)
        val width = view.width
        val height = view.height
        // The same two-element array is reused as the output buffer on every call. Its x and y are
        // read right after being filled, before another call can overwrite them.
        view.getLocationOnScreen(target as IntArray)
        return ViewGeometry.toJson((target as IntArray)[0], (target as IntArray)[1], width, height)
    }

    override fun traverseViews(view: View?, obj: JSONObject, callback: TreeWalkCallback, ordered: Boolean) {
        // A view that is not a ViewGroup has no children, so the callback is never invoked for it.
        if (view !is ViewGroup) return
        val viewGroup = view
        if (ordered) {
            // Children are visited grouped by ascending Z order
            val hashMap = HashMap<Float, ArrayList<View>>()
            for (i in 0 until viewGroup.childCount) {
                val childAt = viewGroup.getChildAt(i)
                var orDefault: ArrayList<View>? = hashMap[childAt.z]
                if (orDefault == null) {
                    orDefault = ArrayList()
                    hashMap[childAt.z] = orDefault
                }
                orDefault.add(childAt)
            }
            val arrayList = ArrayList(hashMap.keys)
            Collections.sort(arrayList)
            val it = arrayList.iterator()
            while (it.hasNext()) {
                val v = hashMap[it.next()]!!.iterator()
                while (v.hasNext()) {
                    (callback as ViewTreeWalker).visit(v.next(), this, obj)
                }
            }
        } else {
            for (i in 0 until viewGroup.childCount) {
                val childAt = viewGroup.getChildAt(i)
                (callback as ViewTreeWalker).visit(childAt, this, obj)
            }
        }
    }

    /**
     * The builder is new, so every null check passes and all parts get defaults. Only api comes
     * from target, which must be the application Context.
     */
    fun buildDefaults(): Any {
        val builder = AppComponentBuilder()
        builder.api = ContextHolder(target as Context, 0)
        if (builder.requestQueue == null) {
            builder.requestQueue = DaggerModule()
        }
        if (builder.activityDeps == null) {
            builder.activityDeps = ActivityDeps()
        }
        if (builder.eventQueue == null) {
            builder.eventQueue = DaggerModule()
        }
        if (builder.daggerModule == null) {
            builder.daggerModule = DaggerModule()
        }
        if (builder.omsdkHelper == null) {
            builder.omsdkHelper = DaggerModule()
        }
        if (builder.compositeHelper == null) {
            builder.compositeHelper = DaggerModule()
        }
        if (builder.extraDaggerModule == null) {
            builder.extraDaggerModule = DaggerModule()
        }
        if (builder.appModule == null) {
            builder.appModule = DaggerModule()
        }
        if (builder.networkModule == null) {
            builder.networkModule = DaggerModule()
        }
        if (builder.amazonPreferences == null) {
            builder.amazonPreferences = AmazonPreferences
        }
        return AppComponent(
            builder.requestQueue as DaggerModule,
            builder.api as ContextHolder,
            builder.activityDeps as ActivityDeps,
            builder.eventQueue as DaggerModule,
            builder.daggerModule as DaggerModule,
            builder.omsdkHelper as DaggerModule,
            builder.compositeHelper as DaggerModule,
            builder.extraDaggerModule as DaggerModule,
            builder.appModule as DaggerModule,
            builder.networkModule as DaggerModule,
            builder.amazonPreferences as AmazonPreferences
        )
    }

    fun writeDoubleField(fieldNumber: Int, d: Double) {
        val output = target as ProtoOutput
        // The raw bits are used, not the canonical ones, so every NaN pattern is written as it is.
        output.writeFixed64(fieldNumber, java.lang.Double.doubleToRawLongBits(d))
    }

    fun writeBytesField(fieldNumber: Int, bytes: ByteSequence) {
        val output = target as ProtoOutput
        output.writeTag(fieldNumber, 2)
        output.writeBytesNoTag(bytes)
    }

    override fun toString(): String {
        return when (this.kind) {
            6 -> (target as Field).toString()
            else -> super.toString()
        }
    }

    override fun setActivity(activity: Activity) {
        (target as RewardedAdView).activity = activity
    }

    fun closeStream() {
        // Failures to open or close the stream are swallowed, so this never throws IOException.
        try {
            (target as URLConnection).getInputStream().close()
        } catch (e: IOException) {
            //Nothing to handle
        }
    }

    @Throws(IOException::class)
    fun connect2() {
        (target as URLConnection).connect()
    }

    override fun encode(contents: String, format: BarcodeType, width: Int, height: Int, hints: EnumMap<*, *>?): BarcodeMatrix {
        if (format != BarcodeType.UPC_A) {
            throw IllegalArgumentException("Can only encode UPC-A, but got $format")
        }
        // UPC-A is EAN-13 with a leading zero
        return  (target as Ean13Encoder).encode("0" + contents, BarcodeType.EAN_13, width, height, hints)
    }


    @Throws(IOException::class)
    fun getResponseCode2(): Int {
        val connection = target as URLConnection
        // A connection that is not HTTP has no status code, so 0 is returned.
        return if (connection is HttpURLConnection) connection.responseCode else 0
    }


    fun getHeaderField2(name: String): String? = (target as URLConnection).getHeaderField(name)

    companion object {
        /**
         * Wraps a copy of [bytes]; [access] must not be null.
         */
        @JvmStatic
        fun ofSecretBytes(bytes: ByteArray, access: KeyAccessToken?): MultiRoleAdapter2 {
            // A missing access token is refused before anything is copied. Only a copy of the
            // bytes is kept, so later changes to the caller's array are not seen.
            if (access == null) throw NullPointerException("SecretKeyAccess required")
            return MultiRoleAdapter2(3, ImmutableBytes.copyOf(bytes))
        }
    }

    suspend fun sendRequest(first: String, second: String) {
        (target as DataRepository).request(first, second).collect()
    }

    fun onFailure(error: AdError) {
        val ad = target as FullscreenAd
        // The state is read before anything else runs. It decides whether this is reported as a
        // load failure, which also resets the state to DEFAULT, or as a show failure.
        val notShowing = ad.state != BidState.SHOWING
        PartnerRegistry.winningBid(ad.bidResponse)
        val current = target as FullscreenAd
        if (notShowing) {
            current.state = BidState.DEFAULT
            current.notifyLoadFailed(error)
        } else current.notifyShowFailed(error)
    }

    override fun onDestroy() {
        (target as RewardedAdView).release()
    }

    override fun read(context: ReaderContext?): Any? {
        return null
    }

    override fun apply(o: Any?): Any? {
        val cursor = o as Cursor?
        return CursorRecord(null, cursor, true)
    }

    fun onAdServerFailure(error: AdError) {
        val banner = target as BannerViewImpl
        // Auto refresh is stopped first so no new request starts while this failure is handled.
        if (banner.autoRefreshEnabled) banner.stopAutoRefresh()
        val failure =
            AdError(1010, "Ad server notified failure.")
        val owner = target as BannerViewImpl
        val response = owner.bidResponse
        // Partner bids are reported as lost with code 1010 only for server-side auctions.
        if (response != null && response.isServerSideAuction) {
            val bids = owner.partnerBids
            if (bids != null) {
                owner.notifyBidLoss(failure, bids)
            }
        }
        val winningBid = PartnerRegistry.winningBid((target as BannerViewImpl).bidResponse)
        if (winningBid != null) {
            (target as BannerViewImpl).releaseBid(winningBid)
        }

        // The current ad is cleaned up before listeners get the error. The caller's error is the
        // one passed on, not the 1010 error built above.
        val last = target as BannerViewImpl
        val currentAd = last.currentAd
        last.cleanup(currentAd)
        last.notifyAdFailed(error)
    }

    override fun writeTo(builder: SqlBuilder, o: Any?) {
        when (this.kind) {
            // Kind 20 unwraps the part and appends it to its own target builder, ignoring the
            // builder passed in.
            20 -> {
                val spec = o as SqlPart

                val inner = (spec as WrappedPart).part
                (target as SqlBuilder).appendPart(inner)
                return
            }

            else -> {
                // Writes an assignment of the form "col=values(col)". For a column a, this yields
                // a=values(a).
                val obj = o as SqlExpression

                val column = obj as ColumnRef
                builder.appendColumn(column)
                builder.append("=", false)
                builder.append("values", false)
                builder.openParen()
                builder.appendColumn(column)
                builder.closeParen()
                builder.endClause()
                return
            }
        }
    }

    fun onOpenWrapPartnerWin2(bidId: String) {
     when(this.kind){
         13-> {
             val response = (target as BannerViewImpl).bidResponse
             if (response != null) {
                 // An unknown bidId leaves the response unchanged, so the winner already chosen on
                 // the client is rendered.
                 val bid = response.findBid(bidId) as Bid?
                 if (bid != null) {
                     val responseBuilder = BidResponseBuilder((target as BannerViewImpl).bidResponse)
                     responseBuilder.setWinningBid(bid)
                     val rebuilt = responseBuilder.build()
                     (target as BannerViewImpl).bidResponse = rebuilt
                 } else {
                     POBLog.debug(
                         "POBBannerView",
                         "bidId is invalid in onOpenWrapPartnerWin(), rendering the client-side winning bid"
                     )
                 }
             }
             // Runs in both cases, including when there is no bid response.
             handlePartnerBidWin()
         }
         else -> {
             val response = (target as InterstitialAd).bidResponse
             if (response != null) {
                 val bid = response.findBid(bidId) as Bid?
                 if (bid != null) {
                     val responseBuilder = BidResponseBuilder((target as InterstitialAd).bidResponse)
                     responseBuilder.setWinningBid(bid)
                     val rebuilt = responseBuilder.build()
                     (target as InterstitialAd).bidResponse = rebuilt
                 } else {
                     POBLog.debug(
                         "POBInterstitial",
                         "bidId is invalid in onOpenWrapPartnerWin(), rendering the client-side winning bid"
                     )
                 }
             }
             handlePartnerBidWin()
         }
     }
    }

    fun handlePartnerBidWin() {
        when(this.kind){
            13-> {
                POBLog.debug("POBBannerView", "PartnerBidWin")
                val bid = PartnerRegistry.winningBid((target as BannerViewImpl).bidResponse)
                if (bid != null) {
                    bid.isPartnerWin = true
                    ThreadUtils.markWinner(bid.id, true)
                    val winningId = bid.id
                    val banner = target as BannerViewImpl
                    // When an event handler exists, any existing renderer is dropped so that a
                    // fresh one is built for the winning partner.
                    if (banner.eventHandler != null && winningId != null) {
                        banner.renderer = null
                    }
                    if (banner.renderer == null) {
                        // This stays null if no registry or no partner is found for the bid, and
                        // renderBid receives that null.
                        var renderer: BannerRenderer? = null
                        val registry = banner.partnerRegistry
                        if (registry != null) {
                            val partner = registry.findPartner(bid.partnerName)
                            if (partner != null) {
                                val type = bid.rendererType()
                                renderer = BannerRenderer(AdRendererFactory(partner.context, type, 0))
                            }
                        }
                        banner.renderer = renderer
                    }
                    val bannerViewImpl = target as BannerViewImpl
                    BannerViewImpl.renderBid(bannerViewImpl, bannerViewImpl.renderer, bid)
                }
                val banner = target as BannerViewImpl
                val response = banner.bidResponse
                // Partner bids are reported as lost only when no bid is still pending, unlike the
                // interstitial path, which has no such check.
                if (response != null && response.isServerSideAuction && banner.partnerBids != null && response.pendingBid == null) {
                    banner.notifyBidLoss(
                        AdError(3002, "Bid loss due to server side auction."),
                        (target as BannerViewImpl).partnerBids
                    )
                }
            }
            else ->  {
                POBLog.debug("POBInterstitial", "PartnerBidWin")
                val bid = PartnerRegistry.winningBid((target as InterstitialAd).bidResponse)
                if (bid != null) {
                    bid.isPartnerWin = true
                    ThreadUtils.markWinner(bid.id, true)
                    val winningId = bid.id
                    val interstitial = target as InterstitialAd
                    if (interstitial.eventHandler != null && winningId != null) {
                        interstitial.renderer = null
                    }
                    if (interstitial.renderer == null) {
                        val registry = interstitial.partnerRegistry
                        if (registry != null) {
                            val partner = registry.findPartner(bid.partnerName)
                            if (partner != null) {
                                val updated = target as InterstitialAd
                                val type = bid.rendererType()
                                val partnerContext = partner.context
                                updated.renderer =
                                    InterstitialAdRenderer(partnerContext.applicationContext, AdRendererFactory(partnerContext, type, 1))
                            }
                        }
                    }
                    val owner = target as InterstitialAd
                    // Falls back to a renderer built from the ad's own application context when no
                    // partner renderer could be made. This guarantees the non-null use below.
                    if (owner.renderer == null) {
                        val applicationContext = owner.context.applicationContext
                        val type = bid.rendererType()
                        owner.renderer = InterstitialAdRenderer(
                            applicationContext.applicationContext,
                            AdRendererFactory(applicationContext, type, 1)
                        )
                    }
                    val ad = target as InterstitialAd
                    val renderer = ad.renderer!!
                    // The listener and bid are set before rendering starts so that callbacks from
                    // render reach the ad.
                    renderer.listener = ad.rendererListener
                    renderer.bid = bid
                    POBLog.debug("POBInterstitialRenderer", "Rendering onStart")
                    run rendering@{
                        // Missing markup, or a factory that returns null, both end in
                        // onRenderFailed with code 1009. Returning from the block skips that
                        // failure report once rendering has started.
                        if (bid.adMarkup != null) {
                            val adRenderer = renderer.rendererFactory.create(bid, renderer.hashCode())
                            renderer.adRenderer = adRenderer
                            if (adRenderer != null) {
                                adRenderer.setListener(renderer)
                                renderer.adRenderer!!.render(bid)
                                return@rendering
                            }
                        }
                        renderer.listener?.onRenderFailed(
                            AdError(1009, "Rendering failed for descriptor: $bid")
                        )
                    }
                }
                val ad = target as InterstitialAd
                val response = ad.bidResponse
                // Partner bids are reported as lost with code 3002 whenever the auction is
                // server-side, whether or not a bid was rendered above.
                if (response != null && response.isServerSideAuction && ad.partnerBids != null) {
                    InterstitialAd.notifyBidLoss(
                        ad,
                        AdError(3002, "Bid loss due to server side auction."),
                        (target as InterstitialAd).partnerBids
                    )
                }
            }
        }
    }

}
