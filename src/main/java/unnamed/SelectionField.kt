package unnamed

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledCondition
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledType

/**
 * Builds a field of a compiled GraphQL selection set, in the argument order of the generated
 * selection sets (CompiledField's own constructor is internal to Apollo).
 */
fun SelectionField(
    name: String,
    type: CompiledType,
    alias: String?,
    condition: List<CompiledCondition>,
    arguments: List<CompiledArgument>,
    selections: List<CompiledSelection>
): CompiledField =
    CompiledField.Builder(name, type)
        .alias(alias)
        .condition(condition)
        .arguments(arguments)
        .selections(selections)
        .build()
