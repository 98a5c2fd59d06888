/*
 * Stores a role in the `mode` field, and each constructor picks that role. The fields `payload`,
 * `storage` and `errorCode` are read differently in each role: a stack-trace length limiter, a
 * sorted map keyed by identity hash, a path stack, a cursor over ads, a complex color, an error
 * value with a message, and a network listener feeding a VAST parser listener. Each method casts
 * the fields to the types its role needs, so it must only be called on an instance built by the
 * matching constructor or factory.
 */
package unnamed

import androidx.core.content.res.ColorStateListInflaterCompat
import androidx.core.content.res.TypedArrayUtils
import android.content.res.ColorStateList
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.LinearGradient
import android.graphics.RadialGradient
import android.graphics.Shader
import android.graphics.SweepGradient
import android.util.Xml
import com.pubmatic.sdk.common.log.POBLog
import java.io.IOException
import java.util.ArrayList
import java.util.HashMap
import java.util.UUID
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import tv.zenbetix.adsmanager.common.GenericAd

class AdError : StackTraceFilter, NetworkResponseListener {

    /**
     * Role selector written by the constructors: 0 for the identity map, 2 for colors, 3, 4, 6, 7
     * for the trace filter, 9 for errors, 11 for the path stack, 12 and 13 for the ad cursor, or
     * any value passed in.
     */
    @JvmField var mode :Int = 0

    /**
     * Means, by role: entry count (map), trace length limit (filter), top index (path stack),
     * cursor index (ads), current color (colors) or error code (errors).
     */
    @JvmField var errorCode:Int= 0
    @JvmField var payload: Any? = null
    @JvmField var storage: Any? = null

    /**
     * The argument is ignored; only the mode is set, and payload and storage stay null.
     */
    constructor(value: Any?){
        mode = 3
        errorCode = 0
    }

    /**
     * Empty identity map in mode 0 with room for 16 entries.
     */
    constructor() : this(16)

    /**
     * Keys go in payload and values in storage, as parallel arrays of equal size; errorCode stays
     * 0, so the map starts empty.
     */
    constructor(size: Int){
        mode = 0
        payload= arrayOfNulls<Any?>(size)
        storage= arrayOfNulls<Any?>(size)
    }

    // The backing arrays depend on the mode; the second argument is not used.
    constructor(mode: Int, ignored: Int){
        this.mode = mode
        // Mode 11 is the path stack: element slots, index slots preset to -1, and errorCode -1 for
        // an empty stack. Mode 12 leaves every field unset. Any mode not listed gets an IntArray
        // of hashes and a parallel array of key references, which probeIndex reads.
        when (mode) {
            6 -> {
                payload = arrayOfNulls<Any?>(8)
                errorCode = 0
            }
            11 -> {
                payload = arrayOfNulls<Any?>(8)
                storage = IntArray(8) { -1 }
                errorCode = -1
            }
            12 -> {
            }
            else -> {
                payload = IntArray(16)
                storage = arrayOfNulls<KeyReference>(16)
            }
        }
    }

    /**
     * The fallback filter also gets the 1024 limit, so a trace that no strategy shortens enough is
     * still cut to that limit.
     */
    constructor(strategies: Array<StackTraceFilter>){
        mode = 7
        errorCode = 1024
        payload= strategies
        storage= TrimmingStackTraceFilter(1024, 17)
    }

    /**
     * errorCode starts at 0 and is the cursor into the alias list; each alias is looked up in the
     * map to find its ad.
     */
    constructor(aliases: ArrayList<*>, items: HashMap<*, *>){
        mode  = 13
        payload = aliases
        storage= items
    }

    constructor(uuid: UUID, code: Int, data: ByteArray){
        mode = 4
        payload = uuid
        errorCode = code
        storage = data
    }

    /**
     * Traces already within the limit are returned as they are. Each strategy's result replaces
     * the previous one, so only the last strategy that ran counts. Example with limit 1024 and a
     * trace of 1500: the first strategy gives 1100, the second gives 900, then the loop stops and
     * 900 is returned. With no strategies, the whole trace goes to the trimming filter.
     */
    override fun filterStackTrace(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        if(elements.size <= errorCode)
        {
            return elements
        }
        var trimmed = elements
        for (itemsItem in payload as Array<StackTraceFilter>) {
            if(trimmed.size <= errorCode){
                break
            }
            // Each filter works on the original trace
            trimmed = itemsItem.filterStackTrace(elements)
        }

        if(trimmed.size > errorCode)
        {
            return (storage as TrimmingStackTraceFilter).filterStackTrace(trimmed)
        }

        return trimmed
    }

