/*
 * Binds one row's parameters onto a SQLDelight statement, choosing the layout by kind. invoke
 * casts its argument to a SqlPreparedStatement and passes it to bindParams. Kind 1 binds five
 * parameters, with ids looked up in the ArticleQueries config caches. Kind 2 binds four
 * parameters, with the position resolved through the ContentDatabase tag adapter cache.
 */
package unnamed

import android.content.ContentValues
import java.io.Serializable
import app.cash.sqldelight.db.SqlPreparedStatement

/**
 * Binds one row's parameters onto a SqlPreparedStatement. The constructor used sets kind: 1 for ArticleQueries
 * and 2 for ContentDatabase. Both resolve cached ids at bind time rather than at construction.
 */
class BindStatement : (Any?) -> Any? {
  val kind: Int

  val source: Any
  val index:  Int
  val key:    String
  val value:  String
  val extra:  Serializable?

  constructor(articleApi: ArticleQueries, index: Int, key: String, value: String, extra: Int?) {
    kind = 1
    source = articleApi
    this.index = index
    this.key = key
    this.value = value
    this.extra = extra
  }

  constructor(key: String, value: String, source: ContentDatabase, index: Int, extra: String?) {
    kind = 2
    this.key = key
    this.value = value
    this.source = source
    this.index = index
    this.extra = extra
  }

  fun bindParams(statement: SqlPreparedStatement) {
    when (kind) {
      1 -> {
        val api = source as ArticleQueries

        // The same cached id is bound at positions 0 and 3, so the statement's SQL must use it
        // twice.
        val longValue = (api.config.idCache.get(index) as Number).toLong()
        statement.bindLong(0, longValue)
        statement.bindString(1, key)
        statement.bindString(2, value)
        statement.bindLong(3, longValue)

        // A null extra binds null at position 4 and never reads numberCache. Otherwise extra is
        // the key into numberCache.
        val number = extra as Int?
        val mappedValue: Long? = number?.let { (api.config.numberCache.get(it) as Number).toLong() }
        statement.bindLong(4, mappedValue)
      }
      else -> {
        statement.bindString(0, key)
        statement.bindString(1, value)

        val positionCache = (source as ContentDatabase)
          .newsToTagAdapter
          .positionCache
        statement.bindLong(2, positionCache.get(index) as Long?)
        statement.bindString(3, extra as String?)
      }
    }
  }

  override fun invoke(p1: Any?): Any? = when (kind) {
    0 -> {
      val db = p1 as WritableDatabase
      db.updateRows(key, index, source as ContentValues, value, extra as Array<Any?>)
    }
    else -> {
      bindParams(p1 as SqlPreparedStatement)
      Unit
    }
  }
}
