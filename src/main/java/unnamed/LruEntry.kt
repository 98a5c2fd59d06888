package unnamed

/** A node of [LruCache]'s doubly linked recency list. */
class LruEntry {
    var key: Any? = null
    var value: Any? = null
    var prev: LruEntry? = null
    var next: LruEntry? = null
}
