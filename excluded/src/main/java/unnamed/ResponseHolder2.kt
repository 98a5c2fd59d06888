package unnamed

data class Data(
    val response: AuthCredentials?
) : DataHolder {
    /**
     * Format matches the data-class default for this single field.
     */
    override fun toString(): String = "Data(response=$response)"
}