    /**
     * Returns null when the cursor is past the end of the alias list or when the map has no ad for
     * that alias.
     */
    fun  getAd(): GenericAd?{
        return (storage as HashMap<String?, GenericAd?>).getOrDefault(getKey(), null)
    }

    fun getKey():String?{
       val category =  (payload as ArrayList<*>).getOrNull(errorCode)
      return  category as String?
    }

    /**
     * Keys in the first errorCode slots of payload are sorted by System.identityHashCode. The
     * result is the index of the key, or -(insertion point + 1). Example with stored hashes [10,
     * 20, 30] and a key hashing to 25: mid 1 gives lo 2, mid 2 gives hi 1, so the result is -3,
     * which means insert at 2.
     */
    fun indexOf(o: Any?): Int {
        val hash = System.identityHashCode(o)
        var lo = 0
        var hi = errorCode - 1
        // Binary search by identity hash
        while (lo <= hi) {
            val mid = (lo + hi).ushr(1)
            val midVal: Any? = (payload as Array<*>)[mid]
            val midHash = System.identityHashCode(midVal)
            if (midHash < hash) {
                lo = mid + 1
            } else if (midHash > hash) {
                hi = mid - 1
            } else if (o === midVal) {
                return mid // key found
            } else {
                // Search for the insertion place by comparing using '==='
                return probeIndex(mid, hash, o)

            }
        }
        return -(lo + 1) // key not found
    }

    /**
     * Several keys can share one identity hash, so the run of equal hashes around mid is scanned
     * in both directions for the exact reference. When the key is absent, the insertion point is
     * just after that run. In mode 0 hashes are recomputed from the stored keys.
     */
    fun probeIndex(mid: Int, hash: Int, o: Any?): Int {
        // We have hash collision here
        if (mode == 0) {
            val b = errorCode
            // First scan backward from mid
            for (i in mid - 1 downTo 0) {
                val v = (payload as Array<*>)[i]
                if (v === o) return i
                if (System.identityHashCode(v) != hash) break
            }
            // Then linear search forward from mid
            for (i in mid + 1 until b) {
                val v = (payload as Array<*>)[i]
                if (v === o) return i
                if (System.identityHashCode(v) != hash) return -(i + 1)
            }
            return -(b + 1)
        }

        // Other modes keep the hashes and references to the keys
        for (i in mid - 1 downTo 0) {
            if ((payload as IntArray)[i] != hash) break
            val slotRef = (storage as Array<KeyReference?>)[i]
            val v = if (slotRef != null) slotRef.get() else null
            if (v === o) return i
        }
        // Then linear search forward from mid
        for (i in mid + 1 until errorCode) {
            if ((payload as IntArray)[i] != hash) return -(i + 1)
            val slotRef = (storage as Array<KeyReference?>)[i]
            val v = if (slotRef != null) slotRef.get() else null
            if (v === o) return i
        }
        // The run reached the last entry, so the new key goes at the end.
        return -(errorCode + 1)
    }


    /**
     * A missing key and a key stored with a null value both give null.
     */
    operator fun get(key: Any): Any? {
        val idx = indexOf(key)
        return if (idx >= 0) (storage as Array<*>)[idx] else null
    }

    /**
     * errorCode is the top index and the loop includes it, so an empty stack (errorCode -1) gives
     * just "$". For example, a descriptor at index 1 whose element 1 is named "items", followed by
     * a PrimitiveKind.b descriptor at index 3, gives "$.items[3]". Other elements are quoted, as
     * in "$['key']", and TOMBSTONE adds nothing.
     */
    fun toPath():String{
        val path = StringBuilder("$");
        for (i in 0..errorCode) {
            val element = (payload as Array<Any?>)[i]
            val index = (storage as IntArray)[i]

            if (element is SerialDescriptor) {
                if (element.kind == PrimitiveKind.b) {
                    if ((storage as IntArray)[i] != -1) {
                        path.append("[").append(index).append("]");
                    }
                } else {
                    if (index >= 0) {
                        path.append(".").append((element).getElementName(index));
                    }
                }
            } else if (element !== JsonPathMarkers.TOMBSTONE) {
                path.append("['").append(element).append("']");
            }
        }

        return path.toString()
    }

