/*
 * Describes the Apollo selection set for the deleteBookmark field. The field is aliased as
 * response, takes one input object built from three operation variables, and selects only the
 * message string.
 */
package unnamed

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.CompiledSelection
import unnamed.GraphQLString

object DeleteBookmarkSelections {
    val rootFields = listOf<CompiledField>(
        CompiledField.Builder(
            name = "deleteBookmark",
            type = DeleteBookmarkResponseType.type
        ).alias("response").arguments(listOf<CompiledArgument>(
            CompiledArgument.Builder(
                name = "input",
                value = mapOf(
                    "brand" to CompiledVariable("brand"),
                    "bookmark_type" to CompiledVariable("bookmarkType"),
                    "content_id" to CompiledVariable("id")
                )
            ).build()
        )
        ).selections(listOf<CompiledSelection>(
            CompiledField.Builder(
                name = "message",
                type = GraphQLString.type
            ).build()
        )
        ).build()
    )
}
