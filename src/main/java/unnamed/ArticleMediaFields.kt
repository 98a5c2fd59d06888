package unnamed

import com.apollographql.apollo3.api.CompiledField

/** The fields of the Video fragment on Media: id title providerName caption. */
object ArticleMediaFields {
    val fields: List<CompiledField> = listOf(
        compiledField("id", GraphQLString.type, null, emptyList(), emptyList(), emptyList()),
        compiledField("title", GraphQLString.type, null, emptyList(), emptyList(), emptyList()),
        compiledField("providerName", GraphQLString.type, null, emptyList(), emptyList(), emptyList()),
        compiledField("caption", GraphQLString.type, null, emptyList(), emptyList(), emptyList()),
    )
}
