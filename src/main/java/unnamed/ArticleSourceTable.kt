package unnamed

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

/** The GraphQL type of an article's source, and the fields of the Source fragment: id title. */
object ArticleSourceTable {
    val type: ObjectType = ObjectType.Builder(name = "ArticleSource").build()

    val fields: List<CompiledField> = listOf(
        compiledField("id", GraphQLString.type, null, emptyList(), emptyList(), emptyList()),
        compiledField("title", GraphQLString.type, null, emptyList(), emptyList(), emptyList()),
    )
}
