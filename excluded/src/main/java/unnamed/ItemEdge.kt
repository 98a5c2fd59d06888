/*
 * Immutable edge that pairs a cursor with an ArticleItem2 and keeps the raw typename, with
 * equality and hashing over all three values; toString labels it Edge.
 */
package unnamed

public class ItemEdge(
  __typename: String,
  cursor: String,
  item: ArticleItem2,
) : Edge {
  public val typename: String

  override val cursor: String

  override val item: ArticleItem2

  init {
    this.typename = __typename
    this.cursor = cursor
    this.item = item
  }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true

    if (other !is ItemEdge) return false

    if (typename != other.typename) return false

    if (cursor != other.cursor) return false

    if (item != other.item) return false

    return true
  }

  /**
   * Folds the three hashes in declaration order with multiplier 31, the same fields equals
   * compares, so equal edges always hash alike.
   */
  public override fun hashCode(): Int {
    var result = typename.hashCode()
    result = 31 * result + cursor.hashCode()
    result = 31 * result + item.hashCode()
    return result
  }

  public override fun toString(): String =
      "Edge(__typename=$typename, cursor=$cursor, item=$item)"
}
