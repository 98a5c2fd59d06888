/*
 * Three factories turn positional arguments into Apollo's compiled field, argument and fragment
 * objects, each building with a builder and then calling build. Because the generated code passes
 * these arguments by position, reordering any parameter here changes how every call site is read.
 */
package unnamed

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledCondition
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledType

// Apollo keeps the positional constructors of its compiled selections internal; the generated
// selections call them positionally, so these build the same objects through the builders.

fun compiledField(
    name: String,
    type: CompiledType,
    alias: String?,
    condition: List<CompiledCondition>,
    arguments: List<CompiledArgument>,
    selections: List<CompiledSelection>,
): CompiledField = CompiledField.Builder(name, type)
    .alias(alias)
    .condition(condition)
    .arguments(arguments)
    .selections(selections)
    .build()

/**
 * isKey and isPagination pass through unchanged, and value may be null when the generated code
 * gives null.
 */
fun compiledArgument(name: String, value: Any?, isKey: Boolean, isPagination: Boolean): CompiledArgument =
    CompiledArgument.Builder(name, value).isKey(isKey).isPagination(isPagination).build()

/**
 * typeCondition and possibleTypes go to the builder's constructor, and condition and selections
 * are set on it after.
 */
fun compiledFragment(
    typeCondition: String,
    possibleTypes: List<String>,
    condition: List<CompiledCondition>,
    selections: List<CompiledSelection>,
): CompiledFragment = CompiledFragment.Builder(typeCondition, possibleTypes)
    .condition(condition)
    .selections(selections)
    .build()
