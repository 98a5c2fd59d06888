package unnamed

import com.google.android.gms.tasks.Tasks
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.SuccessContinuation
import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import com.google.firebase.perf.metrics.Trace
import com.pubmatic.sdk.common.log.POBLog
import com.pubmatic.sdk.monitor.POBMonitor
import java.security.Security
import java.util.Arrays
import java.util.Collections
import java.util.IdentityHashMap
import org.json.JSONObject

/**
 * One object plays many roles, and type selects which delegate cast each method relies on, so
 * calling a method meant for another type fails with a ClassCastException.
 */
class MultiRoleAdapter(@JvmField var type: Int, @JvmField var delegate: Any?) :
    CipherProvider,
    ValueSerializer,
    ViewProcessor,
    ViewNodeProcessor,
    ImageLoadCallback,
    MonitorButtonCallback,
    BidsCallback,
    Releasable,
    SuccessContinuation<Any?, Boolean> {

    // Types 8 and 17 start without a delegate, every other type gets a screen location buffer
    constructor(type: Int) : this(type, if (type != 8 && type != 17) IntArray(2) else null)

    constructor(impl: CipherFactory?) : this(0, impl)

    /**
     * Registers this adapter as the stream's wrapper so nested group and message schemas write
     * back through the same adapter.
     */
    constructor(impl: ProtoOutputStream?) : this(5, impl ?: throw NullPointerException("output")) {
        (delegate as ProtoOutputStream).wrapper = this
    }

    constructor(banner: BannerViewImpl?) : this(12, banner)

    constructor(relay: AdEventRelay?) : this(14, relay)

    constructor(listener: ResizeListener?) : this(10, listener)

    constructor(subscriptionRepository: SubscriptionRepository) : this(9, subscriptionRepository)

    fun writeUInt32(fieldNumber: Int, value: Int) {
        val output = delegate as ProtoOutputStream
        output.writeTag(fieldNumber, 0)
        output.writeUInt32NoTag(value)
    }

    fun writeUInt64(fieldNumber: Int, value: Long) {
        (delegate as ProtoOutputStream).writeUInt64(fieldNumber, value)
    }

    /**
     * Builds the metric recursively: each subtrace is wrapped in a type-4 adapter and converted
     * the same way.
     */
    fun buildTraceMetric(): TraceMetricMessage {
        val builder = TraceMetricMessage.newBuilder()
        builder.setName((delegate as Trace).h)
        builder.setStartMicros((delegate as Trace).o.a)
        val trace = delegate as Trace
        builder.setDurationMicros(trace.o.b(trace.p))
        for (counter in (delegate as Trace).i.values as Collection<TraceCounter>) {
            val name = counter.name
            builder.putCounter(counter.count.get(), name)
        }
        val subtraces = (delegate as Trace).l
        if (!subtraces.isEmpty()) {
            for (subtrace in subtraces as ArrayList<Trace>) {
                builder.addSubtrace(MultiRoleAdapter(4, subtrace).buildTraceMetric())
            }
        }
        val attributes = (delegate as Trace).attributes
        builder.copyOnWrite()
        TraceMetricMessage.customAttributes(builder.instance as TraceMetricMessage).putAll(attributes)
        val sessionOwner = delegate as Trace
        // The session list is copied under its own lock so later changes don't affect the
        // snapshot, and null entries are dropped.
        val sessions = synchronized(sessionOwner.k) {
            val nonNullSessions = ArrayList<TraceSession>()
            for (session in sessionOwner.k as List<TraceSession?>) {
                if (session != null) {
                    nonNullSessions.add(session)
                }
            }
            Collections.unmodifiableList(nonNullSessions)
        }
        val sessionMessages = TraceSession.toMessages(sessions)
        // Sessions are only added when the conversion yields an array; a null result leaves the
        // message without sessions.
        if (sessionMessages != null) {
            val sessionList = Arrays.asList(*sessionMessages)
            builder.copyOnWrite()
            TraceMetricMessage.addSessions(builder.instance as TraceMetricMessage, sessionList)
        }
        return builder.build() as TraceMetricMessage
    }

    fun writeBool(fieldNumber: Int, value: Boolean) {
        val output = delegate as ProtoOutputStream
        output.writeTag(fieldNumber, 0)
        output.writeRawByte((if (value) 1 else 0).toByte())
    }

    fun writeBytes(fieldNumber: Int, value: ProtoBytes?) {
        val output = delegate as ProtoOutputStream
        output.writeTag(fieldNumber, 2)
        output.writeBytesNoTag(value)
    }

    fun writeDouble(fieldNumber: Int, value: Double) {
        val output = delegate as ProtoOutputStream
        // Doubles go out as their raw IEEE 754 bits in a fixed 64-bit field, e.g. 1.0 is written
        // as 0x3FF0000000000000.
        output.writeFixed64(fieldNumber, value.toRawBits())
    }

    fun writeInt32(fieldNumber: Int, value: Int) {
        val output = delegate as ProtoOutputStream
        output.writeTag(fieldNumber, 0)
        output.writeInt32NoTag(value)
    }

    fun writeFixed32(fieldNumber: Int, value: Int) {
        (delegate as ProtoOutputStream).writeFixed32(fieldNumber, value)
    }

    fun writeFixed64(fieldNumber: Int, value: Long) {
        (delegate as ProtoOutputStream).writeFixed64(fieldNumber, value)
    }

    fun writeFloat(value: Float, fieldNumber: Int) {
        val output = delegate as ProtoOutputStream
        // Floats use the raw 32-bit pattern as fixed32; note the value comes before the field
        // number in this signature.
        output.writeFixed32(fieldNumber, value.toRawBits())
    }

    // Group fields are framed by a start tag (wire type 3) and an end tag (wire type 4)
    fun writeGroup(fieldNumber: Int, schema: ProtoSchema?, value: Any?) {
        val output = delegate as ProtoOutputStream
        val message = value as ProtoMessage?
        output.writeTag(fieldNumber, 3)
        // A null schema throws here after the start tag has already been written, leaving the
        // output unbalanced.
        schema!!.writeTo(message, output.wrapper)
        output.writeTag(fieldNumber, 4)
    }

    fun writeEnum(fieldNumber: Int, value: Int) {
        val output = delegate as ProtoOutputStream
        output.writeTag(fieldNumber, 0)
        // Enums are written like int32, so negative values are sign-extended to ten bytes.
        output.writeInt32NoTag(value)
    }

    /**
     * int64 is written as an unsigned varint of the same bits, so a negative value takes the full
     * ten bytes.
     */
    fun writeInt64(fieldNumber: Int, value: Long) {
        (delegate as ProtoOutputStream).writeUInt64(fieldNumber, value)
    }

    // Length-delimited message: tag, serialized size, then the message body
    fun writeMessage(fieldNumber: Int, schema: ProtoSchema?, value: Any?) {
        val output = delegate as ProtoOutputStream
        val message = value as ProtoMessage?
        output.writeTag(fieldNumber, 2)
        // The length prefix must be written before the body, so the size is computed first from
        // the same schema used to write it.
        output.writeUInt32NoTag(message!!.serializedSize(schema))
        schema!!.writeTo(message, output.wrapper)
    }

    fun writeSFixed32(fieldNumber: Int, value: Int) {
        (delegate as ProtoOutputStream).writeFixed32(fieldNumber, value)
    }

    fun writeSFixed64(fieldNumber: Int, value: Long) {
        (delegate as ProtoOutputStream).writeFixed64(fieldNumber, value)
    }

    // ZigZag encoding keeps small negative numbers short
    fun writeSInt32(fieldNumber: Int, value: Int) {
        val output = delegate as ProtoOutputStream
        output.writeTag(fieldNumber, 0)
        // ZigZag maps signed to unsigned so small magnitudes stay short, e.g. -1 becomes 1, 1
        // becomes 2 and -2 becomes 3.
        output.writeUInt32NoTag((value shr 31) xor (value shl 1))
    }

    fun writeSInt64(fieldNumber: Int, value: Long) {
        (delegate as ProtoOutputStream).writeUInt64(fieldNumber, (value shr 63) xor (value shl 1))
    }

    override fun createCipher(str: String?): Any? {
        // Tries each installed provider in this order; a failure moves on to the next one, and if
        // all fail the factory is called with a null provider.
        val engine = arrayOf("GmsCore_OpenSSL", "AndroidOpenSSL")
        val providers = engine.map { Security.getProvider(it) }.filterNotNull()

        var first: Exception? = null
        for (provider in providers) {
            try {
                return (delegate as CipherFactory).createCipher(str, provider)
            } catch (e: Exception) {
                if (first == null) first = e
            }
        }
        // Exceptions from the providers are swallowed; only this last call can throw to the
        // caller.
        return (delegate as CipherFactory).createCipher(str, null)
    }

    override fun walkViewTree(
        view: View?,
        accessibilityViewCommand: JSONObject?,
        supportParentData: ViewVisitor?,
        respectZOrder: Boolean
    ) {
        if (view is ViewGroup) {
            // Children sharing a Z value keep their child index order, and groups are visited from
            // lowest to highest Z.
            if (respectZOrder) {
                // Respect the Z coordinate order
                val zOrderMap: HashMap<Float, ArrayList<View>> = HashMap<Float, ArrayList<View>>()
                for (i in 0 until view.getChildCount()) {
                    val child: View = view.getChildAt(i)
                    var zOrder: ArrayList<View>? = zOrderMap.get(child.getZ())
                    if (zOrder == null) {
                        zOrder = ArrayList<View>()
                        zOrderMap.put(child.getZ(), zOrder)
                    }
                    zOrder.add(child)
                }
                val sortedZ: ArrayList<Float> = ArrayList(zOrderMap.keys)
                Collections.sort(sortedZ)
                for (key in sortedZ) {
                    val viewsToWalk = zOrderMap.get(key)
                    for (child in viewsToWalk!!) {
                        (supportParentData as ViewTreeWalker).visit(
                            child,
                            this,
                            accessibilityViewCommand
                        )
                    }
                }
            } else {
                for (i in 0 until view.getChildCount()) {
                    (supportParentData as ViewTreeWalker).visit(
                        view.getChildAt(i),
                        this,
                        accessibilityViewCommand
                    )
                }
            }
        }
    }

    override fun getViewBounds(view: View?): JSONObject {
        if (type == 6) {
            val viewRect: JSONObject
            if (view == null) {
                viewRect = BoundsJsonUtil.create(0, 0, 0, 0)
            } else {
                val width = view.width
                val height = view.height
                // Reuses the delegate array as the screen location buffer, so only types
                // constructed with an IntArray can reach this path.
                view.getLocationOnScreen(delegate as IntArray)
                val x = (delegate as IntArray)[0]
                val y = (delegate as IntArray)[1]
                viewRect = BoundsJsonUtil.create(x, y, width, height)
            }
            return viewRect
        }
        // Any type other than 6 reports an empty rectangle instead of measuring the view.
        return BoundsJsonUtil.create(0, 0, 0, 0)
    }

    override fun visitRootViews(
        rootView: View?,
        json: JSONObject?,
        supportParentData: WindowVisitor?,
        ignoredFlag: Boolean,
        passThroughFlag: Boolean,
    ) {
        // Collect the shown root views
        val shownWindowsList = ArrayList<View>()
        val registry = SessionRegistry.instance
        if (registry != null) {
            val allSessions = Collections.unmodifiableCollection(registry.sessions)
            // Identity map so each root view is collected once even if several sessions share it;
            // capacity is sized from the session count.
            val processedRootViews: MutableMap<View, View> = IdentityHashMap<View, View>(allSessions.size * 2 + 3)
            for (entry in allSessions as Collection<SessionEntry>) {
                val shownView: View? = entry.viewRef.get() as View?
                if (shownView != null && shownView.isAttachedToWindow() && shownView.isShown()) {
                    // Skip views where the view itself or any parent is fully transparent
                    var alphaView: View? = shownView
                    var alphaZero = false
                    while (alphaView != null) {
                        if (alphaView.getAlpha() == 0f) {
                            alphaZero = true
                            break
                        }
                        val parent: ViewParent? = alphaView.getParent()
                        alphaView = if (parent is View) parent else null
                    }
                    if (alphaZero) {
                        continue
                    }
                    val shown_root = shownView.getRootView()
                    if (shown_root != null && !(processedRootViews.containsKey(shown_root))) {
                        processedRootViews.put(shown_root, shown_root)
                        val viewZ = shown_root.getZ()
                        // Add in at the right index
                        var listIter = shownWindowsList.size
                        // Insertion sort by Z: scans back past roots with higher Z, so equal Z
                        // values keep arrival order and the list stays ascending.
                        while (listIter > 0 && shownWindowsList.get(listIter - 1).getZ() > viewZ) {
                            listIter--
                        }
                        shownWindowsList.add(listIter, shown_root)
                    }
                }
            }
        }

        for (window in shownWindowsList) {
            (supportParentData as WindowTreeWalker).visit(window, delegate as ViewNodeProcessor?, json, passThroughFlag)
        }
    }

    override fun handleBidsFetched(tracker: Tracker?, response: BidResponseBuilder?) {
        val banner = this@MultiRoleAdapter.delegate as BannerViewImpl
        if (banner.request != null) {
            // Results are captured before the winning bid is examined so failure reports below can
            // include them.
            banner.results = tracker!!.results()
            var bid: Bid? = response!!.winningBid as Bid?
            if (bid != null) {
                val rB = BidResponseBuilder(response)
                // The response is rebuilt with only the winning bid, and the bid is then re-read
                // from this rebuilt response.
                rB.setSendAllBids(false)
                (this@MultiRoleAdapter.delegate as BannerViewImpl).adResponse = rB.build()
                bid = (this@MultiRoleAdapter.delegate as BannerViewImpl).adResponse.winningBid as Bid?
                if (bid?.isValid() != false) {
                    (this@MultiRoleAdapter.delegate as BannerViewImpl).isBidPending = true
                } else {
                    (this@MultiRoleAdapter.delegate as BannerViewImpl).resetState()
                }
            }
            if (bid != null) {
                POBLog.debug(
                    "POBBannerView",
                    "onBidsFetched : ImpressionId=" + bid.impressionId + ", BidPrice=" + bid.price,
                    *arrayOfNulls(0)
                )
            }
            BannerViewImpl.updateWinningBid(this@MultiRoleAdapter.delegate as BannerViewImpl, bid)
            // A client-side auction with no server-side bid is reported as a bid loss, though the
            // flow still continues.
            if (!response.isServerSideAuction && response.serverSideBid == null) {
                (this@MultiRoleAdapter.delegate as BannerViewImpl).reportBidFailure(
                    AdError(3001, "Bid loss due to client side auction."),
                    (this@MultiRoleAdapter.delegate as BannerViewImpl).results
                )
            }
            if ((this@MultiRoleAdapter.delegate as BannerViewImpl).bidEventListener != null) {
                POBLog.debug(
                    "POBBannerView",
                    "Sharing bid through bidEventListener",
                    *arrayOfNulls(0)
                )
                BannerViewImpl.notifyBidShared(this@MultiRoleAdapter.delegate as BannerViewImpl)
                // Only a bid with status 1 is forwarded as received; any other case, including no
                // bid, is reported to the listener as error 1002.
                if (bid != null && bid.status == 1) {
                    val eventHandler = this@MultiRoleAdapter.delegate as BannerViewImpl
                    val biddingProcessor = eventHandler.bidEventListener as BiddingProcessor
                    biddingProcessor.onBidReceived(eventHandler, bid)
                    return
                }
                val adError = AdError(1002, "No ads available")
                POBLog.info(
                    "POBBannerView",
                    "Notifying error through bid event delegate - %s",
                    adError.message as String?
                )
                val eventHandler = this@MultiRoleAdapter.delegate as BannerViewImpl
                val biddingProcessor = eventHandler.bidEventListener as BiddingProcessor
                biddingProcessor.onBidFailed(eventHandler, adError)
            } else {
                // With no listener the banner loads directly, with a null bid if none won.
                banner.loadAd(bid)
            }
        } else {
            POBLog.error(
                "POBBannerView",
                "Unable to notify bid event as request is null",
                *arrayOfNulls(0)
            )
        }
    }

    override fun handleBidsFailed(tracker: Tracker?, error: AdError?) {
        val banner = this@MultiRoleAdapter.delegate as BannerViewImpl
        if (banner.request != null) {
            POBLog.debug(
                "POBBannerView",
                "onBidsFailed : errorMessage= $error",
                *arrayOfNulls(0)
            )
            banner.results = tracker!!.results()
            (this@MultiRoleAdapter.delegate as BannerViewImpl).resetState()
            (this@MultiRoleAdapter.delegate as BannerViewImpl).reportBidFailure(
                error,
                (this@MultiRoleAdapter.delegate as BannerViewImpl).results
            )
            if ((this@MultiRoleAdapter.delegate as BannerViewImpl).bidEventListener != null) {
                POBLog.debug(
                    "POBBannerView",
                    "Sharing bid through bidEventListener",
                    *arrayOfNulls(0)
                )
                BannerViewImpl.notifyBidShared(this@MultiRoleAdapter.delegate as BannerViewImpl)
                val eventHandler = this@MultiRoleAdapter.delegate as BannerViewImpl
                val biddingProcessor = eventHandler.bidEventListener as BiddingProcessor
                biddingProcessor.onBidFailed(eventHandler, error)
            } else {
                (this@MultiRoleAdapter.delegate as BannerViewImpl).loadAd(null)
            }
        } else {
            POBLog.error(
                "POBBannerView",
                "Unable to notify bid event as request is null",
                *arrayOfNulls(0)
            )
        }
    }

    override fun release() {
        when (type) {
            // Type 13 releases the component; type 15 stops and frees the media player before
            // posting completion; every other type destroys the ad player.
            13 -> ReleasableComponent.releaseAll(this@MultiRoleAdapter.delegate as ReleasableComponent?)
            15 -> {
                val host = this@MultiRoleAdapter.delegate as MediaPlayerHost
                host.stop()
                val player = host.player
                if (player != null) {
                    player.release()
                    host.player = null
                }
                host.post(AdCompletionHandler(host, 4))
            }
            else -> (this@MultiRoleAdapter.delegate as AdPlayerHolder).adPlayer?.destroy()
        }
    }

    override fun serializeValue(builder: SqlBuilder?, value: Any?) {
        when (type) {
            18 -> {
                builder!!.appendPart(value as SqlExpression?)
            }

            else -> {
                val column = value as SqlColumn?
                builder!!.appendPart(column as SqlExpression?)
                // Upsert assignment: the column is set to the value from the incoming row, e.g. a
                // column named price yields "price = EXCLUDED.price".
                builder.append("= EXCLUDED.${column!!.name}", false)
            }
        }
    }

    override fun onImageLoaded(result: Any?) {
        val bitmap = result as Bitmap?
        val imageLoadListener = this@MultiRoleAdapter.delegate as ResizeListener?
        if (imageLoadListener != null) {
            ArraysUtil.execute(BitmapTask(1, imageLoadListener, bitmap))
            imageLoadListener.listener.refresh()
        }
    }

    override fun showMonitorButton() {
        // The activity reference is weak, so the button is only added while the activity is still
        // alive.
        if ((this@MultiRoleAdapter.delegate as POBMonitor).monitorUIDelegate.a?.get() as Activity? != null) {
            val monitor = this@MultiRoleAdapter.delegate as POBMonitor
            monitor.addButton(monitor.monitorUIDelegate.a?.get() as Activity?)
        }
    }

    override fun then(value: Any?): Task<Boolean> {
        // Ignores the incoming value and always resolves to true.
        return Tasks.forResult(true)
    }
}
