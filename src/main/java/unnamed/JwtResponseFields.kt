/*
 * Declares the selection set for JwtResponse: a non-null __typename, nullable jwt and jwtRefresh
 * strings, then a fragment on JwtResponse that adds NoSelections.selections.
 */
package unnamed

import com.apollographql.apollo3.api.notNull

/**
 * As a Kotlin object, this list is built once on first access and then shared by every reader.
 */
object JwtResponseFields {
    /**
     * The list of [Selection2]s for this object.
     */
    val fields = listOf(
            compiledField(
                    "__typename",
                    GraphQLString.type.notNull(),
                    null,
                    emptyList(),
                    emptyList(),
                    emptyList(),
            ),
            compiledField(
                    "jwt",
                    GraphQLString.type,
                    null,
                    emptyList(),
                    emptyList(),
                    emptyList(),
            ),
            compiledField(
                    "jwtRefresh",
                    GraphQLString.type,
                    null,
                    emptyList(),
                    emptyList(),
                    emptyList(),
            ),
            compiledFragment(
                    "JwtResponse",
                    listOf("JwtResponse"),
                    emptyList(),
                    NoSelections.selections,
            )
    )
}
