/*
 * Lists the compiled GraphQL fields of an image in order: title, url, urlTemplate and credit as
 * strings, and ratio as a float.
 */
package unnamed

import com.apollographql.apollo3.api.CompiledField

public object ImageSchemaFields {
  public val fields: List<CompiledField> = listOf(
    compiledField("title", GraphQLString.type, null, emptyList(), emptyList(), emptyList()),
    compiledField("url", GraphQLString.type, null, emptyList(), emptyList(), emptyList()),
    compiledField("urlTemplate", GraphQLString.type, null, emptyList(), emptyList(), emptyList()),
    compiledField("credit", GraphQLString.type, null, emptyList(), emptyList(), emptyList()),
    compiledField("ratio", GraphQLFloat.type, null, emptyList(), emptyList(), emptyList())
  )
}
