package unnamed

import com.apollographql.apollo3.api.CustomScalarType

/** The GraphQL Int scalar of a body's reading time, in minutes. */
object ReadingTimeDefinitions {
    private val type = CustomScalarType("Int", "kotlin.Int")

    fun readingTimeType(): CustomScalarType = type
}
