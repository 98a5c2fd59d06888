package unnamed

/** A content node of a list query: its GraphQL type name, id, title, slug and url. */
data class ContentItem(
    val typename: String,
    val id: String,
    val title: String?,
    val slug: String?,
    val url: Url2?,
)
