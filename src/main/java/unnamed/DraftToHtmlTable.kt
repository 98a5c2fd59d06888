package unnamed

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

/** The fields of the HtmlContent fragment on DraftToHtml: readingTime, and the default html with its scripts. */
object DraftToHtmlTable {
    private val htmlType = ObjectType.Builder(name = "DraftToHtmlContent").build()

    val fields: List<CompiledField> = listOf(
        compiledField("readingTime", ReadingTimeDefinitions.readingTimeType(), null, emptyList(), emptyList(), emptyList()),
        compiledField("default", htmlType, null, emptyList(), emptyList(), listOf(
            compiledField("html", GraphQLString.type, null, emptyList(), emptyList(), emptyList()),
            compiledField("scripts", GraphQLString.type, null, emptyList(), emptyList(), emptyList()),
        )),
    )
}
