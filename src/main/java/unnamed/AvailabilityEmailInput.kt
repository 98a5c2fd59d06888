package unnamed

/** The response object of the availability check: whether the email is available, and the email. */
data class AvailabilityEmailInput(
    val available: Boolean?,
    val email: String?,
)