    /**
     * Destroys the ad at the cursor before moving on. The cursor goes up even when no next ad
     * exists, so after a false result getAd keeps returning null for the aliases that follow.
     */
    fun tryAdvance(): Boolean {
        val heavyAd: GenericAd? = getAd()
        heavyAd?.destroy()
        errorCode++

        val nextHeavyAd = getAd()
        return nextHeavyAd != null
    }

    /**
     * True only for a ColorStateList color, never for a gradient shader, because its color changes
     * with view state.
     */
    fun hasStatefulColor(): Boolean {
        return (
            payload as Shader? == null && storage as ColorStateList? != null &&
                (storage as ColorStateList).isStateful
            )
    }

    /**
     * errorCode caches the color last shown. States with no match use the list's default color.
     * Returns true only when the color changed, so a caller can skip a redraw otherwise.
     */
    fun updateColorForState(stateSet: IntArray): Boolean {
        if (hasStatefulColor()) {
            val d = storage as ColorStateList
            val color = d.getColorForState(stateSet, d.defaultColor)
            if (color != errorCode) {
                errorCode = color
                return true
            }
        }
        return false
    }

    /**
     * Doubles the path stack's capacity from errorCode; new element slots are null and new index
     * slots are 0.
     */
    fun grow(){
        val newSize = errorCode * 2
        payload = (payload as Array<Any?>).copyOf(newSize)
        storage = (storage as IntArray).copyOf(newSize)
    }

    /**
     * An existing key only has its value replaced. A new key is inserted at its sorted place: the
     * tail moves up one slot, and both arrays double when full. Example with size 3 and capacity
     * 3, inserting at 1: new arrays of 6, old [1,3) goes to [2,4), old [0,1) is copied, the key
     * goes to slot 1, and errorCode becomes 4.
     */
    fun put(key:Any, value: Any?){
        val keysData = payload as Array<Any?>
        val valuesData = storage as Array<Any?>
        val size = errorCode

        val index = indexOf(key)
        if (index >= 0) { // put into existing
            valuesData[index] = value
        } else { // put new pair
            val insertionPoint = -(index + 1)

            // copy keys
            val copyKeysOver = size == keysData.size
            val newKeysData: Array<Any?> = if (copyKeysOver) arrayOfNulls(size * 2) else keysData
            // When there is no growth, source and target are the same array; copyInto handles the
            // overlapping ranges.
            keysData.copyInto(newKeysData, insertionPoint + 1, insertionPoint, size)
            if (copyKeysOver) keysData.copyInto(newKeysData, 0, 0, insertionPoint)
            newKeysData[insertionPoint] = key
            payload = newKeysData

            // copy values
            val newValuesData: Array<Any?> = if (copyKeysOver) arrayOfNulls(size * 2) else valuesData
            valuesData.copyInto(newValuesData, insertionPoint + 1, insertionPoint, size)
            if (copyKeysOver) valuesData.copyInto(newValuesData, 0, 0, insertionPoint)
            newValuesData[insertionPoint] = value
            storage = newValuesData
            errorCode = size + 1
        }
    }

    /**
     * Sets every field as given; parseGradient uses it with mode 2.
     */
    constructor(payload: Any?, storage: Any?, errorCode: Int, mode: Int) {
        this.mode = mode
        this.payload = payload
        this.storage = storage
        this.errorCode = errorCode
    }

    /**
     * Known codes prefix the message with their name, for example 1003 with "timeout" gives
     * "NETWORK_ERROR: timeout". Other codes keep the message as it is.
     */
    constructor(errorCode:Int, errorMessage: String?) {
        this.errorCode = errorCode
        mode = 9
        when (errorCode) {
            2001 -> this.payload = "ALREADY_SHOWN: $errorMessage"
            2002 -> this.payload = "NOT_READY: $errorMessage"
            4001 -> this.payload = "NO_PARTNER_DETAILS: $errorMessage"
            5001 -> this.payload = "INVALID_REWARD_SELECTED: $errorMessage"
            5002 -> this.payload = "REWARD_NOT_SELECTED: $errorMessage"
            1001 -> this.payload = "INVALID_REQUEST: $errorMessage"
            1002 -> this.payload = "NO_ADS_AVAILABLE: $errorMessage"
            1003 -> this.payload = "NETWORK_ERROR: $errorMessage"
            1004 -> this.payload = "SERVER_ERROR: $errorMessage"
            1005 -> this.payload = "TIMEOUT_ERROR: $errorMessage"
            1006 -> this.payload = "INTERNAL_ERROR: $errorMessage"
            1007 -> this.payload = "INVALID_RESPONSE: $errorMessage"
            1008 -> this.payload = "REQUEST_CANCELLED: $errorMessage"
            1009 -> this.payload = "RENDER_ERROR: $errorMessage"
            1010 -> this.payload = "OPENWRAP_SIGNALING_ERROR: $errorMessage"
            1011 -> this.payload = "AD_EXPIRED: $errorMessage"
            3001 -> this.payload = "CLIENT_SIDE_AUCTION_LOST: $errorMessage"
            3002 -> this.payload = "AD_SERVER_AUCTION_LOST: $errorMessage"
            3003 -> this.payload = "AD_NOT_USED: $errorMessage"
            else -> this.payload = errorMessage
        }
    }

