package unnamed

import com.apollographql.apollo3.api.CompiledCondition
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection

/**
 * Builds an inline fragment of a compiled GraphQL selection set, in the argument order of the
 * generated selection sets (CompiledFragment's own constructor is internal to Apollo).
 */
fun SelectionFragment(
    typeCondition: String,
    possibleTypes: List<String>,
    condition: List<CompiledCondition>,
    selections: List<CompiledSelection>
): CompiledFragment =
    CompiledFragment.Builder(typeCondition, possibleTypes)
        .condition(condition)
        .selections(selections)
        .build()
