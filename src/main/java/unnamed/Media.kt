/*
 * Value holder for a media item: a type name plus optional url, urlTemplate, credit, caption and
 * ratio. equals compares all six fields, and hashCode combines them in the same order.
 */
package unnamed

public class Media(
  public val __typename: String,
  public val url: String?,
  public val urlTemplate: String?,
  public val credit: String?,
  public val caption: String?,
  public val ratio: Double?,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Media) return false

    if (__typename != other.__typename) return false
    if (url != other.url) return false
    if (urlTemplate != other.urlTemplate) return false
    if (credit != other.credit) return false
    if (caption != other.caption) return false
    if (ratio != other.ratio) return false

    return true
  }

  override fun hashCode(): Int {
    var result = __typename.hashCode()
    // Each step multiplies by 31 and adds the field's hash, with 0 for null. For example, when
    // every optional field is null, the result is the __typename hash times 31^5.
    result = 31 * result + (url?.hashCode() ?: 0)
    result = 31 * result + (urlTemplate?.hashCode() ?: 0)
    result = 31 * result + (credit?.hashCode() ?: 0)
    result = 31 * result + (caption?.hashCode() ?: 0)
    result = 31 * result + (ratio?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String = "Media(__typename=$__typename, url=$url, urlTemplate=$urlTemplate, credit=$credit, caption=$caption, ratio=$ratio)"
}
