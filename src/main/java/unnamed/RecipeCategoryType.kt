/*
 * Holds a single CompositeType named RecipeCategory, with no interfaces, key fields or embedded
 * fields.
 */
package unnamed

abstract class RecipeCategoryType {
    companion object {
        val RECIPE_CATEGORY_TYPE: CompositeType = CompositeType(
            name = "RecipeCategory",
            implements = emptyList(),
            keyFields = emptyList(),
            embeddedFields = emptyList()
        )
    }
}
