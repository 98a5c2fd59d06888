package unnamed

/** One newsletter consent: its id and the raw name of its GraphQL status enum. */
data class ConsentItem(
    val id: String,
    val status: String,
)
