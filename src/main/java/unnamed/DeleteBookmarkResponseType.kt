package unnamed

import com.apollographql.apollo3.api.ObjectType

/** The GraphQL object type `DeleteBookmarkResponse`, as the compiled selections name it. */
object DeleteBookmarkResponseType {
    @JvmField
    val type: ObjectType = ObjectType.Builder(name = "DeleteBookmarkResponse").build()
}
