package unnamed

/** A query's arguments: a text key, an adapted value and a text, bound in that order. */
interface KeyValueTextQuery {
    val key: String?
    val value: Any
    val text: String?
}
