/*
 * Holds a typename plus nullable id, title, providerName and caption, satisfying the MediaFields
 * interface. Equality and hashing cover all five fields.
 */
package unnamed

import unnamed.VideoInfo as MediaFields
class Video4(
  val typename: String,
  override val id: String?,
  override val title: String?,
  override val providerName: String?,
  override val caption: String?,
) : MediaFields {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Video4) return false
    if (typename != other.typename) return false
    if (id != other.id) return false
    if (title != other.title) return false
    if (providerName != other.providerName) return false
    if (caption != other.caption) return false
    return true
  }

  override fun hashCode(): Int {
    // Null fields add 0 to the 31-based combination, consistent with equals treating two nulls as
    // equal.
    var result = typename.hashCode()
    result = 31 * result + (id?.hashCode() ?: 0)
    result = 31 * result + (title?.hashCode() ?: 0)
    result = 31 * result + (providerName?.hashCode() ?: 0)
    result = 31 * result + (caption?.hashCode() ?: 0)
    return result
  }

  /**
   * Prints the label Video and the field name __typename, not the class and property names.
   */
  override fun toString(): String = "Video(__typename=$typename, id=$id, title=$title, providerName=$providerName, caption=$caption)"
}
