package unnamed

import com.apollographql.apollo3.api.ObjectType

/** The GraphQL type of an article's body, the DraftToHtml content that carries its reading time. */
object BodyDefinitions {
    val type: ObjectType = ObjectType.Builder(name = "DraftToHtml").build()
}
