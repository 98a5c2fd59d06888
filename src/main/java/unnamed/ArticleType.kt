package unnamed

import com.apollographql.apollo3.api.ObjectType

/** The GraphQL object type `Article`, as the compiled selections name it. */
object ArticleType {
    @JvmField
    val type: ObjectType = ObjectType.Builder(name = "Article").build()
}
