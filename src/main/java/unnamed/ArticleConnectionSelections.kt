/*
 * Declares the selection set for an object with a nullable cursor string and a node field. Inside
 * node are the non-null __typename, the shared MobileHomeSelections fields for the Article type,
 * and a non-null id.
 */
package unnamed

import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.notNull
import com.apollographql.apollo3.api.CompiledFragment

internal abstract class ArticleConnectionSelections {
  companion object {
    val SELECTIONS: List<CompiledSelection> = listOf(
        CompiledField.Builder("cursor", GraphQLString.type)
            .build(),
        CompiledField.Builder("node", NodeType.type())
            .alias("item")
            .selections(listOf(
                CompiledField.Builder("__typename", GraphQLString.type.notNull())
                    .build(),
                CompiledFragment.Builder("Article", listOf("Article"))
                    .selections(MobileHomeSelections.FIELDS)
                    .build(),
                CompiledField.Builder("id", GraphQLString.type.notNull())
                    .build()
            ))
            .build()
    )
  }
}
