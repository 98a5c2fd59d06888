/*
 * Holds the compiled selection set for a URL-bearing object: non-null id and __typename, nullable
 * title and slug, and a url field with its own nested selections. The list is built once, when the
 * companion object is initialized.
 */
package unnamed

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledNotNullType
import com.apollographql.apollo3.api.CompiledSelection

abstract class UrlFields {
  companion object {
    @JvmField
    val root: List<CompiledField>

    init {
      // The nested url selection asks for __typename plus a Url fragment whose fields come from
      // UrlFragmentSelections.root.
      val urlSelections: List<CompiledSelection> = listOf(
        SelectionField("__typename", CompiledNotNullType(GraphQLString.type), null, emptyList(), emptyList(), emptyList()),
        SelectionFragment("Url", listOf("Url"), emptyList(), UrlFragmentSelections.root),
      )
      root = listOf(
        SelectionField("id", CompiledNotNullType(GraphQLString.type), null, emptyList(), emptyList(), emptyList()),
        SelectionField("title", GraphQLString.type, null, emptyList(), emptyList(), emptyList()),
        SelectionField("slug", GraphQLString.type, null, emptyList(), emptyList(), emptyList()),
        SelectionField("url", UrlType.type, null, emptyList(), emptyList(), urlSelections),
        SelectionField("__typename", CompiledNotNullType(GraphQLString.type), null, emptyList(), emptyList(), emptyList()),
      )
    }
  }
}
