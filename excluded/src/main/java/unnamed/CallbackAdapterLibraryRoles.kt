/*
 * Routes many unrelated callback interfaces through one object, with kind choosing the role and
 * target holding what that role works on: a response listener, a preferences file, a one-shot
 * latch, a finished codeword array, an interstitial ad, a player controller, a render context or a
 * view-state processor. Each constructor sets kind and target once, and nothing later replaces
 * them. Every override then casts target to the type its role expects, so an override called on an
 * instance built for another role fails on that cast. The encoding constructor does all its work
 * at construction and leaves the resulting bytes in target.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewParent
import com.pubmatic.sdk.common.log.POBLog
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.Collections
import java.util.IdentityHashMap
import java.util.concurrent.CountDownLatch
import org.json.JSONObject

/**
 * The kinds of [CallbackAdapter] that no reached file builds, moved out of it line for line with
 * their constructors, overrides and companion: copies of library internals (Firebase's app-id
 * preferences, zxing's minimal encoder, PubMatic's interstitial bidding and video renderer, the OM
 * SDK's tree walker, requery's query writers, ExoPlayer's timing loads, latches of Play services
 * tasks, Volley's JSON response listener). Only files that the program does not reach build them
 * (AdConfig 10, BidRequestBuilder 5, ViewHolder2, PictureDownloader 8). Out of the build.
 */
class CallbackAdapterLibraryRoles : ResultListener {

    /**
     * Role selector. Constructors set it to 1, 2, 3, 7, 8, 11 or 12, or to any value passed to the
     * Int constructor; writeItem and writeValue branch on 15, 16 and 17.
     */
    @JvmField
    var kind: Int = 0

    /**
     * Role-specific state whose runtime type depends on kind; nothing here checks the type before
     * casting.
     */
    @JvmField
    var target: Any? = null

    /**
     * Kind 8: JSON results reaching onResult are handed on to this listener.
     */
    constructor(listener: ResponseListener?) {
        kind = 8
        target = listener
    }

    override fun onResult(o: Any?) {
        // A null result is passed on as null; a null listener drops the result silently.
        val jSONObject = o as JSONObject?
        val listener = target as ResponseListener?
        listener?.onSuccess(jSONObject)
    }

