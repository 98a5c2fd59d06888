package unnamed

import com.apollographql.apollo3.api.CustomScalarType

/** The GraphQL String scalar, as the compiled selections of the queries name it. */
class GraphQLString {
    companion object {
        @JvmField
        val type: CustomScalarType = CustomScalarType("String", "kotlin.String")
    }
}
