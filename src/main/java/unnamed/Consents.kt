package unnamed

/** The newsletter consents of the account; both the list and each entry may be null. */
data class Consents(
    val consents: List<ConsentItem?>?,
)
