/*
 * A data value with nullable id, slug and title; slug fulfils QualifierHolder.
 */
package unnamed

data class Qualifier2(
  val id: String?,
  override val slug: String?,
  val title: String?,
): QualifierHolder
