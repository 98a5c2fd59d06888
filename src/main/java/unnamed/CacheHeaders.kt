package unnamed

/**
 * Headers that tell the normalized cache how to treat one read or write, by name; none by default.
 */
class CacheHeaders(val headers: Map<String, String> = emptyMap())
