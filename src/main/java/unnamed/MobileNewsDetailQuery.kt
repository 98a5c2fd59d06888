/*
 * Apollo query operation that fetches one article's detail through a where filter. document
 * supplies the GraphQL text, and serializeVariables writes the single where variable. adapter
 * parses the response data into NewsDetailData, and rootField describes the root selection tree.
 * id returns a fixed operation identifier and name returns the operation name, so both must stay
 * consistent with the document text.
 */
package unnamed

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.Adapter

data class MobileNewsDetailQuery(
  val where: WhereArticleInput
) : Query<NewsDetailData> {

  /**
   * The text is chosen by VERSION.kind: kind 2 gives the MobileNewsDetail operation, and any other
   * kind gives a slideshow list operation. Every fragment that a text spreads is defined after the
   * operation in the same string, because GraphQL requires each spread fragment to be defined in
   * the same document. Adding a spread therefore means adding its fragment definition too.
   */
  override fun document(): String = when (VERSION.kind) {
    2 -> "query MobileNewsDetail(\$where: WhereArticleInput!) { newsDetail: article(where: \$where) { __typename ...NewsDetail id } }  fragment UrlInfo on Url { publicId path(where: { type: { eq: ABSOLUTE }  } ) }  fragment Category on Category { id title slug url { __typename ...UrlInfo } __typename }  fragment Tag on Tag { id title slug }  fragment Slideshow on Media { title url urlTemplate credit ratio }  fragment Picture on Media { url urlTemplate credit caption ratio }  fragment Video on Media { id title providerName caption }  fragment NewsItem on Article { id category { __typename ...Category id } url { __typename ...UrlInfo } title publishedAt editedAt format qualifiers { id slug title } body { readingTime } tags(where: { type: { eq: TAG }  } ) { __typename ...Tag } slideshows: medias(where: { type: { eq: SLIDESHOW }  } ) { __typename ...Slideshow } pictures: medias(where: { type: { eq: IMAGE }  } ) { __typename ...Picture } videos: medias(where: { type: { eq: VIDEO }  } ) { __typename ...Video } __typename }  fragment HtmlContent on DraftToHtml { readingTime default { html scripts } }  fragment Author on Author { id name firstName lastName avatarUrl __typename }  fragment Source on ArticleSource { id title }  fragment NewsDetail on Article { __typename ...NewsItem lead { __typename ...HtmlContent } authors { __typename ...Author id } body { __typename ...HtmlContent } source { __typename ...Source } id }"
    else -> "query SlideshowList(\$where: WhereArticlesInput!, \$cursor: String, \$limit: Int, \$sort: SortInput) { slideshows: articles(where: \$where, limit: \$limit, after: \$cursor, sort: \$sort) { edges { __typename ...SlideshowItemIndexed } } }  fragment UrlInfo on Url { publicId path(where: { type: { eq: ABSOLUTE }  } ) }  fragment Category on Category { id title slug url { __typename ...UrlInfo } __typename }  fragment Slideshow on Media { title url urlTemplate credit ratio }  fragment SlideshowItem on Article { id title publishedAt categories { __typename ...Category id } slideshow { media { __typename ...Slideshow } } info: slideshowsDocuments { total } __typename }  fragment SlideshowItemIndexed on ArticleEdge { cursor item: node { __typename ...SlideshowItem id } }"
  }

  override fun name(): String = "MobileNewsDetail"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The name must match the $where variable declared in the document. The value is written as an
    // object through BrandObjectAdapter.
    writer.name("where")
    BrandObjectAdapter.obj().toJson(writer, customScalarAdapters, where)
  }

  override fun adapter(): Adapter<NewsDetailData> = NewsDetailAdapter.obj()

  override fun rootField(): CompiledField {
    val type = QueryRootType.queryType
    val selections = ArticleSelections4.root
    // The root field is named data, has the query root type, and uses ArticleSelections4.root as
    // its selections.
    return compiledField("data", type, null, emptyList(), emptyList(), selections)
  }

  override fun id(): String = "a5422ecefec2aaec776cb8860bdc744c555561865604f44466661f51f79989d6"

  companion object {
    /**
     * document checks kind on this value to decide which text to return.
     */
    val VERSION: Version = Version(2, 0)
  }
}
