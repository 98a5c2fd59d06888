package unnamed

/** A query's arguments: a text key, an adapted value and a number, bound in that order. */
interface KeyValueLimitQuery {
    val key: String?
    val value: Any
    val number: Long?
}
