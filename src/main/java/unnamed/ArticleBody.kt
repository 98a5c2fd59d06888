/*
 * Data holder for ArticleBodyFragment: reading time, GraphQL type name, optional default content.
 */
package unnamed
import unnamed.DefaultContent as Default

public data class ArticleBody(
  override val readingTime: Double?,
  public val __typename: String,
  public val default: Default?,
) : ArticleBodyFragment
