package unnamed

/** A linked category as the GraphQL API returns it: id, optional title and slug, and its url. */
data class Link(
    val __typename: String,
    val id: String,
    val title: String?,
    val slug: String?,
    val url: UrlSummary?,
)
