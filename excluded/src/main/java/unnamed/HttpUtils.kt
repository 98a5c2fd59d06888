/*
 * Provides static helpers for percent-encoding and decoding URL text, splitting and joining query
 * strings, capturing a TLS handshake, building byte-array request bodies and parsing Cache-Control
 * headers. The helpers keep no shared state and work only on their arguments. Each instance
 * carries an integer type, and its methods across several unrelated interfaces switch on it. Type
 * 4 makes apply an identity, type 9 selects "serial" identity SQL, and type 27 routes isSupported
 * to ProviderSupport. The secondary constructors set the type to 8, 9 or 10, or keep only an
 * allowed set of types.
 */
package unnamed

import android.os.Build
import com.pubmatic.sdk.common.log.POBLog
import org.json.JSONObject
import java.io.IOException
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSession
import okio.Buffer

class HttpUtils(var type: Int) : ResponseListener, TypedCache, ValueMapping, IdentityColumnSpec, StatementWriter, FlagProvider {
    companion object {
        /**
         * Returns str[pos, limit) unchanged when no code point needs escaping. Otherwise it copies
         * the clean prefix into a buffer and rewrites the rest. A code point is escaped when it is
         * a control character, DEL, non-ASCII without unicode, listed in encodeSet, a '%' that is
         * not let through, or a '+' while plusIsSpace is set. Example: "a b" with encodeSet " "
         * becomes "a%20b".
         */
        @JvmStatic
        fun percentEncode(
            str: String,
            pos: Int = 0,
            limit: Int = str.length,
            encodeSet: String,
            alreadyEncoded: Boolean = false,
            strict: Boolean = false,
            plusIsSpace: Boolean = false,
            unicode: Boolean = false
        ): String {
            var i = pos
            while (i < limit) {
                val codePointAt = str.codePointAt(i)
                // A '%' passes through only when alreadyEncoded is set, and with strict set only
                // if it begins a valid %XX triplet.
                if (codePointAt < 32 || codePointAt == 127 || (codePointAt >= 128 && !unicode) || encodeSet.contains(
                        codePointAt.toChar()
                    ) || (codePointAt == 37 && (!alreadyEncoded || (strict && !isEncodedTriplet(
                        i,
                        limit,
                        str
                    )))) || (codePointAt == 43 && plusIsSpace)
                ) {
                    val sb = Buffer()
                    sb.writeUtf8Range(pos, i, str)
                    var sb2: Buffer? = null
                    while (i < limit) {
                        val codePointAt2 = str.codePointAt(i)
                        // With alreadyEncoded set, tab, LF, FF and CR are dropped entirely rather
                        // than escaped.
                        if (!alreadyEncoded || (!(codePointAt2 == 9 || codePointAt2 == 10 || codePointAt2 == 12 || codePointAt2 == 13))) {
                            if (codePointAt2 == 43 && plusIsSpace) {
                                // An already-encoded '+' stays literal. Otherwise it becomes %2B
                                // so that it cannot be read back as a space.
                                sb.writeUtf8(if (alreadyEncoded) "+" else "%2B")
                            } else if (codePointAt2 < 32 || codePointAt2 == 127 || (codePointAt2 >= 128 && !unicode) || encodeSet.contains(
                                    codePointAt2.toChar()
                                ) || (codePointAt2 == 37 && (!alreadyEncoded || (strict && !isEncodedTriplet(
                                    i,
                                    limit,
                                    str
                                )))
                                        )
                            ) {
                                // sb2 is created on first need and reused as scratch space that
                                // holds each escaped code point's UTF-8 bytes.
                                if (sb2 == null) {
                                    sb2 = Buffer()
                                }
                                sb2.writeUtf8CodePoint(codePointAt2)
                                // Percent-encode every UTF-8 byte of the code point.
                                while (!sb2.exhausted()) {
                                    // Each byte is split into a high and a low nibble. For
                                    // example, byte 0xC3 is written as '%', HEX_DIGITS[12],
                                    // HEX_DIGITS[3].
                                    val byteValue = sb2.readByte().toInt() and 0xff
                                    sb.writeByte(37)
                                    sb.writeByte(WebUrl.HEX_DIGITS[byteValue shr 4 and 0xf].code)
                                    sb.writeByte(WebUrl.HEX_DIGITS[byteValue and 0xf].code)
                                }
                            } else {
                                sb.writeUtf8CodePoint(codePointAt2)
                            }
                        }
                        // Advancing by charCount consumes a surrogate pair as one code point.
                        i += Character.charCount(codePointAt2)
                    }
                    return sb.readUtf8()
                }
                i += Character.charCount(codePointAt)
            }
            return str.substring(pos, limit)
        }

        /**
         * True only when '%' at pos is followed by two hex digits, all before limit. For example,
         * "%2F" qualifies, while "%2G", or a "%2" ending at limit, does not.
         */
        @JvmStatic
        fun isEncodedTriplet(pos: Int, limit: Int, str: String): Boolean {
            return pos + 2 < limit && str[pos] == '%' && NetUtil.parseHexDigit(str[pos + 1]) != -1 && NetUtil.parseHexDigit(str[pos + 2]) != -1
        }

        /**
         * Parses with no base URL. Any error from parse or build propagates to the caller.
         */
        @JvmStatic
        fun parseHttpUrl(str: String): WebUrl {
            val builder = WebUrlBuilder()
            builder.parse(null, str)
            return builder.build()
        }

        /**
         * Turns an IllegalArgumentException into null. Other exceptions still propagate.
         */
        @JvmStatic
        fun parseOrNull(str: String): WebUrl? {
            return try {
                parseHttpUrl(str)
            } catch (e: IllegalArgumentException) {
                null
            }
        }

        /**
         * Matching is exact, so only lower-case "http" and "https" get a port. Any other spelling
         * yields -1.
         */
        @JvmStatic
        fun defaultPort(scheme: String): Int {
            return when (scheme) {
                "http" -> 80
                "https" -> 443
                else -> -1
            }
        }

        /**
         * Returns the substring untouched unless a '%' appears, or a '+' while plusIsSpace is set.
         * From that point it decodes into a buffer. Valid %XX triplets become raw bytes, so
         * "%C3%A9" rejoins into one character when the buffer is read as UTF-8. Malformed escapes
         * such as "%zz" are kept literally.
         */
        @JvmStatic
        fun percentDecode(
            str: String,
            pos: Int = 0,
            limit: Int = str.length,
            plusIsSpace: Boolean = false
        ): String {
            var i = pos
            while (i < limit) {
                val charAt = str[i]
                if (charAt != '%' && (charAt != '+' || !plusIsSpace)) {
                    i++
                    continue
                } else {
                    val sb = Buffer()
                    sb.writeUtf8Range(pos, i, str)
                    while (i < limit) {
                        val codePointAt = str.codePointAt(i)
                        // The two hex digits must lie before limit. A '%' near the end, or one
                        // with bad digits, falls through and is written as-is.
                        if (codePointAt == 37 && i + 2 < limit) {
                            val high = NetUtil.parseHexDigit(str[i + 1])
                            val low = NetUtil.parseHexDigit(str[i + 2])
                            if (high != -1 && low != -1) {
                                // For "%41", high is 4 and low is 1, so the byte is (4 shl 4) + 1
                                // = 65, which is 'A'.
                                sb.writeByte((high shl 4) + low)
                                i += Character.charCount(codePointAt) + 2
                                continue
                            }
                        } else if (codePointAt == 43 && plusIsSpace) {
                            sb.writeByte(32)
                            i++
                            continue
                        }
                        sb.writeUtf8CodePoint(codePointAt)
                        i += Character.charCount(codePointAt)
                    }
                    return sb.readUtf8()
                }
            }
            return str.substring(pos, limit)
        }

        /**
         * Returns a flat list of alternating names and values, with a null value for any pair that
         * has no '='. Example: "a=1&b" gives ["a", "1", "b", null], and "" gives ["", null].
         */
        @JvmStatic
        fun splitQuery(str: String): ArrayList<String?> {
            val arrayList = ArrayList<String?>()
            var i = 0
            do {
                val ampersandIndex = str.indexOf('&', i)
                val end = if (ampersandIndex != -1) ampersandIndex else str.length
                val equalsIndex = str.indexOf('=', i)
                // An '=' found after this pair's '&' belongs to a later pair, so it is ignored
                // here.
                if (equalsIndex == -1 || equalsIndex > end) {
                    val substring = str.substring(i, end)
                    arrayList.add(substring)
                    arrayList.add(null)
                    i = end + 1
                } else {
                    val substring2 = str.substring(i, equalsIndex)
                    arrayList.add(substring2)
                    val substring3 = str.substring(equalsIndex + 1, end)
                    arrayList.add(substring3)
                    i = end + 1
                }
            } while (i <= str.length)
            return arrayList
        }

        /**
         * Writes pairs separated by '&' and omits '=' for null values, so ["a", "1", "b", null]
         * becomes "a=1&b". Names and values are appended as given. The list must have even size,
         * because each step reads list[i + 1].
         */
        @JvmStatic
        fun joinQuery(list: List<String?>, out: StringBuilder) {
            for (i in 0 until list.size step 2) {
                val str = list[i]
                val str2 = list[i + 1]
                if (i > 0) {
                    out.append('&')
                }
                out.append(str)
                if (str2 != null) {
                    out.append('=')
                    out.append(str2)
                }
            }
        }

        /**
         * A null cipher suite or protocol fails checkNotNull with IllegalStateException. The
         * null-cipher suite names and the "NONE" protocol raise IOException instead.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun handshake(session: SSLSession): TlsHandshake {
            val cipherSuite = session.cipherSuite
            checkNotNull(cipherSuite) { "cipherSuite == null" }
            if ("TLS_NULL_WITH_NULL_NULL" == cipherSuite || "SSL_NULL_WITH_NULL_NULL" == cipherSuite) {
                throw IOException("cipherSuite == $cipherSuite")
            }
            val suite = CipherSuiteSpec.forJavaName(cipherSuite)
            val protocol = session.protocol
            checkNotNull(protocol) { "tlsVersion == null" }
            if ("NONE" == protocol) {
                throw IOException("tlsVersion == NONE")
            }
            val tlsVersion = TlsVersions.forJavaName(protocol)
            // Peer certificates are read once, here. An unverified peer gives an empty list
            // instead of an exception.
            val peerCertificatesCopy = try {
                val peerCertificates = session.peerCertificates
                if (peerCertificates != null) NetUtil.immutableListOf(*peerCertificates) else emptyList()
            } catch (e: SSLPeerUnverifiedException) {
                emptyList()
            }
            // A null local-certificate array becomes an empty list. The peer lambda returns the
            // list already captured above.
            return TlsHandshake(tlsVersion, suite, session.localCertificates?.let {
                NetUtil.immutableListOf(*it)
            } ?: emptyList()) { peerCertificatesCopy }
        }

        /**
         * If the media type names a charset, the content is encoded in it and the type is kept. If
         * it names none, UTF-8 is used and the type's string form with "; charset=utf-8" appended
         * is parsed again. A null type means UTF-8 with no type.
         */
        @JvmStatic
        fun createRequestBody(mediaType: ContentType?, content: String): ByteArrayRequestBody {
            var mediaType: ContentType? = mediaType
            var charset = Charsets.UTF_8
            if (mediaType != null) {
                val mediaCharset = mediaType.charset(null)
                if (mediaCharset == null) {
                    mediaType = ContentTypes.parseOrNull("$mediaType; charset=utf-8")
                } else {
                    charset = mediaCharset
                }
            }
            val bytes = content.toByteArray(charset)
            return newRequestBody(bytes, mediaType, 0, bytes.size)
        }

        /**
         * Bounds are checked as Long, so offset plus count cannot overflow. The OR of start and
         * count is negative exactly when either one is. Example: size 10, offset 4 and count 7
         * throw, because 10 - 4 = 6 is less than 7.
         */
        @JvmStatic
        fun newRequestBody(
            content: ByteArray,
            mediaType: ContentType?,
            offset: Int,
            byteCount: Int
        ): ByteArrayRequestBody {
            val arraySize = content.size.toLong()
            val start = offset.toLong()
            val count = byteCount.toLong()
            if ((start or count) < 0 || start > arraySize || arraySize - start < count) {
                throw ArrayIndexOutOfBoundsException()
            }
            return ByteArrayRequestBody(mediaType, content, byteCount, offset)
        }

        /**
         * Builds a copy without the body only when a body exists. Null and bodiless responses are
         * returned as they are.
         */
        @JvmStatic
        fun stripResponseBody(response: NetResponse?): NetResponse? {
            return if (response?.body != null) response.newBuilder().apply { this.body = null }.build() else response
        }

        @JvmStatic
        fun parseCacheControl(headers: HeaderList): CachePolicy {
            val size = headers.size()
            var canUseHeaderValue = true
            var headerValue: String? = null
            var noCache = false
            var noStore = false
            var maxAgeSeconds = -1
            var sMaxAgeSeconds = -1
            var isPrivate = false
            var isPublic = false
            var mustRevalidate = false
            var maxStaleSeconds = -1
            var minFreshSeconds = -1
            var onlyIfCached = false
            var noTransform = false
            var immutable = false
            for (index in 0 until size) {
                val name = headers.name(index)
                val value = headers.value(index)
                if (name.equals("Cache-Control", ignoreCase = true)) {
                    // The first Cache-Control value is kept. A second one makes the raw value
                    // unusable.
                    if (headerValue == null) {
                        headerValue = value
                    } else {
                        canUseHeaderValue = false
                    }
                } else if (name.equals("Pragma", ignoreCase = true)) {
                    canUseHeaderValue = false
                } else {
                    continue
                }
                var pos = 0
                while (pos < value.length) {
                    var tokenEnd = pos
                    // A directive name ends at '=', ',' or ';'.
                    while (tokenEnd < value.length && value[tokenEnd] !in "=,;") {
                        tokenEnd++
                    }
                    val directive = value.substring(pos, tokenEnd).trim()
                    val parameter: String?
                    if (tokenEnd != value.length && value[tokenEnd] != ',' && value[tokenEnd] != ';') {
                        var paramStart = tokenEnd + 1
                        while (paramStart < value.length) {
                            val charAt = value[paramStart]
                            if (charAt != ' ' && charAt != '\t') {
                                break
                            }
                            paramStart++
                        }
                        // A quoted parameter runs to the next quote, or to the end. The separator
                        // after the closing quote then parses as an empty directive, which matches
                        // nothing.
                        if (paramStart < value.length && value[paramStart] == '\"') {
                            paramStart++
                            val closeQuote = value.indexOf('\"', paramStart).let { if (it == -1) value.length else it }
                            parameter = value.substring(paramStart, closeQuote)
                            pos = closeQuote + 1
                        } else {
                            pos = paramStart
                            while (pos < value.length && value[pos] !in ",;") {
                                pos++
                            }
                            parameter = value.substring(paramStart, pos).trim()
                        }
                    } else {
                        // Skips the ',' or ';' so that the next directive starts after it.
                        pos = tokenEnd + 1
                        parameter = null
                    }
                    if (directive.equals("no-cache", ignoreCase = true)) {
                        noCache = true
                    } else if (directive.equals("no-store", ignoreCase = true)) {
                        noStore = true
                    } else if (directive.equals("max-age", ignoreCase = true)) {
                        // If a numeric directive appears more than once, the last occurrence wins.
                        maxAgeSeconds = NetUtil.parseNonNegativeInt(-1, parameter)
                    } else if (directive.equals("s-maxage", ignoreCase = true)) {
                        sMaxAgeSeconds = NetUtil.parseNonNegativeInt(-1, parameter)
                    } else if (directive.equals("private", ignoreCase = true)) {
                        isPrivate = true
                    } else if (directive.equals("public", ignoreCase = true)) {
                        isPublic = true
                    } else if (directive.equals("must-revalidate", ignoreCase = true)) {
                        mustRevalidate = true
                    } else if (directive.equals("max-stale", ignoreCase = true)) {
                        maxStaleSeconds = NetUtil.parseNonNegativeInt(Integer.MAX_VALUE, parameter)
                    } else if (directive.equals("min-fresh", ignoreCase = true)) {
                        minFreshSeconds = NetUtil.parseNonNegativeInt(-1, parameter)
                    } else if (directive.equals("only-if-cached", ignoreCase = true)) {
                        onlyIfCached = true
                    } else if (directive.equals("no-transform", ignoreCase = true)) {
                        noTransform = true
                    } else if (directive.equals("immutable", ignoreCase = true)) {
                        immutable = true
                    }
                }
            }
            return CachePolicy(
                noCache,
                noStore,
                maxAgeSeconds,
                sMaxAgeSeconds,
                isPrivate,
                isPublic,
                mustRevalidate,
                maxStaleSeconds,
                minFreshSeconds,
                onlyIfCached,
                noTransform,
                immutable,
                if (canUseHeaderValue) headerValue else null
            )
        }
    }

