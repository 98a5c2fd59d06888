/*
 * Describes the Tag fragment's selection set as a list of compiled fields.
 */
package unnamed

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.notNull

/** The fields of the Tag fragment: id title slug. */
object TagSelections {
    /**
     * Only id is non-null. A response without title or slug still fits this selection, but one
     * without id does not.
     */
    val fields: List<CompiledField> = listOf(
        compiledField("id", GraphQLString.type.notNull(), null, emptyList(), emptyList(), emptyList()),
        compiledField("title", GraphQLString.type, null, emptyList(), emptyList(), emptyList()),
        compiledField("slug", GraphQLString.type, null, emptyList(), emptyList(), emptyList()),
    )
}
