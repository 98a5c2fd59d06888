package unnamed

/**
 * readingTime may be null when the body has no computed reading time.
 */
public data class Body(
  override val readingTime: Double?,
  public val __typename: String,
  public val default: Default?,
) : ArticleBodyFragment