    /**
     * With no argument the type is 8, a ModeToken gives 10, and any other single non-Int argument
     * gives 9.
     */
    constructor() : this(8)
    constructor(token: ModeToken) : this(10)
    constructor(marker: Any?) : this(9)
    // Modes other than the listed ones fall back to 0.
    constructor(type: Int, extra: Int) : this(
        if (type == 2 || type == 11 || type == 12 || type in 14..29) {
            // extra is unused. For example, type 20 stays 20, while 13 and 30 become 0.
            type
        } else {
            0
        }
    )

    /**
     * The cache methods store nothing. put, remove and clear do nothing and get always returns
     * null, so every lookup misses.
     */
    override fun put(type: Class<*>?, key: Any?, value: Any?) {}

    /**
     * Type 4 returns the input unchanged. Every other type wraps it in ShadowEnd, which needs a
     * ShadowSource or the cast throws.
     */
    override fun apply(o: Any): Any {
        return when (type) {
            4 -> o
            else -> ShadowEnd(o as ShadowSource)
        }
    }

    override fun remove(type: Class<*>?, key: Any?) {}

    override fun get(type: Class<*>?, key: Any?): Any? {
        return null
    }

    override fun clear() {}

    /**
     * Type 9 writes the single word "serial", and replacesColumnType is true only for it. Every
     * other type writes the IDENTITY keyword with a parenthesized 1, 1 pair.
     */
    override fun appendIdentityClause(builder: SqlBuilder) {
        when (type) {
            9 -> builder.append("serial", false)
            else -> {
                val one = 1
                builder.keyword(SqlKeyword.IDENTITY)
                builder.openParenthesis()
                builder.append(one, true)
                builder.comma()
                builder.append(one, true)
                builder.closeParenthesis()
            }
        }
    }

