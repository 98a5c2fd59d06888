package unnamed

/** The signed-in account a connector login returns. */
data class ConnectedUser(
    val id: String?,
    val emailAddress: String?,
)
