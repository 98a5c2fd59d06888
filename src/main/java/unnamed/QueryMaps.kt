package unnamed

import java.io.UnsupportedEncodingException
import java.net.URLDecoder

/**
 * Parses a query string such as an install referrer ("utm_source=a&utm_medium=b") into its
 * decoded keys and values; a pair without '=' maps to an empty value.
 */
@Throws(UnsupportedEncodingException::class)
fun String.toQueryMap(): Map<String, String> {
    val map = LinkedHashMap<String, String>()
    for (pair in split('&')) {
        if (pair.isEmpty()) continue
        val index = pair.indexOf('=')
        val key = if (index >= 0) pair.substring(0, index) else pair
        val value = if (index >= 0) pair.substring(index + 1) else ""
        map[URLDecoder.decode(key, "UTF-8")] = URLDecoder.decode(value, "UTF-8")
    }
    return map
}