    /**
     * Mode 9 shows the code and message, mode 11 shows the path, and any other mode uses the
     * default Object text.
     */
    override fun toString(): String {
       return when(mode){
            9 -> StringBuilder().apply {
                append("POBError")
                append("{errorCode=").append(errorCode)
                append(", errorMessage='").append(payload as String?).append('\'')
                append('}')
            }.toString()
            11 -> toPath()
            else -> super.toString()
        }
    }

    /**
     * Code 1005 on the incoming error is reported as 301 and every other code as 300, with the
     * incoming error's message.
     */
    override fun onFailure(error: AdError){
        val listener = storage as VastParserListener
        Guards.verify(payload)
        listener.onError(
            if (error.errorCode == 1005) 301 else 300,
            error.payload as String?)
    }

    override fun onSuccess(o: Any?){
        if(o as String? != null){
            Guards.verify(payload)
            throw NullPointerException()
        }
        // A null response is logged and reported to the listener in storage as code 303.
        POBLog.debug("POBVastParser", "Network response is null")
        val vg2: VastParserListener = storage as VastParserListener
        Guards.verify(payload)
        vg2.onError(303, "Empty vast ad received.")
    }

    companion object {

        @JvmStatic
        @Throws(IOException::class, XmlPullParserException::class)
        fun parseGradient(resources: Resources, id: Int, theme: Resources.Theme?): AdError {
            val parser = resources.getXml(id)
            val attrs = Xml.asAttributeSet(parser)
            var type: Int

            // Seek parser to start tag.
            while (parser.next().also { type = it } != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT) {
            }
            if (type != XmlPullParser.START_TAG) {
                throw XmlPullParserException("No start tag found")
            }
            val name = parser.name
            if (name == "gradient") { // Parse the gradient tag.
                val startTag = parser.name
                if (startTag != "gradient") {
                    throw XmlPullParserException(
                        parser.positionDescription
                                + ": invalid gradient color tag " + startTag
                    )
                }
                // Each attribute is read only when the parser shows it as present; otherwise it
                // stays 0, so a missing center gives 0,0.
                val a: TypedArray =
                    TypedArrayUtils.obtainAttributes(resources, theme, attrs, GradientStyleables.gradientColor)
                val startX =
                    if (TypedArrayUtils.hasAttribute(parser, "startX")
                    ) a.getFloat(8, 0f) else 0f
                val startY =
                    if (TypedArrayUtils.hasAttribute(parser, "startY")
                    ) a.getFloat(9, 0f) else 0f
                val endX = if (TypedArrayUtils.hasAttribute(parser, "endX")) a.getFloat(10, 0f) else 0f
                val endY = if (TypedArrayUtils.hasAttribute(parser, "endY")) a.getFloat(11, 0f) else 0f
                var centerX =
                    if (TypedArrayUtils.hasAttribute(parser, "centerX")
                    ) a.getFloat(3, 0f) else 0f
                var centerY =
                    if (TypedArrayUtils.hasAttribute(parser, "centerY")
                    ) a.getFloat(4, 0f) else 0f
                val type = if (TypedArrayUtils.hasAttribute(parser, "type")
                ) a.getInt(2, 0) else 0
                val startColor = if (TypedArrayUtils.hasAttribute(parser, "startColor")
                ) a.getColor(0, 0) else 0
                val hasCenterColor =
                    TypedArrayUtils.hasAttribute(parser, "centerColor")
                val centerColor =
                    if (TypedArrayUtils.hasAttribute(parser, "centerColor")
                    ) a.getColor(7, 0) else 0
                val endColor =
                    if (TypedArrayUtils.hasAttribute(parser, "endColor")) a.getColor(1, 0) else 0
                val tileMode: Int =
                    if (TypedArrayUtils.hasAttribute(parser, "tileMode")
                    ) a.getInt(6, 0) else 0
                var gradientRadius =
                    if (TypedArrayUtils.hasAttribute(parser, "gradientRadius")
                    ) a.getFloat(5, 0f) else 0f
                // The attribute array is recycled before the children are read; items get their
                // own arrays.
                a.recycle()

                // Collect the <item> children as color stops.
                val innerDepth = parser.depth + 1
                val offsets = ArrayList<Float>(20)
                val colors = ArrayList<Int>(20)
                while (true) {
                    val eventType = parser.next()
                    if (eventType == XmlPullParser.END_DOCUMENT) {
                        break
                    }
                    val depth = parser.depth
                    if (depth < innerDepth && eventType == XmlPullParser.END_TAG) {
                        break
                    }
                    // Deeper tags and non-item tags are skipped; an item without both color and
                    // offset throws.
                    if (eventType == XmlPullParser.START_TAG && depth <= innerDepth && parser.name == "item") {
                        val itemArray = TypedArrayUtils.obtainAttributes(resources, theme, attrs, GradientStyleables.gradientColorItem)
                        val hasColor = itemArray.hasValue(0)
                        val hasOffset = itemArray.hasValue(1)
                        if (!hasColor || !hasOffset) {
                            throw XmlPullParserException(
                                parser.positionDescription
                                        + ": <item> tag requires a 'color' attribute and a 'offset' attribute!"
                            )
                        }
                        val color = itemArray.getColor(0, 0)
                        val offset = itemArray.getFloat(1, 0f)
                        itemArray.recycle()
                        colors.add(color)
                        offsets.add(offset)
                    }
                }
                // Item stops win. Without items, the start and end colors are used, with the
                // center color between them only when it is present.
                var colorStops: GradientColorStops? = if (colors.size > 0) GradientColorStops(colors, offsets) else null
                if (colorStops == null) {
                    colorStops = if (hasCenterColor) {
                        GradientColorStops(startColor, centerColor, endColor)
                    } else {
                        GradientColorStops(startColor, endColor)
                    }
                }
                // 1 means REPEAT, 2 means MIRROR, and any other value means CLAMP.
                val shaderTileMode = when (tileMode) {
                    1 -> Shader.TileMode.REPEAT
                    2 -> Shader.TileMode.MIRROR
                    else -> Shader.TileMode.CLAMP
                }
                // Type 1 is radial and needs a radius above 0; type 2 is sweep and ignores the
                // tile mode; any other type is linear.
                val shader: Shader = when (type) {
                    1 -> {
                        if (gradientRadius <= 0) {
                            throw XmlPullParserException("<gradient> tag requires 'gradientRadius' attribute with radial type")
                        }
                        RadialGradient(
                            centerX, centerY, gradientRadius,
                            colorStops!!.colors as IntArray, colorStops!!.offsets as FloatArray,
                            shaderTileMode
                        )
                    }
                    2 -> {

                        SweepGradient(
                            centerX,
                            centerY, colorStops!!.colors as IntArray, colorStops!!.offsets as FloatArray
                        )
                    }
                    else -> {

                        // default to linear gradient
                        LinearGradient(
                            startX, startY, endX, endY,
                            colorStops!!.colors as IntArray, colorStops!!.offsets as FloatArray,
                            shaderTileMode
                        )
                    }
                }
                // No ColorStateList is kept, so hasStatefulColor is false for a gradient.
                return AdError(shader, null, 0, 2)
            } else if (name == "selector") {
                val csl =
                    ColorStateListInflaterCompat.createFromXmlInner(resources, parser, attrs, theme)
                // errorCode starts as the list's default color; updateColorForState compares
                // against it.
                return AdError(null, csl, csl.defaultColor, 2)
            } else {
                throw XmlPullParserException(
                    (parser.positionDescription
                            + ": unsupported complex color tag " + name)
                )
            }
        }

        @JvmStatic
        fun runWorkSynchronous(source: AdError, input: WorkInput) {
            val requestIds =     (source.storage as IntArray)
            var offset = 0
            // Each entry gets its own offset, 1080 apart.
            for (idx in requestIds.indices){
                (source.storage as IntArray)[idx] = offset
                val windowSize = 1080
                WorkSlices.fill(source.errorCode, source.payload as IntArray, offset, input)
                offset += windowSize
            }
        }
    }

}
