package unnamed

data class ResponseHolder(val response: ge5?) : e77 {
    /**
     * Reports itself as "Data", not as ResponseHolder.
     */
    override fun toString(): String = "Data(response=$response)"
}
