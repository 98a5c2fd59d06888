/*
 * Holds a typed, titled block with a link and content items.
 */
package unnamed

data class ExtraBlock(
  val type: String?,
  val title: String?,
  val url: String?,
  val content: List<Any?>,
) {
  override fun toString(): String = "Extra(type=$type, title=$title, url=$url, content=$content)"
}
