package unnamed

/** A video of a news detail: the provider's video id, the provider name and an optional title. */
data class NewsVideo(
    val id: String,
    val provider: String?,
    val title: String?,
)
