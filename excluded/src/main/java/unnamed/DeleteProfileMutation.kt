package unnamed

import unnamed.GraphQLString as CurrencyType

import com.apollographql.apollo3.api.CompiledField

object DeleteProfileMutation {
    /**
     * Selects deleteProfile with a single nested field, message.
     */
    public val fields: List<CompiledField> = listOf(
        compiledField("deleteProfile", SchemaTypes.instance.type(), "response", emptyList(), emptyList(), listOf(
            compiledField("message", CurrencyType.type, null, emptyList(), emptyList(), emptyList())
        ))
    )
}
