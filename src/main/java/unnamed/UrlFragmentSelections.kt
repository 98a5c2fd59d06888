/*
 * Supplies the compiled field list of the Url fragment, with every field typed as a GraphQL
 * string; only __typename is non-null, which matches UrlSource's nullable publicId and path.
 */
package unnamed

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledNotNullType
import com.apollographql.apollo3.api.CompiledSelection

/** Compiled selections of the `Url` fragment: __typename, publicId and path. */
object UrlFragmentSelections {
    @JvmField
    val root: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "__typename", type = CompiledNotNullType(GraphQLString.type)).build(),
        CompiledField.Builder(name = "publicId", type = GraphQLString.type).build(),
        CompiledField.Builder(name = "path", type = GraphQLString.type).build(),
    )
}
