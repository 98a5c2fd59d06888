package unnamed

import com.apollographql.apollo3.api.CustomScalarType

/** The DateTime scalar of the content API (publishedAt, editedAt), read as the ISO text [DateTime] wraps. */
object DateDefinitions {
    private val type = CustomScalarType("DateTime", "kotlin.Any")

    fun dateType(): CustomScalarType = type
}
