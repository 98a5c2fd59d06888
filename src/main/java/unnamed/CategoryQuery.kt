/*
 * Holds one precomputed selection tree for a query with a single root field, category. That field
 * takes its where argument from the variable named where. It selects non-null __typename and id,
 * plus a fragment on Category that uses FeedQueries.fields3.
 */
package unnamed

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.apollographql.apollo3.api.CompiledVariable

public abstract class CategoryQuery() {
  public companion object {
    /**
     * Computed once, when the companion object initializes. The nested categorySelections list has
     * to be built first because the root field embeds it.
     */
    public val rootFields: List<CompiledField> = run {
      val categorySelections: List<CompiledSelection> = listOf(
          compiledField("__typename", GraphQLString.type.notNull(), null, emptyList(), emptyList(), emptyList()),
          compiledFragment("Category", listOf("Category"), emptyList(), FeedQueries.fields3),
          compiledField("id", GraphQLString.type.notNull(), null, emptyList(), emptyList(), emptyList()),
      )
      listOf(
          compiledField(
              "category",
              CategoryType.type,
              "home",
              emptyList(),
              listOf(compiledArgument("where", CompiledVariable("where"), false, false)),
              categorySelections,
          ),
      )
    }
  }
}
