package unnamed

/** The client configuration that sign-in requests name by [id]. */
data class ContentConfig(val id: String)
