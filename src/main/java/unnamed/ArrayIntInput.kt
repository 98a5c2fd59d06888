/*
 * Holds eq, in and nin input fields, each defaulting to MediaType.INSTANCE.
 */
package unnamed

data class ArrayIntInput(
  val eq: InputField = MediaType.INSTANCE,
  val `in`: InputField = MediaType.INSTANCE,
  val nin: InputField = MediaType.INSTANCE
)
