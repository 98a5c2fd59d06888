package unnamed

/** Where a placeholder stands in a request: its name, its index path, and the call it belongs to. */
data class PlaceholderRef(
    val name: String,
    val path: List<Any?>,
    val args: List<*>?,
    val label: String?,
)
