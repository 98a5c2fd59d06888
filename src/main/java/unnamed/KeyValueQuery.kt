package unnamed

/** A query's arguments: a text key and a value bound through the long parameter adapter. */
interface KeyValueQuery {
    val key: String?
    val value: Any
}
