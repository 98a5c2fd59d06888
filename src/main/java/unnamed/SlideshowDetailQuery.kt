/*
 * Describes the SlideshowDetail GraphQL query for the Apollo runtime: its name, id, document text,
 * variables, response adapter and root field selections. Callers pass an article filter and an
 * optional limit; serializeVariables writes both into the request, and SlideshowAdapter2 parses
 * the response. Equality and hashing depend only on those two inputs, so instances built with
 * equal inputs compare equal and hash alike.
 */
package unnamed

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.NullableIntAdapter

class SlideshowDetailQuery(
  val where: WhereArticleInput,
  val limit: Optional<Int?>
) : Query<SlideshowData2> {
  override fun name(): String = "SlideshowDetail"

  override fun id(): String = OPERATION_ID

  // The shared companion's variant selects which operation document is returned.
  override fun document(): String = when (operationCompanion.kind) {
    // Kind 6 yields the MobileNewsList text, which takes where, cursor, limit and sort; any other
    // kind yields DOCUMENT.
    6 -> "query MobileNewsList(\$where: WhereArticlesInput, \$cursor: String, \$limit: Int, \$sort: SortInput) { newsList: articles(where: \$where, limit: \$limit, after: \$cursor, sort: \$sort) { edges { __typename ...NewsItemIndexed } } }  fragment UrlInfo on Url { publicId path(where: { type: { eq: ABSOLUTE }  } ) }  fragment Category on Category { id title slug url { __typename ...UrlInfo } __typename }  fragment Tag on Tag { id title slug }  fragment Slideshow on Media { title url urlTemplate credit ratio }  fragment Picture on Media { url urlTemplate credit caption ratio }  fragment Video on Media { id title providerName caption }  fragment NewsItem on Article { id category { __typename ...Category id } url { __typename ...UrlInfo } title publishedAt editedAt format qualifiers { id slug title } body { readingTime } tags(where: { type: { eq: TAG }  } ) { __typename ...Tag } slideshows: medias(where: { type: { eq: SLIDESHOW }  } ) { __typename ...Slideshow } pictures: medias(where: { type: { eq: IMAGE }  } ) { __typename ...Picture } videos: medias(where: { type: { eq: VIDEO }  } ) { __typename ...Video } __typename }  fragment NewsItemIndexed on ArticleEdge { cursor item: node { __typename ...NewsItem id } }"
    else -> DOCUMENT
  }

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters
  ): Unit {
    // where is declared non-null in DOCUMENT, so it is written on every call.
    writer.name("where")
    BrandObjectAdapter.obj().toJson(writer, customScalarAdapters, where)
    // An Absent limit omits the key entirely, while Present(null) writes an explicit null.
    if (limit is Optional.Present) {
      writer.name("limit")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, limit)
    }
  }

  /**
   * Response parsing starts from the data object through SlideshowAdapter2.
   */
  override fun adapter(): Adapter<SlideshowData2> = SlideshowAdapter2.obj()

  override fun rootField(): CompiledField {
    // Builds the root data field on the query root type, carrying
    // ArticleSelections3.articleSelections as its selections.
    return compiledField(
      "data",
      QueryRootType.queryType,
      null,
      emptyList(),
      emptyList(),
      ArticleSelections3.articleSelections
    )
  }

  /**
   * Compares only where and limit, the same two fields hashCode combines.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SlideshowDetailQuery) return false
    if (where != other.where) return false
    if (limit != other.limit) return false
    return true
  }

  override fun hashCode(): Int {
    // Uses the 31-multiplier combination; for hashes 5 and 7 the result is 31 * 5 + 7 = 162.
    var result = where.hashCode()
    result = 31 * result + limit.hashCode()
    return result
  }

  override fun toString(): String =
      "SlideshowDetailQuery(where=$where, limit=$limit)"

  companion object {
    @JvmField
    val operationCompanion: Version = Version(10, 0)

    /**
     * Returned by id() as this operation's identifier.
     */
    val OPERATION_ID: String = "b328bd41d52b1ff4b1d4d35fb85fdf35eb0d24c9114f540257f69913b0ab439c"

    /**
     * $limit is applied only to relatedDocuments, not to the article lookup, and $where is
     * required.
     */
    val DOCUMENT: String = "query SlideshowDetail(\$where: WhereArticleInput!, \$limit: Int) { slideshow: article(where: \$where) { __typename ...SlideshowDetail relatedContent: relatedDocuments(where: { type: { eq: ARTICLE }  format: { eq: SLIDESHOW }  } , limit: \$limit) { total edges { item: node { __typename ... on Article { __typename ...SlideshowItem id } ... on Author { id } ... on Category { id } ... on Person { id } ... on Recipe { id } ... on RecipeCategory { id } } } } id } }  fragment UrlInfo on Url { publicId path(where: { type: { eq: ABSOLUTE }  } ) }  fragment Category on Category { id title slug url { __typename ...UrlInfo } __typename }  fragment Slideshow on Media { title url urlTemplate credit ratio }  fragment SlideshowItem on Article { id title publishedAt categories { __typename ...Category id } slideshow { media { __typename ...Slideshow } } info: slideshowsDocuments { total } __typename }  fragment Picture on Media { url urlTemplate credit caption ratio }  fragment SlideshowPage on Slideshow { title url media { __typename ...Picture } credit }  fragment SlideshowDetail on Article { __typename ...SlideshowItem url { __typename ...UrlInfo } content: slideshows { __typename ...SlideshowPage } id }"
  }
}