    /**
     * Builds "MERGE INTO table (columns) KEY (keys) SELECT values FROM DUAL" from a map of column
     * expressions to values. The table comes from the first key's declaring type, so an empty map
     * throws at next(), and that key must be an attribute.
     */
    override fun write(output: SqlOutput, value: Any) {
        val map = value as Map<*, *>
        val h = output.builder as SqlBuilder
        val tableType = ((map.keys.iterator().next() as SqlExpression) as AttributeInfo).declaringType as TableType
        var keys = tableType.keyAttributes
        // A table with no marked key attributes merges on all of its attributes.
        if (keys.isEmpty()) {
            keys = tableType.attributes
        }
        h.keyword(SqlKeyword.MERGE)
        h.keyword(SqlKeyword.INTO)
        h.tableNames(map.keys)
        h.openParenthesis()
        h.columnNames(map.keys)
        h.closeParenthesis()
        h.space()
        h.keyword(SqlKeyword.KEY)
        h.openParenthesis()
        h.commaSeparated(keys, BuilderCallback(18, h))
        h.closeParenthesis()
        h.space()
        h.keyword(SqlKeyword.SELECT)
        h.commaSeparated(map.keys, OutputCallback(this, output, map, 25, 0))
        h.space()
        h.keyword(SqlKeyword.FROM)
        h.append("DUAL", false)
    }

