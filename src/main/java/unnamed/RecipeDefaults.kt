/*
 * Holds a shared Recipe composite type and a default Version.
 */
package unnamed

object RecipeDefaults {
  val recipeType: CompositeType

  val defaultPaging: Version = Version(24, 0)

  init {
    recipeType = CompositeType("Recipe", emptyList(), emptyList(), emptyList())
  }
}
