package unnamed

import com.apollographql.apollo3.api.ObjectType

/** The GraphQL object type `Url`, as the compiled selections name it. */
object UrlType {
    @JvmField
    val type: ObjectType = ObjectType.Builder(name = "Url").build()
}
