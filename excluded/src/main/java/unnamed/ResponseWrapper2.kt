package unnamed

data class ObSerializable(@JvmField val response: ResponsePayload?) : ResponseState {
    /**
     * Prints "Data(...)" in place of the default data class name.
     */
    override fun toString(): String {
        return "Data(response=$response)"
    }
}
