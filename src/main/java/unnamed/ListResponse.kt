package unnamed

/** Response data holding a list of messages, each possibly null. */
class ListResponse(response: List<*>?) {
    @Suppress("UNCHECKED_CAST")
    val response: List<MessageResponse?>? = response as List<MessageResponse?>?

    override fun equals(other: Any?): Boolean = other is ListResponse && response == other.response

    override fun hashCode(): Int = response?.hashCode() ?: 0

    override fun toString(): String = "Data(response=$response)"
}
