/*
 * Holds nullable id, slug and title; toString labels the value Qualifier.
 */
package unnamed

public data class QualifierSpec(
  public val id: String?,
  public val slug: String?,
  public val title: String?,
) {
  override fun toString(): String = "Qualifier(id=$id, slug=$slug, title=$title)"
}
