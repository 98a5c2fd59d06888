/*
 * Decides, from an outgoing request and an optional cached response, whether to answer from the
 * cache, from the network, or with a conditional network request. The constructor scans the cached
 * response's headers once into the fields below. compute then combines those fields with the
 * cache-control directives of both sides. It returns a CacheDecision whose first argument is null
 * when the cache alone answers, and whose second is null when the network must be used.
 */
package unnamed

import java.util.Date
import java.util.concurrent.TimeUnit

class CacheStrategyFactory(@JvmField val request: OutgoingRequest, @JvmField val cachedResponse: CachedResponse?) {
    @JvmField var sentRequestMillis = 0L
    @JvmField var receivedResponseMillis = 0L
    @JvmField var servedDate: Date? = null
    @JvmField var servedDateString: String? = null
    @JvmField var expires: Date? = null
    @JvmField var lastModified: Date? = null
    @JvmField var lastModifiedString: String? = null
    @JvmField var etag: String? = null
    /**
     * A value of -1 means there was no Age header, or that it was not a number.
     */
    @JvmField var ageSeconds = -1

    init {
        cachedResponse?.let {
            this.sentRequestMillis = it.sentRequestAtMillis
            this.receivedResponseMillis = it.receivedResponseAtMillis

            val headers = it.responseHeaders
            val size = headers.size()

            for (i in 0 until size) {
                val s = headers.name(i)

                if (s.equals("Date", ignoreCase = true)) {
                    servedDate = headers.get("Date")?.let(HttpDates::parse)
                    servedDateString = headers.value(i)
                } else if (s.equals("Expires", ignoreCase = true)) {
                    expires = headers.get("Expires")?.let(HttpDates::parse)
                } else if (s.equals("Last-Modified", ignoreCase = true)) {
                    lastModified = headers.get("Last-Modified")?.let(HttpDates::parse)
                    lastModifiedString = headers.value(i)
                } else if (s.equals("ETag", ignoreCase = true)) {
                    etag = headers.value(i)
                } else if (s.equals("Age", ignoreCase = true)) {
                    val s1 = headers.value(i)
                    val l = s1.toLongOrNull()

                    // Age values are clamped into Int range, so "9999999999" becomes
                    // Int.MAX_VALUE, "-5" becomes 0 and "abc" stays -1.
                    ageSeconds = if (l != null) {
                        when {
                            l > 2147483647L -> Int.MAX_VALUE
                            l < 0L -> 0
                            else -> l.toInt()
                        }
                    } else {
                        -1
                    }
                }
            }
        }
    }

    fun compute(): CacheDecision {
        val a = request
        val b = cachedResponse ?: return CacheDecision(a, null)

        // An HTTPS request may not be answered by a cached response that was not received over
        // TLS.
        if (a.url.isHttps && !b.isTls) {
            return CacheDecision(a, null)
        }

        val responseCaching = b.cacheControl.getValue() as CacheControlDirectives

        // no-store on either side, or "Vary: *", sends the request to the network unchanged.
        if (!a.cacheControl().noStore && !(b.cacheControl.getValue() as CacheControlDirectives).noStore && b.responseHeaders.get("Vary") != "*") {
            val requestCaching = a.cacheControl()

            // If the caller already asked for no-cache or sent its own validator, its request goes
            // out as is.
            if (requestCaching.noCache || a.header("If-Modified-Since") != null || a.header("If-None-Match") != null) {
                return CacheDecision(a, null)
            } else {
                var j: Long
                val l1 = receivedResponseMillis
                var l = 0L

                // The response's age starts as the received time minus the Date header, floored at
                // 0. The Age header raises it if larger, then the response duration and the time
                // since receipt are added. Example: served at 1000, sent at 2500, received at
                // 3000, now 4000, no Age header: 2000 + 500 + 1000 = 3500 ms.
                this.servedDate?.let {
                    l = Math.max(0L, l1 - it.time)
                }

                if (ageSeconds != -1) {
                    l = Math.max(l, TimeUnit.SECONDS.toMillis(ageSeconds.toLong()))
                }

                // add the response duration and the time the response has been resident since
                l += (l1 - sentRequestMillis) + ((Clocks.now.invoke() as Number).toLong() - l1)
                // The freshness lifetime comes from max-age first. Next comes Expires minus the
                // served (or received) time, floored at 0. Without Last-Modified it is zero, and
                // otherwise it is a heuristic.
                val c1 = (b.cacheControl.getValue() as CacheControlDirectives).maxAgeSeconds

                when {
                    c1 != -1 -> {
                        j = TimeUnit.SECONDS.toMillis(c1.toLong())
                    }

                    this.expires != null -> {
                        val l2 =
                            if (this.servedDate != null) this.servedDate!!.time else l1
                        j = this.expires!!.time - l2

                        if (j <= 0L) {
                            j = 0L
                        }
                    }

                    this.lastModified == null -> {
                        j = 0L
                    }

                    else -> {
                        val url = a.url
                        val g = url.queryNamesAndValues
                        val q = if (g == null) null else StringBuilder().also { sb ->
                            UrlUtils.appendQueryString(g, sb)
                        }.toString()

                        // URLs with a query string get no heuristic freshness.
                        if (q != null) {
                            j = 0L
                        } else {
                            val l2 =
                                if (this.servedDate != null) this.servedDate!!.time else this.sentRequestMillis
                            val dateDiff =
                                l2 - this.lastModified!!.time
                            // The heuristic is a tenth of how old the content was when served. For
                            // example, last modified at 0 and served at 100000 gives 10000 ms.
                            j = if (dateDiff > 0L) (dateDiff / 10) else 0L
                        }
                    }
                }

                val c2 = requestCaching.maxAgeSeconds

                if (c2 != -1) {
                    // A request max-age can only shorten the lifetime.
                    j = Math.min(j, TimeUnit.SECONDS.toMillis(c2.toLong()))
                }

                // min-fresh demands extra remaining freshness. max-stale tolerates extra age, but
                // only when the response does not require revalidation.
                val l2 = if (requestCaching.minFreshSeconds != -1) TimeUnit.SECONDS.toMillis(requestCaching.minFreshSeconds.toLong()) else 0L
                val l3 = if (!responseCaching.mustRevalidate && requestCaching.maxStaleSeconds != -1) {
                    TimeUnit.SECONDS.toMillis(requestCaching.maxStaleSeconds.toLong())
                } else {
                    0L
                }

                // The comparison is strictly less-than. With age 3500, lifetime 10000 and no
                // request limits, the cache answers alone.
                if (!responseCaching.noCache && l + l2 < j + l3) {
                    return CacheDecision(null, b)
                } else {
                    // The validator is picked in order: ETag, then Last-Modified, then the Date
                    // header. With none of them, a plain network request is made.
                    val j1 = etag
                    val s: String
                    val name: String

                    if (j1 != null) {
                        s = j1
                        name = "If-None-Match"
                    } else if (lastModified != null) {
                        s = lastModifiedString!!
                        name = "If-Modified-Since"
                    } else {
                        if (servedDate == null) return CacheDecision(a, null)

                        s = servedDateString!!
                        name = "If-Modified-Since"
                    }

                    // The conditional request copies the original with one added header, and the
                    // cached response is returned alongside it.
                    val builder = a.newBuilder()
                    builder.header(name, s)
                    val conditionalRequest = builder.build()
                    return CacheDecision(conditionalRequest, b)
                }
            }
        } else {
            return CacheDecision(a, null)
        }
    }
}
