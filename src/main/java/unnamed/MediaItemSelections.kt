/*
 * Lists the scalar fields selected on a picture-shaped Media object as Apollo CompiledField
 * entries, in the order MediaPictureAdapter reads them.
 */
package unnamed

import com.apollographql.apollo3.api.CompiledField

/** The fields of the Picture fragment on Media: url urlTemplate credit caption ratio. */
object MediaItemSelections {
    /**
     * ratio is the only field that is not a string.
     */
    val fields: List<CompiledField> = listOf(
        compiledField("url", GraphQLString.type, null, emptyList(), emptyList(), emptyList()),
        compiledField("urlTemplate", GraphQLString.type, null, emptyList(), emptyList(), emptyList()),
        compiledField("credit", GraphQLString.type, null, emptyList(), emptyList(), emptyList()),
        compiledField("caption", GraphQLString.type, null, emptyList(), emptyList(), emptyList()),
        compiledField("ratio", GraphQLFloat.type, null, emptyList(), emptyList(), emptyList())
    )
}
