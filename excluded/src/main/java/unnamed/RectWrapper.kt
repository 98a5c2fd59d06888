/*
 * Wraps a Rect as a ShapeOutline whose equality and hash come only from the wrapped rect.
 */
package unnamed

class RectWrapper(
  val rect: Rect
) : ShapeOutline() {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RectWrapper) return false

    if (rect != other.rect) return false

    return true
  }

  override fun hashCode(): Int {
    return rect.hashCode()
  }
}