    /**
     * Kind 1 holds the preferences file, plus a marker file in noBackupFilesDir, which Android
     * backup skips. When the marker is missing and gets created now, any entries already in the
     * preferences are cleared once. Later constructions find the marker and leave the preferences
     * alone.
     */
    constructor(context: Context) {
        kind = 1
        target = context.getSharedPreferences("com.google.android.gms.appid", 0)
        val lock: Any? = ContextHelper.lock
        val dir: File = context.noBackupFilesDir
        val file1 = File(dir, "com.google.android.gms.appid-no-backup")
        if (!file1.exists()) {
            try {
                // The clear runs only if createNewFile reports that it made the file, so a race
                // that creates the marker elsewhere skips the clear.
                if (file1.createNewFile() && !isPreferencesEmpty()) {
                    clearPreferences()
                }
            } catch (e: IOException) {
                // On an IOException only the message is read, and only when debug logging is
                // enabled for the tag; the preferences are not cleared.
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    e.message
                }
            }
        }
    }

    /**
     * Kind 2: a latch with count 1 that any one of onComplete, onFailure or onSuccess releases.
     */
    constructor() {
        kind = 2
        target = CountDownLatch(1)
    }

    /**
     * Kind 3 builds Data Matrix codewords. It walks the chain of edges from the last back to the
     * first, prepending each edge's bytes so the list ends up in reading order. size counts the
     * bytes of the current run of equal modes. When a run begins, that is, when the previous edge
     * is absent or in another mode, the Base 256 length and the latch codeword are prepended and
     * size is reset. After that come the macro and FNC1 headers, Base 256 randomization and
     * padding.
     */
    constructor(solution: EncodingEdge) {
        kind = 3
        val input = solution.input
        val codewords = ArrayList<Byte>()
        val randomizePositions = ArrayList<Int>()
        val randomizeLengths = ArrayList<Int>()
        val solutionMode: Int = solution.mode
        // unlatch back to ASCII when the last segment ends in C40, Text or X12
        var size: Int = if ((solutionMode != 2 && solutionMode != 3 && solutionMode != 4) || solution.endMode() == 1) 0 else prependBytes(EncodingEdge.codeword(254), codewords)
        var current: EncodingEdge? = solution
        while (current != null) {
            val mode: Int = current.mode
            val length: Int = current.characterLength
            var position: Int = current.fromPosition
            val edgeInput = current.input
            val data: ByteArray = when (EnumOrdinals.ordinal(mode)) {
                0 -> if (edgeInput.isEci(position)) {
                    EncodingEdge.codewords(241, edgeInput.eciValue(position) + 1)
                } else if (CharUtils.isExtendedAscii(edgeInput.charAt(position), edgeInput.fnc1)) {
                    // Upper shift: codeword 235, then the character minus 128, stored with ASCII's
                    // plus one. For example, char 200 gives 235, 73.
                    EncodingEdge.codewords(235, edgeInput.charAt(position).code - 127)
                } else if (length == 2) {
                    // two digits packed into one codeword
                    val tens = (edgeInput.charAt(position).code - 48) * 10
                    position++
                    EncodingEdge.codeword(edgeInput.charAt(position).code + tens + 82)
                } else if (edgeInput.isFnc1(position)) {
                    EncodingEdge.codeword(232)
                } else {
                    // Plain ASCII characters are stored as their code plus one.
                    EncodingEdge.codeword(edgeInput.charAt(position).code + 1)
                }
                1 -> current.c40Words(edgeInput.fnc1, true)
                2 -> current.c40Words(edgeInput.fnc1, false)
                3 -> {
                    // Each triple of X12 values becomes one two-byte word, so a length of 9 yields
                    // 6 bytes.
                    val count = length / 3 * 2
                    val words = ByteArray(count)
                    for (i in 0 until count step 2) {
                        val charIndex = IntMath.scaledIndex(i, 2, 3, position)
                        EncodingEdge.setC40Word(words, i, EncodingEdge.x12Value(edgeInput.charAt(charIndex)), EncodingEdge.x12Value(edgeInput.charAt(charIndex + 1)), EncodingEdge.x12Value(edgeInput.charAt(charIndex + 2)))
                    }
                    words
                }
                4 -> {
                    // four 6-bit values are packed into three bytes
                    val thirds = Math.ceil(length / 4.0).toInt()
                    val words = ByteArray(thirds * 3)
                    // last is clamped to the input size, so a segment running past the input end
                    // reads no further.
                    val last = Math.min(length + position - 1, edgeInput.bytes.size - 1)
                    for (i in 0 until thirds step 3) {
                        val values = IntArray(4)
                        for (j in 0 until 4) {
                            if (position <= last) {
                                values[j] = edgeInput.charAt(position).code and 0x3f
                                position++
                            } else {
                                // The slot right after the final character gets the unlatch value
                                // 31, and any later slots get 0. For "AB": values 1, 2, 31, 0 give
                                // bits 000001 000010 011111 000000, which pack to bytes 4, 39,
                                // 192.
                                values[j] = if (position == last + 1) 31 else 0
                            }
                        }
                        val high = (values[0] shl 18) or (values[1] shl 12) or (values[2] shl 6)
                        val packed = values[3] or high
                        words[i] = ((packed shr 16) and 0xff).toByte()
                        words[i + 1] = ((packed shr 8) and 0xff).toByte()
                        words[i + 2] = (packed and 0xff).toByte()
                    }
                    words
                }
                5 -> EncodingEdge.codeword(edgeInput.charAt(position).code)
                else -> ByteArray(0)
            }
            // Run bytes accumulate in size until the run's first edge is reached, where the length
            // and latch are added.
            size += prependBytes(data, codewords)
            val previous: EncodingEdge? = current.previous
            if (previous == null || previous.mode != mode) {
                if (mode == 6) {
                    // Base 256 segments get a length prefix and are randomized afterwards
                    if (size <= 249) {
                        codewords.add(0, size.toByte())
                        size++
                    } else {
                        codewords.add(0, (size % 250).toByte())
                        codewords.add(0, (size / 250 + 249).toByte())
                        size += 2
                    }
                    // This records the segment's distance from the list end, not an index, because
                    // later prepends shift the indices while the distance stays valid.
                    randomizePositions.add(codewords.size)
                    randomizeLengths.add(size)
                }
                // Latch codes: 230 C40, 239 Text, 238 X12, 240 EDIFACT, 231 Base 256. From C40,
                // Text or X12, a switch to another mode first needs 254 to return to ASCII, and no
                // latch is written when the mode is unchanged. From ordinals 0 and 5 a single
                // latch byte suffices. Any other previous mode writes nothing.
                val latch: ByteArray = when (EnumOrdinals.ordinal(current.previousMode())) {
                    1, 2, 3 -> if (mode != current.previousMode()) {
                        when (EnumOrdinals.ordinal(mode)) {
                            0 -> EncodingEdge.codeword(254)
                            1 -> EncodingEdge.codewords(254, 230)
                            2 -> EncodingEdge.codewords(254, 239)
                            3 -> EncodingEdge.codewords(254, 238)
                            4 -> EncodingEdge.codewords(254, 240)
                            5 -> EncodingEdge.codewords(254, 231)
                            else -> ByteArray(0)
                        }
                    } else {
                        ByteArray(0)
                    }
                    0, 5 -> when (EnumOrdinals.ordinal(mode)) {
                        1 -> EncodingEdge.codeword(230)
                        2 -> EncodingEdge.codeword(239)
                        3 -> EncodingEdge.codeword(238)
                        4 -> EncodingEdge.codeword(240)
                        5 -> EncodingEdge.codeword(231)
                        else -> ByteArray(0)
                    }
                    else -> ByteArray(0)
                }
                // The latch is prepended after the length, so it precedes the length in the
                // output, and size resets for the next run back.
                prependBytes(latch, codewords)
                size = 0
            }
            current = previous
        }
        val macroId = input.macroId
        if (macroId == 5) {
            // Codewords 236 and 237 are the macro 05 and 06 headers. FNC1 is prepended after them
            // and therefore ends up first.
            prependBytes(EncodingEdge.codeword(236), codewords)
        } else if (macroId == 6) {
            prependBytes(EncodingEdge.codeword(237), codewords)
        }
        if (input.fnc1 > 0) {
            prependBytes(EncodingEdge.codeword(232), codewords)
        }
        // 255-state randomization of the Base 256 segments
        for (k in randomizePositions.indices) {
            // The span covers the length bytes and data of one Base 256 segment.
            val start = codewords.size - randomizePositions[k]
            val count = randomizeLengths[k]
            for (j in 0 until count) {
                val index = start + j
                val value = codewords[index].toInt() and 0xff
                // 255-state randomization uses the 1-based position. At index 0 with value 10: 149
                // % 255 + 1 + 10 = 160. Sums above 255 wrap by subtracting 256.
                var randomized = (index + 1) * 149 % 255 + 1 + value
                if (randomized > 255) {
                    randomized -= 256
                }
                codewords[index] = randomized.toByte()
            }
        }
        // pad up to the symbol capacity, later pads use 253-state randomization
        val symbolSize = solution.minSymbolSize(codewords.size)
        if (codewords.size < symbolSize) {
            codewords.add((-127).toByte())
        }
        while (codewords.size < symbolSize) {
            // 253-state randomization: at position 6, 894 % 253 = 135, and 135 + 130 = 265 exceeds
            // 254, so the pad is 135 − 124 = 11.
            val pseudo = (codewords.size + 1) * 149 % 253
            var pad = pseudo + 130
            if (pad > 254) {
                pad = pseudo - 124
            }
            codewords.add(pad.toByte())
        }
        // The finished codewords are copied out as a plain byte array, which becomes target.
        val encoded = ByteArray(codewords.size)
        target = encoded
        for (k in encoded.indices) {
            encoded[k] = codewords[k]
        }
    }

    /**
     * Kind 7 holds the repository; no override shown here reads it.
     */
    constructor(repository: ComponentOpenApiModuleLike) {
        kind = 7
        target = repository
    }

    /**
     * The kind comes from the caller. For 5 the target is explicitly null, for 10 it stays at its
     * default null, and any other kind gets a fresh one-shot latch.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            5 -> target = null
            10 -> {}
            else -> target = CountDownLatch(1)
        }
    }

    constructor(interstitialAd: InterstitialAd?) {
        kind = 11
        target = interstitialAd
    }

    constructor(playerHost: PlayerHost?) {
        kind = 12
        target = playerHost
    }

    /**
     * The view is ignored, and the state is always built from four zeros.
     */
    override fun buildPayload(view: View?): JSONObject? {
        return ViewStateJson.viewState(0, 0, 0, 0)
    }

    /**
     * dispose, release and stopRendering all forward to the controller's listener, and do nothing
     * when no listener is set.
     */
    override fun dispose() {
        val listener: PlayerListener? = (target as PlayerController).listener
        listener?.onDispose()
    }

    override fun logAdEvent(bundle: Bundle?) {
        (target as AnalyticsLogger).logEvent("clx", "_ae", bundle)
    }

    /**
     * This collects the distinct root views of tracked sessions whose view is attached, shown and
     * not hidden by a zero-alpha view anywhere up its parent chain. It then walks each root with
     * target as the processor, in ascending z order.
     */
    override fun notifyVisibleRoots(view: View?, obj: JSONObject?, childProcessor: ChildViewProcessor?, z: Boolean) {
        val arrayList = ArrayList<View>()
        val registry: SessionRegistry? = SessionRegistry.instance
        if (registry != null) {
            val sessions: Collection<TrackedSession> = Collections.unmodifiableCollection(registry.sessions)
            // Roots are compared by identity, so a window shared by several sessions is walked
            // once.
            val rootViews = IdentityHashMap<View, View>(sessions.size * 2 + 3)
            loop@ for (session in sessions) {
                val topmostView: View? = session.viewRef.get() as View?
                if (topmostView != null && topmostView.isAttachedToWindow && topmostView.isShown) {
                    var view2: View? = topmostView
                    // a fully transparent view or ancestor hides this session
                    while (view2 != null) {
                        if (view2.alpha == 0f) {
                            // This skips the whole session, not just the current ancestor.
                            continue@loop
                        }
                        val parent: ViewParent? = view2.parent
                        view2 = if (parent is View) parent else null
                    }
                    val rootView: View? = topmostView.rootView
                    if (rootView != null && !rootViews.containsKey(rootView)) {
                        rootViews[rootView] = rootView
                        val f: Float = rootView.z
                        var size: Int = arrayList.size
                        // This is an insertion sort by z: the new root goes after every root whose
                        // z is not greater, so equal z keeps session order. For example, z values
                        // 0, 2, then 1 give the order 0, 1, 2.
                        while (size > 0 && arrayList[size - 1].z > f) {
                            size -= 1
                        }
                        arrayList.add(size, rootView)
                    }
                }
            }
        }
        for (windowView in arrayList) {
            (childProcessor as ViewTreeWalker).walkChild(windowView, target as ViewStateProcessor, obj)
        }
    }

    /**
     * Saves the bidder results, ends bidding and reports the loss. If a bid event listener is set,
     * it marks the bid failed and forwards the error. Otherwise it loads with no bid.
     */
    override fun onBidsFailed(commandError: BidManager, error: AdError) {
        POBLog.debug("POBInterstitial", "onBidsFailed : errorMessage= $error")
        (target as InterstitialAd).bidderResults = commandError.bidderResults()
        InterstitialAd.onBiddingFinished(target as InterstitialAd)
        val interstitialAd = target as InterstitialAd
        InterstitialAd.reportBidLoss(interstitialAd, error, interstitialAd.bidderResults)
        val interstitialAd1 = target as InterstitialAd
        if (interstitialAd1.bidEventListener != null) {
            interstitialAd1.bidState = BidState.BID_FAILED
            POBLog.info("POBInterstitial", "Notifying error through bid event delegate - %s", error.message as String?)
            val interstitialAd2 = target as InterstitialAd
            (interstitialAd2.bidEventListener as BiddingProcessor).onBidFailed(interstitialAd2, error)
            return
        }
        val request = interstitialAd1.request
        interstitialAd1.loadWithBid(null)
    }

    /**
     * Runs only when a bidder is present. It rebuilds the response marked as updated and takes its
     * winning bid. It reports a loss with 3001 if the auction was lost. A listener then gets
     * either the bid, when the bid has status 1, or error 1002; without a listener the ad loads
     * with the bid, which may be null.
     */
    override fun onBidsFetched(commandError: BidManager, eventTracker: BidResponseBuilder) {
        val interstitialAd = target as InterstitialAd
        if (interstitialAd.bidder != null) {
            interstitialAd.bidderResults = commandError.bidderResults()
            var bid: Bid? = null
            if ((eventTracker.winningBid as Bid?) != null) {
                val builder = BidResponseBuilder(eventTracker)
                builder.setUpdated(true)
                (target as InterstitialAd).bidResponse = builder.build()
                bid = (target as InterstitialAd).bidResponse.winningBid as Bid?
            }
            if (bid != null) {
                POBLog.debug("POBInterstitial", "onBidsFetched : ImpressionId=%s, BidPrice=%s", bid.impressionId, bid.price)
            }
            InterstitialAd.onBiddingFinished(target as InterstitialAd)
            if (!eventTracker.wonAuction) {
                val mraidCommandError = AdError(3001, "Bid loss due to client side auction.")
                val interstitialAd3 = target as InterstitialAd
                InterstitialAd.reportBidLoss(interstitialAd3, mraidCommandError, interstitialAd3.bidderResults)
            }
            val interstitialAd4 = target as InterstitialAd
            if (interstitialAd4.bidEventListener != null) {
                POBLog.debug("POBInterstitial", "Sharing bid through bidEventListener")
                if (bid == null || bid.status != 1) {
                    (target as InterstitialAd).bidState = BidState.BID_FAILED
                    val mraidCommandError2 = AdError(1002, "No ads available")
                    POBLog.info("POBInterstitial", "Notifying error through bid event delegate - %s", mraidCommandError2.message as String?)
                    val interstitialAd5 = target as InterstitialAd
                    (interstitialAd5.bidEventListener as BiddingProcessor).onBidFailed(interstitialAd5, mraidCommandError2)
                    return
                }
                val interstitialAd6 = target as InterstitialAd
                interstitialAd6.bidState = BidState.BID_RECEIVED
                (interstitialAd6.bidEventListener as BiddingProcessor).onBidReceived(interstitialAd6, bid)
                return
            }
            interstitialAd4.loadWithBid(bid)
        }
    }

    override fun onComplete() {
        (target as CountDownLatch).countDown()
    }

    override fun onFailure(e: Exception) {
        (target as CountDownLatch).countDown()
    }

    /**
     * An open failure is only logged, and nothing else is notified.
     */
    override fun onOpenFailed(s: String) {
        POBLog.warn("POBVideoRenderer", "Unable to open " + s)
    }


    override fun onSuccess(o: Any?) {
        (target as CountDownLatch).countDown()
    }

    /**
     * Kind 15 writes an entry as "value as key", with a null value written as the text "null".
     * Kinds 16 and 17 go through writeValue, and every other kind writes the item as the "next"
     * field.
     */
    override fun writeItem(writer: QueryWriter, o: Any?) {
        when (kind) {
            15 -> {
                val entry = o as Map.Entry<*, *>
                var obj: Any? = entry.value
                if (obj == null) {
                    obj = "null"
                }
                writer.write(obj as String, false)
                writer.write(" as ", false)
                writer.write(entry.key, false)
            }
            16 -> {
                writeValue(writer, o as QueryNode?)
            }
            17 -> {
                writeValue(writer, o as QueryNode?)
            }
            else -> {
                writer.writeField("next", o as LinkNode?)
            }
        }
    }

    override fun release() {
        val listener: PlayerListener? = (target as PlayerController).listener
        listener?.onRelease()
    }

    /**
     * Refreshes are not done inline: a task with kind 15 wrapping this adapter is posted to the
     * host.
     */
    override fun requestRefresh() {
        (target as MediaPlayerHost).post(DispatchTask(15, this))
    }

    override fun stopRendering() {
        val listener: PlayerListener? = (target as PlayerController).listener
        listener?.onStopRendering()
    }

    /**
     * Only kind 16 with an aliased node and a non-null qualifier writes "qualifier AS alias " with
     * a trailing space. Every other case writes the node as is.
     */
    fun writeValue(writer: QueryWriter, node: QueryNode?) {
        when (kind) {
            16 -> {
                val qualifier: String? = (target as RenderContext).configuration.settings().renderSettings().qualifier()
                val aliasedNode = node as AliasedNode
                if (aliasedNode.hasAlias && qualifier != null) {
                    writer.write(qualifier, false)
                    writer.space()
                    writer.write(SqlKeyword.AS, false)
                    writer.space()
                    writer.write(aliasedNode.alias, false)
                    writer.space()
                } else {
                    writer.writeNode(node)
                }
            }
            else -> writer.writeNode(node)
        }
    }

    /**
     * Both preference helpers lock this instance, so a check and a clear from the constructor
     * cannot interleave with other callers on the same adapter. commit writes synchronously.
     */
    @Synchronized
    fun clearPreferences() {
        (target as SharedPreferences).edit().clear().commit()
    }

    @Synchronized
    fun isPreferencesEmpty(): Boolean {
        return (target as SharedPreferences).all.isEmpty()
    }

    companion object {
        @JvmStatic
        fun prependBytes(bArr: ByteArray, arrayList: ArrayList<Byte>): Int {
            val size: Int = bArr.size
            for (i in size - 1 downTo 0) {
                arrayList.add(0, bArr[i])
            }
            return bArr.size
        }
    }
}
