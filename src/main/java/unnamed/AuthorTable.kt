/*
 * Holds static schema data for the Author type: a Version value, a composite type description and
 * the compiled field list. In that list id and __typename are non-null strings, while name,
 * firstName, lastName and avatarUrl are nullable.
 */
package unnamed

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.notNull

abstract class AuthorTable {

    companion object {
        @JvmField
        val typeInfo = Version(17, 0)

        /**
         * The type is named "Author", and its first list holds only "id", the one non-null field
         * besides __typename.
         */
        @JvmField
        val authorTable = CompositeType(
            "Author",
            listOf("id"),
            emptyList(),
            emptyList(),
        )

        /** The fields of the Author fragment: id name firstName lastName avatarUrl __typename. */
        @JvmField
        val fields: List<CompiledField> = listOf(
            compiledField("id", GraphQLString.type.notNull(), null, emptyList(), emptyList(), emptyList()),
            compiledField("name", GraphQLString.type, null, emptyList(), emptyList(), emptyList()),
            compiledField("firstName", GraphQLString.type, null, emptyList(), emptyList(), emptyList()),
            compiledField("lastName", GraphQLString.type, null, emptyList(), emptyList(), emptyList()),
            compiledField("avatarUrl", GraphQLString.type, null, emptyList(), emptyList(), emptyList()),
            compiledField("__typename", GraphQLString.type.notNull(), null, emptyList(), emptyList(), emptyList()),
        )
    }
}
