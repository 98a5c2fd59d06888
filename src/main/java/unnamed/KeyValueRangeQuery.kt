package unnamed

/** A query's arguments: a text key, an adapted value and two numbers, bound in that order. */
interface KeyValueRangeQuery {
    val key: String?
    val value: Any
    val firstNumber: Long?
    val secondNumber: Long?
}
