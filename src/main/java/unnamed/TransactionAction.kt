/*
 * Lambda run inside a SQLDelight transaction. invoke casts its argument to
 * TransactionWithoutReturn and calls execute, which inserts each BookmarkSource in operator into
 * store by its id and payload. Both kind branches do the same work, and elements are cast only as
 * they are reached.
 */
package unnamed

import app.cash.sqldelight.TransactionWithoutReturn

class TransactionAction(
  val operator: List<*>,
  val store: BookmarkStore,
  val kind: Int,
) : AbstractLambda(1), Function1<Any?, Any?> {

  @Suppress("UNCHECKED_CAST")
  fun execute(transaction: TransactionWithoutReturn) {
    when (kind) {
      0 -> {
        for (bookmark in operator as List<BookmarkSource>) {
          store.insertBookmark(bookmark.id, bookmark.payload())
        }
      }
      else -> {
        for (bookmark in operator as List<BookmarkSource>) {
          store.insertBookmark(bookmark.id, bookmark.payload())
        }
      }
    }
  }

  override fun invoke(p1: Any?): Any? {
    when (kind) {
      0 -> {
        execute(p1 as TransactionWithoutReturn)
        return Unit
      }
      else -> {
        execute(p1 as TransactionWithoutReturn)
        return Unit
      }
    }
  }
}
