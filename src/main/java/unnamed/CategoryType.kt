package unnamed

import com.apollographql.apollo3.api.ObjectType

/**
 * How a category is shown: as a plain news list, or as the news list of a tag.
 */
enum class CategoryType {
    DEFAULT,
    TAG;

    companion object {
        /**
         * The GraphQL type of the categories.
         */
        val type: ObjectType = ObjectType.Builder(name = "Category").build()
    }
}
