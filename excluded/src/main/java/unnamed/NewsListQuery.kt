/*
 * Describes a GraphQL query that fetches a page of articles, driven by four optional variables: a
 * filter, a cursor, a limit and a sort. It implements GraphQLQuery by supplying an operation id, a
 * document text and a name, writing its variables to JSON, and giving the root field and adapter
 * that turn the response into NewsListData. The document text depends on the kind of the shared
 * companion DEFAULT_ADAPTER, so every instance returns the same text. Equality, hashing and
 * toString all cover the same four variables, so instances behave as values.
 */
package unnamed

import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Each variable is wrapped in Optional and may also hold null, so a caller chooses per variable
 * whether to send it at all.
 */
class NewsListQuery(
    val where: Optional<WhereArticlesInput?>,
    val cursor: Optional<String?>,
    val limit: Optional<Int?>,
    val sort: Optional<SortInput?>,
) : GraphQLQuery<NewsListData> {

    /**
     * Fixed operation identifier sent instead of the full document when the server already knows
     * it.
     */
    override fun id(): String {
        return "1c5614f41e4472d25548ce07082aa179674087ba1e7c7e27b5fae693a0fffca8"
    }

    override fun rootField(): CompiledField {
        // The root is named "data", typed as the query root type, and carries two empty lists and
        // the NewsListSelections.root selection set.
        val type = QueryRootType.queryType
        val empty = emptyList<Nothing>()
        val selections = NewsListSelections.root
        return compiledField("data", type, null, empty, empty, selections)
    }

    /**
     * The response is parsed through NewsListAdapter2 wrapped with obj(), which yields the
     * NewsListData declared as this query's result type.
     */
    override fun adapter(): Adapter<NewsListData> = NewsListAdapter2.obj()

    // The companion is shared, its kind selects which document is returned
    override fun document(): String {
        // With kind 6 this returns the MobileNewsList text, which matches name(); any other kind
        // returns the SlideshowDetail text, whose variables and root field differ from this
        // class's.
        return when (DEFAULT_ADAPTER.kind) {
            6 -> "query MobileNewsList(\$where: WhereArticlesInput, \$cursor: String, \$limit: Int, \$sort: SortInput) { newsList: articles(where: \$where, limit: \$limit, after: \$cursor, sort: \$sort) { edges { __typename ...NewsItemIndexed } } }  fragment UrlInfo on Url { publicId path(where: { type: { eq: ABSOLUTE }  } ) }  fragment Category on Category { id title slug url { __typename ...UrlInfo } __typename }  fragment Tag on Tag { id title slug }  fragment Slideshow on Media { title url urlTemplate credit ratio }  fragment Picture on Media { url urlTemplate credit caption ratio }  fragment Video on Media { id title providerName caption }  fragment NewsItem on Article { id category { __typename ...Category id } url { __typename ...UrlInfo } title publishedAt editedAt format qualifiers { id slug title } body { readingTime } tags(where: { type: { eq: TAG }  } ) { __typename ...Tag } slideshows: medias(where: { type: { eq: SLIDESHOW }  } ) { __typename ...Slideshow } pictures: medias(where: { type: { eq: IMAGE }  } ) { __typename ...Picture } videos: medias(where: { type: { eq: VIDEO }  } ) { __typename ...Video } __typename }  fragment NewsItemIndexed on ArticleEdge { cursor item: node { __typename ...NewsItem id } }"
            else -> "query SlideshowDetail(\$where: WhereArticleInput!, \$limit: Int) { slideshow: article(where: \$where) { __typename ...SlideshowDetail relatedContent: relatedDocuments(where: { type: { eq: ARTICLE }  format: { eq: SLIDESHOW }  } , limit: \$limit) { total edges { item: node { __typename ... on Article { __typename ...SlideshowItem id } ... on Author { id } ... on Category { id } ... on Person { id } ... on Recipe { id } ... on RecipeCategory { id } } } } id } }  fragment UrlInfo on Url { publicId path(where: { type: { eq: ABSOLUTE }  } ) }  fragment Category on Category { id title slug url { __typename ...UrlInfo } __typename }  fragment Slideshow on Media { title url urlTemplate credit ratio }  fragment SlideshowItem on Article { id title publishedAt categories { __typename ...Category id } slideshow { media { __typename ...Slideshow } } info: slideshowsDocuments { total } __typename }  fragment Picture on Media { url urlTemplate credit caption ratio }  fragment SlideshowPage on Slideshow { title url media { __typename ...Picture } credit }  fragment SlideshowDetail on Article { __typename ...SlideshowItem url { __typename ...UrlInfo } content: slideshows { __typename ...SlideshowPage } id }"
        }
    }

    override fun name(): String {
        return "MobileNewsList"
    }

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // The whole query is passed to the helper rather than single fields, so the helper decides
        // which Optional variables reach the writer.
        InputAdapters.writeFilterInput(writer, customScalarAdapters, this)
    }

    /**
     * Equality and hash both cover all four variables, so two queries with the same inputs are
     * treated as the same request.
     */
    override fun equals(obj: Any?): Boolean {
        // An identity match returns early; otherwise the checks stop at the first variable that
        // differs, and the order of the checks does not change the result.
        if (this === obj) {
            return true
        }
        if (obj !is NewsListQuery) {
            return false
        }
        if (this.where != obj.where) {
            return false
        } else if (this.cursor != obj.cursor) {
            return false
        } else if (this.limit != obj.limit) {
            return false
        } else return this.sort == obj.sort
    }

    override fun hashCode(): Int {
        // Standard 31-multiplier combination in declaration order: where, cursor, limit, sort.
        val result = (this.where.hashCode() * 31 + this.cursor.hashCode()) * 31 + this.limit.hashCode()
        // For example, hashes 1, 2, 3 and 4 give (1*31+2)=33, 33*31+3=1026, and 1026*31+4=31810;
        // larger values wrap around silently in Int arithmetic.
        return result * 31 + this.sort.hashCode()
    }

    override fun toString(): String {
        // The prefix carries a Query suffix that name() lacks, so the output reads as
        // MobileNewsListQuery(where=…, cursor=…, limit=…, sort=…).
        val builder = StringBuilder("MobileNewsListQuery(where=")
        builder.append(this.where).append(", cursor=").append(this.cursor).append(", limit=")
            .append(this.limit).append(", sort=").append(this.sort).append(')')
        return builder.toString()
    }

    companion object {
        @JvmField
        val DEFAULT_ADAPTER = Version(6, 0)
    }
}
