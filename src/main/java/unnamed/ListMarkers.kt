package unnamed

/**
 * Markers stored in the links of a lock-free list.
 */
object ListMarkers {
    // Put in a node's next link once the list is closed
    @JvmField
    val CLOSED: Any = object {
        override fun toString(): String = "CLOSED"
    }
}
