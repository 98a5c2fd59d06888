/*
 * Holds a typed URL record; toString labels it Url, not Url6.
 */
package unnamed

public data class Url6(
  public val __typename: String,
  public val publicId: String?,
  public val path: String?,
) {
  override fun toString(): String = "Url(__typename=$__typename, publicId=$publicId, path=$path)"
}
