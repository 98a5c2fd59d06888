/*
 * Holds a fixed compiled field tree for the profile deletion mutation, built once when the object
 * is first accessed.
 */
package unnamed

import unnamed.GraphQLString

import com.apollographql.apollo3.api.CompiledField

/**
 * Being an object, it exposes one shared fields list.
 */
object DeleteProfileMutation {
    /**
     * Selects deleteProfile with a single nested field, message.
     */
    public val fields: List<CompiledField> = listOf(
        compiledField("deleteProfile", SchemaTypes.instance.type(), "response", emptyList(), emptyList(), listOf(
            compiledField("message", GraphQLString.type, null, emptyList(), emptyList(), emptyList())
        ))
    )
}
