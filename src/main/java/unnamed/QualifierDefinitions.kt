package unnamed

import com.apollographql.apollo3.api.ObjectType

/** The GraphQL type of an article's qualifiers (id, slug, title). */
object QualifierDefinitions {
    private val type = ObjectType.Builder(name = "Qualifier").build()

    fun qualifierType(): ObjectType = type
}
