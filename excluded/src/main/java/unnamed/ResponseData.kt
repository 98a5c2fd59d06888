package unnamed

data class ResponseData(val response: ResponsePayload?) : Operation.Data {
    /**
     * Prints as "Data(...)" rather than using the class name.
     */
    override fun toString(): String = "Data(response=$response)"
}
