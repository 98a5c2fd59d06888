package unnamed

import com.apollographql.apollo3.api.ObjectType

/**
 * An input value left out of the request (the counterpart of [BrandRef]); its companion also holds
 * the GraphQL type of the medias.
 */
class MediaType private constructor() : InputField() {
    override fun toString(): String = "Absent"

    companion object {
        @JvmField
        val INSTANCE = MediaType()

        val type: ObjectType = ObjectType.Builder(name = "Media").build()
    }
}
