/*
 * Holds a list of possibly null edges. Equality and hash delegate to the list, so both element
 * order and contents matter.
 */
package unnamed

class MostPopularNews(
  val content: List<Edge?>
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is MostPopularNews) return false

    if (content != other.content) return false

    return true
  }

  override fun hashCode(): Int {
    return content.hashCode()
  }

  override fun toString(): String = "MostPopularNews(content=$content)"
}
