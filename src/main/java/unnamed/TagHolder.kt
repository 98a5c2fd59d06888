package unnamed

import com.apollographql.apollo3.api.ObjectType

/** The GraphQL type of an article's tags. */
object TagHolder {
    private val type = ObjectType.Builder(name = "Tag").build()

    fun tagType(): ObjectType = type
}
