package unnamed

import java.net.URLEncoder
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

class Headers : ef3 {

    /**
     * Holds names and values alternately: name at even indexes, value at the next odd index. This
     * layout is unchanged only until a() adds its single "key=value" entries. It is null when the
     * instance comes from the Int constructor.
     */
    var pairs: ArrayList<Any?>? = null

    constructor() {
        pairs = ArrayList(20)
    }

    constructor(pairs: ArrayList<Any?>?) {
        this.pairs = pairs
    }

    // Leaves the pairs unset
    constructor(@Suppress("UNUSED_PARAMETER") unused: Int)

    companion object {
        /**
         * Reads the adapter list of an ad server profile; the other profile values are read and dropped.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun fromJson(adServerRes: JSONObject): Headers {
            // pairs stays null unless an "adapters" array is present.
            val adServer = Headers(0)
            // These profile values are read and discarded.
            adServerRes.optInt("pid")
            adServerRes.optInt("pubid")
            adServerRes.optInt("pdvid")
            adServerRes.optString("adserver")
            val adaptersArr = adServerRes.optJSONArray("adapters")
            if (adaptersArr != null) {
                val adapters: ArrayList<Any?> = ArrayList()
                for (i in 0 until adaptersArr.length()) {
                    val bidder = adaptersArr[i] as JSONObject
                    //Extract bidder info
                    val adapter = ve6().apply {
                        a = bidder.optString("pubmaticPartnerId")
                        b = bidder.optString("name")
                        // Read and discarded, like the other values not assigned below.
                        bidder.optString("accountName")
                        c = bidder.optString("bidderCode")
                        bidder.optDouble("rev_share")
                        bidder.optLong("timeout")
                        bidder.optString("kgp")
                        bidder.optBoolean("video")

                        val klmInfo = bidder.optJSONObject("klm")
                        if (klmInfo != null && klmInfo.length() > 0) {
                            var kPrefixMap: HashMap<String, HashMap<String, String>>? = HashMap()
                            val keysIterator = klmInfo.keys()
                            while (keysIterator.hasNext()) {
                                val prefix = keysIterator.next()
                                val kvStr = klmInfo.optString(prefix)
                                // Empty prefix values are skipped.
                                if ("".equals(kvStr, ignoreCase = true)) {
                                    continue
                                }
                                // A prefix whose value is not a JSON object is dropped without
                                // failing the parse.
                                try {
                                    val kvObj = JSONObject(kvStr)
                                    val keyValuePairs = HashMap<String, String>()
                                    val keysItr = kvObj.keys()
                                    while (keysItr.hasNext()) {
                                        val key = keysItr.next()
                                        val value = kvObj.optString(key)
                                        keyValuePairs[key] = value
                                    }

                                    if (keyValuePairs.size > 0) kPrefixMap?.put(prefix, keyValuePairs)
                                } catch (ignored: JSONException) {
                                }
                            }
                            // An adapter with no usable klm prefixes gets null, not an empty map.
                            if (kPrefixMap?.size == 0) kPrefixMap = null
                            d = kPrefixMap
                        }
                    }
                    adapters.add(adapter)
                }
                adServer.pairs = adapters
            }
            return adServer
        }
    }

    override fun a(key: String, value: String) {
        // Adds one URL-encoded "key=value" string, which is a single entry rather than a name and
        // value pair.
        val encodedValue: String = URLEncoder.encode(value, "UTF-8")
        pairs!!.add(String.format(Locale.US, "%s=%s", key, encodedValue))
    }

    /**
     * Add a header with the specified name and value. Validates the name and the value first.
     */
    fun add(name: String, value: String) {
        jm0.l(name)
        jm0.n(value, name)
        addLenient(name, value)
    }

    /**
     * Add an header line containing a field name, a literal colon, and a value.
     *
     * @param inputString Name and value of the header
     */
    fun addLenient(inputString: String) {
        // The search starts at index 1, so a leading colon belongs to the name. For example,
        // ":path:/x" gives the name ":path" and the value "/x".
        val index = inputString.indexOf(':', startIndex = 1)
        when {
            index != -1 -> addLenient(inputString.substring(0, index), inputString.substring(index + 1))
            // A line that is only a leading colon plus a value gets an empty name.
            inputString[0] == ':' -> addLenient("", inputString.substring(1))
            else -> addLenient("", inputString)
        }
    }

    /**
     * Add a header with the specified name and the trimmed value.
     */
    fun addLenient(name: String, value: String) {
        // Throws if pairs was never set.
        val pairs = pairs!!
        pairs.add(name)
        pairs.add(value.trim())
    }

    /**
     * Returns headers holding a copy of the collected names and values.
     */
    @Suppress("UNCHECKED_CAST")
    fun build(): ci3 {
        // Every entry must be a String, or the cast fails.
        return ci3((pairs as ArrayList<String>).toTypedArray())
    }

    /**
     * Returns the last value corresponding to the specified field, or null.
     */
    operator fun get(name: String): String? {
        val pairs = pairs!!
        // Scans backwards over the names, so the most recently added value wins. Names are
        // compared case-insensitively.
        for (i in pairs.size - 2 downTo 0 step 2) {
            if (name.equals(pairs[i] as String?, ignoreCase = true)) {
                return pairs[i + 1] as String?
            }
        }
        return null
    }

    /**
     * Removes all headers named [name].
     */
    fun removeAll(name: String) {
        val pairs = pairs!!
        var i = 0
        while (i < pairs.size) {
            if (name.equals(pairs[i] as String?, ignoreCase = true)) {
                pairs.removeAt(i) // name
                pairs.removeAt(i) // value
                // Steps back so the pair that shifted into index i is checked next.
                i -= 2
            }
            i += 2
        }
    }
}
