package unnamed

import com.apollographql.apollo3.api.CompiledListType
import com.apollographql.apollo3.api.CompiledNotNullType
import com.apollographql.apollo3.api.CompiledType

/** Wraps the compiled type of a selection as a list or as not-null, as the home selections name it. */
object TypeFactory {
    fun list(type: CompiledType): CompiledType = CompiledListType(type)

    fun nonNull(type: CompiledType): CompiledType = CompiledNotNullType(type)
}
