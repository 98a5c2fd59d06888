/*
 * Adapts a six-argument mapper into a one-argument function over a SQLDelight cursor, reading
 * columns 0 to 5 of the current row and passing them on. The case index fixed at construction
 * picks the column types. Columns 0 and 5 must be non-null, or the !! throws.
 */
package unnamed

import app.cash.sqldelight.db.SqlCursor

public class BrandRowMapper(
  mapper: Function6<Any?, Any?, Any?, Any?, Any?, Any?, Any?>,
  caseIndex: Int,
) : AbstractLambda(1), Function1<Any?, Any?> {
  @JvmField
  public val caseIndex: Int = caseIndex

  @JvmField
  public val mapper: Function6<Any?, Any?, Any?, Any?, Any?, Any?, Any?> = mapper

  public fun map(cursor: SqlCursor): Any? {
    return when (caseIndex) {
      0 -> mapper(
        cursor.getString(0)!!,
        cursor.getString(1),
        cursor.getString(2),
        cursor.getString(3),
        cursor.getString(4),
        cursor.getBoolean(5)!!
      )
      // Case 1 reads the same columns as case 0. Only other case indices read column 4 as a
      // boolean instead of a string.
      1 -> mapper(
        cursor.getString(0)!!,
        cursor.getString(1),
        cursor.getString(2),
        cursor.getString(3),
        cursor.getString(4),
        cursor.getBoolean(5)!!
      )
      else -> mapper(
        cursor.getString(0)!!,
        cursor.getString(1),
        cursor.getString(2),
        cursor.getString(3),
        cursor.getBoolean(4)!!,
        cursor.getBoolean(5)!!
      )
    }
  }

  /**
   * Every case casts the argument to SqlCursor and delegates to map, so any other argument fails
   * with ClassCastException.
   */
  override fun invoke(o: Any?): Any? {
    return when (caseIndex) {
      0 -> map(o as SqlCursor)
      1 -> map(o as SqlCursor)
      else -> map(o as SqlCursor)
    }
  }
}
