package unnamed

/** A newsletter the user can subscribe to from the profile. */
data class NewsletterItem(
    val id: String,
    val name: String,
    val title: String?,
    val description: String?,
    val subscribed: Boolean,
)
