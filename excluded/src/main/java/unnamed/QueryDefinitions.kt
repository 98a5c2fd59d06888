/*
 * Builds, once at initialisation, the compiled selection for an addBookmark field. It takes one
 * input object argument assembled from the brand, bookmarkType, id, path and expire variables,
 * plus a sub-selection holding a single string field, message.
 */
package unnamed

import com.apollographql.apollo3.api.CompiledField

val FetchAllBookmarkOperation: List<CompiledField> = run {
    val messageQuery = listOf(
        SelectionField("message", SchemaTypes.String, null, emptyList(), emptyList(), emptyList())
    )

    val arguments = listOf(
        compiledArgument(
            "input",
            mapOf(
                "brand" to VariableRef("brand"),
                "bookmark_type" to VariableRef("bookmarkType"),
                "content_id" to VariableRef("id"),
                "content_path" to VariableRef("path"),
                "expire" to VariableRef("expire")
            ),
            false,
            false
        )
    )

    listOf(
        SelectionField(
            "addBookmark",
            BookmarkPayloadType.descriptor.type(),
            "response",
            emptyList(),
            arguments,
            messageQuery
        )
    )
}
