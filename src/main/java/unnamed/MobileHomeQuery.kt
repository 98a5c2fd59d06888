/*
 * Describes the MobileHome GraphQL query as an operation object: it exposes the operation id, name
 * and text, and writes its single where variable. It hands back HomeQueryAdapter to parse the
 * response into HomeData2, and a compiled root field for the response data.
 */
package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField

import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter

data class MobileHomeQuery(
    val `where`: WhereCategoryInput,
) : GraphQLQuery<HomeData2> {
    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME

    override fun document(): String = OPERATION_DOCUMENT

    /**
     * Writes only the where key, which must match the $where variable declared in
     * OPERATION_DOCUMENT; the name is written before its value.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
      writer.name("where")
        ItemJsonAdapter.obj().toJson(writer, customScalarAdapters, `where`)
    }

    override fun adapter(): Adapter<HomeData2> = HomeQueryAdapter.obj()

    /**
     * The root field named data carries no alias, condition or arguments, and its children come
     * from CategoryQuery.rootFields.
     */
    override fun rootField(): CompiledField = compiledField(
        name = "data",
        type = QueryRootType.queryType,
        alias = null,
        condition = emptyList(),
        `arguments` = emptyList(),
        selections = CategoryQuery.rootFields
    )

    companion object {
        const val OPERATION_ID: String =
            "0cee907efbe0ed46979cbdf26b5c62391b3e876de027fe69de81deab0a564db2"

        const val OPERATION_NAME: String = "MobileHome"

        // In this string ${'$'} yields a literal dollar sign, since a bare $ before where would
        // start a Kotlin string template; the query also renames category to home.
        const val OPERATION_DOCUMENT: String =
            "query MobileHome(${'$'}where: WhereCategoryInput!) { home: category(where: ${'$'}where) { __typename ...HomeContent id } }  fragment UrlInfo on Url { publicId path(where: { type: { eq: ABSOLUTE }  } ) }  fragment Category on Category { id title slug url { __typename ...UrlInfo } __typename }  fragment Tag on Tag { id title slug }  fragment Slideshow on Media { title url urlTemplate credit ratio }  fragment Picture on Media { url urlTemplate credit caption ratio }  fragment Video on Media { id title providerName caption }  fragment EditoItem on Pin { id category { __typename ...Category id } url { __typename ...UrlInfo } title publishedAt editedAt format qualifiers { id slug title } body { readingTime } tags(where: { type: { eq: TAG }  } ) { __typename ...Tag } slideshows: medias(where: { type: { eq: SLIDESHOW }  } ) { __typename ...Slideshow } pictures: medias(where: { type: { eq: IMAGE }  } ) { __typename ...Picture } videos: medias(where: { type: { eq: VIDEO }  } ) { __typename ...Video } __typename }  fragment HomeContent on Category { __typename ...Category extra: tabs { type title url content: pins { __typename ...EditoItem id } } items: children { __typename ...Category id } id }"
    }
}
