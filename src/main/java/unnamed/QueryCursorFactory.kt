/*
 * Creates cursors in one of two modes chosen by kind. Kind 0 binds the SupportSQLiteQuery's
 * arguments into the compiled query and returns a plain SQLiteCursor. Any other kind hands all
 * four arguments to a function. A target that does not match its kind fails its cast with
 * ClassCastException.
 */
package unnamed

import android.database.Cursor
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery

class QueryCursorFactory(
  private val kind: Int,
  private val target: Any,
) : SQLiteDatabase.CursorFactory {
  override fun newCursor(
    db: SQLiteDatabase?,
    masterQuery: SQLiteCursorDriver?,
    editTable: String?,
    query: SQLiteQuery?,
  ): Cursor =
    when (kind) {
      0 -> {
        val dispatcher = target as SupportSQLiteQuery
        dispatcher.bindTo(SqliteStatement(query!!))

        SQLiteCursor(masterQuery, editTable, query)
      }

      else -> {
        val delegate = target as Function4<SQLiteDatabase?, SQLiteCursorDriver?, String?, SQLiteQuery?, Cursor>
        delegate.invoke(db, masterQuery, editTable, query)
      }
    }
}