    override fun requiresSuffix(): Boolean {
        return false
    }

    override fun replacesColumnType(): Boolean {
        return when (type) {
            9 -> true
            else -> false
        }
    }

    override fun onFailure(error: AdError) {
        POBLog.debug("POBInstanceProvider", error.errorMessage as String?)
    }

    /**
     * Logs the response's message only when its latest_ver compares higher than the fixed
     * baseline. A missing latest_ver defaults to the baseline, compares equal and logs nothing. A
     * null response is ignored.
     */
    override fun onSuccess(o: Any?) {
        val json = o as JSONObject?
        if (json != null && compareVersions("2.6.5",
                json.optString(
                    "latest_ver",
                    "2.6.5"
                )
            ) < 0
        ) {
            POBLog.info("POBInstanceProvider", json.optString("message"))
        }
    }

    /**
     * Compares dot-separated numbers from left to right, treating missing or non-numeric parts as
     * 0. For example, "1.2" against "1.2.0" gives 0, and "1.9.2" against "1.10" is negative
     * because 9 < 10.
     */
    private fun compareVersions(a: String, b: String): Int {
        val x = a.split('.')
        val y = b.split('.')
        for (i in 0 until maxOf(x.size, y.size)) {
            val c = (x.getOrNull(i)?.trim()?.toIntOrNull() ?: 0).compareTo(y.getOrNull(i)?.trim()?.toIntOrNull() ?: 0)
            if (c != 0) return c
        }
        return 0
    }

    override fun toString(): String {
        return when (type) {
            4 -> "IdentityFunction"
            else -> super.toString()
        }
    }

    /**
     * Returns false for Connection, Keep-Alive, Proxy-Authenticate, Proxy-Authorization, TE,
     * Trailers, Transfer-Encoding and Upgrade, matched case-insensitively. Every other name
     * returns true.
     */
    fun isEndToEndHeader(headerName: String): Boolean {
        return !headerName.equals("Connection", true) && !headerName.equals("Keep-Alive", true) && !headerName.equals("Proxy-Authenticate", true) && !headerName.equals("Proxy-Authorization", true) && !headerName.equals("TE", true) && !headerName.equals("Trailers", true) && !headerName.equals(
            "Transfer-Encoding",
            true
        ) && !headerName.equals("Upgrade", true)
    }

    /**
     * Type 27 defers to ProviderSupport.isAvailable. All other types need java.vm.name to equal
     * "Dalvik" exactly and an API level of 29 or higher.
     */
    fun isSupported(): Boolean {
        return when (type) {
            27 -> ProviderSupport.isAvailable
            else -> System.getProperty("java.vm.name") == "Dalvik" && Build.VERSION.SDK_INT >= 29
        }
    }
}
