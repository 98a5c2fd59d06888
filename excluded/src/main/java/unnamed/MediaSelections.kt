/*
 * Builds a fixed Apollo compiled selection list, created once in a singleton, that tells which
 * fields a query reads for one media entry. The nested media object pulls its item fields from
 * MediaItemSelections.fields through the fragment, so they are not listed here.
 */
package unnamed

import com.apollographql.apollo3.api.CompiledSelection

/**
 * Selection set for a media entry: three string scalars plus a nested "media" object whose
 * sub-selection asks for __typename and spreads the Media fragment.
 */
object MediaSelections {
    /**
     * The fields are ordered title, url, media, credit. Only the media field fills the last list
     * argument, with __typename and the Media fragment. The scalar fields leave that list empty.
     */
    val fields = listOf(
        SelectionField("title", GraphQLString.type, null, emptyList(), emptyList(), emptyList()),
        SelectionField("url", GraphQLString.type, null, emptyList(), emptyList(), emptyList()),
        SelectionField(
            "media",
            Utils.mediaObjectType(MediaType, "media", "name", "type"),
            null,
            emptyList(),
            emptyList(),
            listOf<CompiledSelection>(
                SelectionField(
                    "__typename",
                    Utils.nonNullScalar(GraphQLString.type, "__typename", "name", "type"),
                    null,
                    emptyList(),
                    emptyList(),
                    emptyList(),
                ),
                SelectionFragment(
                    "Media",
                    Utils.singletonList("Media", "Media", "typeCondition", "possibleTypes"),
                    emptyList(),
                    MediaItemSelections.fields,
                ),
            ),
        ),
        SelectionField("credit", GraphQLString.type, null, emptyList(), emptyList(), emptyList()),
    )
}
