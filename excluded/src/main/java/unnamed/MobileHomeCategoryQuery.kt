/*
 * Describes the GraphQL operation "MobileHomeCategory", which fetches two article lists with the
 * same filter and limit. The first list is sorted by publishedAt, newest first. The second is
 * sorted in descending order on the field the caller chooses. The class holds the three variables
 * and supplies the query text and a fixed id. It hands variable writing to
 * InputAdaptersOtherWriters and response parsing to MobileHomeCategoryDataAdapter. Equality,
 * hashing and toString use only the three variables.
 */
package unnamed

import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class MobileHomeCategoryQuery(
    where: Optional.Present,
    mostPopularSort: SortableField,
    limit: Optional.Present
) :
    GraphQLQuery<HomeNewsData> {
    /**
     * Constructor parameters are Optional.Present while the stored properties are Optional<Any?>;
     * the assignment compiles only because the former is accepted as the latter.
     */
    val where: Optional<Any?> = where
    /**
     * This value is required and becomes $mostPopularSort, the field on which the mostPopularNews
     * list is sorted.
     */
    val mostPopularSort: SortableField = mostPopularSort
    /**
     * One limit applies to both lists at once.
     */
    val limit: Optional<Any?> = limit

    /**
     * Describes the root field "data" with ArticleSelections.rootSelections as its selections; the
     * remaining arguments are passed as null or empty lists.
     */
    override fun rootField(): CompiledField {
        return compiledField(
            "data",
            Utils.objectSelectionFromSource(
                QueryRootType.version, "data", "name", "type"
            ),
            null,
            emptyList(),
            emptyList(),
            ArticleSelections.rootSelections
        )
    }

    /**
     * The object-wrapped adapter handles the enclosing JSON object, while
     * MobileHomeCategoryDataAdapter reads only the two fields inside it.
     */
    override fun adapter(): ObjectAdapter<HomeNewsData> {
        var defaultValue = MobileHomeCategoryDataAdapter.obj()
        return defaultValue
    }

    override fun name(): String {
        return "MobileHomeCategory"
    }

    /**
     * The id is constant and the same for every instance, whatever the variables.
     */
    override fun id(): String {
        return "af9af2cb3d2a21d95912b885634f4e7b1a93c51cb9ef69212cd3e4831f2eec3a"
    }

    /**
     * Both aliased articles selections share $where and $limit. recentNews hard-codes the sort
     * field publishedAt, while mostPopularNews takes $mostPopularSort. Both select edges under the
     * alias content using the NewsItemIndexed fragment, and every fragment it depends on follows
     * the query text. The backslashes before $ stop Kotlin from reading $where and the other
     * variables as string templates.
     */
    override fun document(): String {
        return "query MobileHomeCategory(\$where: WhereArticlesInput, \$mostPopularSort: SortableField!, \$limit: Int) { recentNews: articles(where: \$where, limit: \$limit, sort: { field: publishedAt order: DESC } ) { content: edges { __typename ...NewsItemIndexed } } mostPopularNews: articles(where: \$where, limit: \$limit, sort: { field: \$mostPopularSort order: DESC } ) { content: edges { __typename ...NewsItemIndexed } } }  fragment UrlInfo on Url { publicId path(where: { type: { eq: ABSOLUTE }  } ) }  fragment Category on Category { id title slug url { __typename ...UrlInfo } __typename }  fragment Tag on Tag { id title slug }  fragment Slideshow on Media { title url urlTemplate credit ratio }  fragment Picture on Media { url urlTemplate credit caption ratio }  fragment Video on Media { id title providerName caption }  fragment NewsItem on Article { id category { __typename ...Category id } url { __typename ...UrlInfo } title publishedAt editedAt format qualifiers { id slug title } body { readingTime } tags(where: { type: { eq: TAG }  } ) { __typename ...Tag } slideshows: medias(where: { type: { eq: SLIDESHOW }  } ) { __typename ...Slideshow } pictures: medias(where: { type: { eq: IMAGE }  } ) { __typename ...Picture } videos: medias(where: { type: { eq: VIDEO }  } ) { __typename ...Video } __typename }  fragment NewsItemIndexed on ArticleEdge { cursor item: node { __typename ...NewsItem id } }"
    }

    /**
     * The whole query object is passed in, so the writer can read where, mostPopularSort and limit
     * from it.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        InputAdaptersOtherWriters.writeMostPopularInput(writer, customScalarAdapters, this)
    }

    override fun `equals`(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MobileHomeCategoryQuery) return false
        // Two queries are equal only when all three variables are equal, which matches the fields
        // combined in hashCode.
        if (where != (other as MobileHomeCategoryQuery).where) return false
        if (mostPopularSort != other.mostPopularSort) return false
        if (limit != other.limit) return false
        return true
    }

    override fun `hashCode`(): Int {
        // Folds the fields in the order where, mostPopularSort, limit, multiplying by 31 at each
        // step. The result is (h(where)·31 + h(sort))·31 + h(limit).
        var i = (where.hashCode() * 31 + mostPopularSort.hashCode()) * 31 + limit.hashCode()
        return i
    }

    /**
     * Produces text such as "MobileHomeCategoryQuery(where=…, mostPopularSort=…, limit=…)", using
     * each value's own toString.
     */
    override fun `toString`(): String {
        var stringBuilder = StringBuilder()
        stringBuilder.append("MobileHomeCategoryQuery(where=")
        stringBuilder.append(where)
        stringBuilder.append(", mostPopularSort=")
        stringBuilder.append(mostPopularSort)
        stringBuilder.append(", limit=")
        stringBuilder.append(limit)
        stringBuilder.append(')')
        return stringBuilder.toString()
    }
}
