/*
 * Filter input with required brand and type references; every other field defaults to
 * MediaType.INSTANCE.
 */
package unnamed

data class WhereCategoryInput(
  val brand: BrandRef,
  val id: InputField = MediaType.INSTANCE,
  val media: InputField = MediaType.INSTANCE,
  val publicId: InputField = MediaType.INSTANCE,
  val url: InputField = MediaType.INSTANCE,
  val parent: InputField = MediaType.INSTANCE,
  val level: InputField = MediaType.INSTANCE,
  val type: BrandRef,
  val format: InputField = MediaType.INSTANCE,
  val slug: InputField = MediaType.INSTANCE
)
