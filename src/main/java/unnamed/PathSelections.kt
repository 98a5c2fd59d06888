/*
 * Selects two string fields, publicId and path; path carries a where argument that filters on type
 * equal to ABSOLUTE.
 */
package unnamed

import unnamed.compiledArgument as SelectionArgument

object PathSelections {
    val fields = listOf(
            SelectionField("publicId", GraphQLString.type, null, emptyList(), emptyList(), emptyList()),
            SelectionField("path", GraphQLString.type, null, emptyList(), listOf(SelectionArgument(
                    "where",
                    mapOf("type" to mapOf("eq" to "ABSOLUTE")),
                    false,
                    false,
                            )
                        ),
                    emptyList(),
            ),
    )
}
