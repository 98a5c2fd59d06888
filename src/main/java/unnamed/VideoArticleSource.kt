package unnamed

/**
 * The source of a video article as the GraphQL API returns it: __typename, then an optional id and title.
 */
data class VideoArticleSource(
    val __typename: String,
    val id: String?,
    val title: String?,
)
