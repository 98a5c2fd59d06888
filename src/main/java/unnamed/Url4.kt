package unnamed

/**
 * Mirrors the GraphQL object; __typename keeps the response's type name next to the shared
 * UrlSource values.
 */
data class Url(
  val __typename: String,
  override val publicId: String?,
  override val path: String?,
) : UrlSource
