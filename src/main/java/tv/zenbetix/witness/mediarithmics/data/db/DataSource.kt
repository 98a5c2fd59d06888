/*
 * Stores and reads activity rows through an SQLiteOpenHelper. Inserts and deletes reuse statements
 * that are compiled once, on first use. Reads run a fresh query and turn each row into a
 * DbActivity through the row mapper.
 */
package tv.zenbetix.witness.mediarithmics.data.db

import android.database.sqlite.SQLiteOpenHelper

import tv.zenbetix.witness.mediarithmics.data.db.model.DbActivity

class DataSource(val openHelper: SQLiteOpenHelper) {
    val TAG = "TAG-BriteDataSource"
    /**
     * The statement is compiled on the first insert and reused for every later call, so each call
     * must rebind all three parameters before executing.
     */
    private val insertActivityStatement by lazy {
        openHelper.readableDatabase
            .compileStatement(DbActivity.SQL_INSERT_ITEM)
    }
    private val removeActivityStatement by lazy {
        openHelper.readableDatabase
            .compileStatement(DbActivity.SQL_DELETE_ITEM)
    }
    private val allFieldMapper by lazy {
        DbActivity.RowMapper()
    }


    fun getActivities(): List<DbActivity> {
        var result: MutableList<DbActivity> = mutableListOf()
        // Rows arrive oldest first by last_modified; if the table has no rows, the initial empty
        // list is returned.
        val cursor = openHelper.readableDatabase.rawQuery(DbActivity.SQL_SELECT_ALL, arrayOf())
        cursor?.use {
            if (it.moveToFirst()) {
                result = ArrayList(it.count)
                do {
                    val e = allFieldMapper.map(it)
                    result.add(e)
                } while (it.moveToNext())
            }
        }
        return result
    }

    fun insertOrUpdateActivity(data: String, status: Boolean) {
        val statement = insertActivityStatement
        statement.bindString(1, data)
        statement.bindLong(2, if (status) 1L else 0L)
        // No _id is bound, so SQLite assigns a new one and each call adds a row stamped with the
        // current epoch milliseconds.
        statement.bindLong(3, System.currentTimeMillis())
        statement.executeInsert()
    }

    fun removeActivity(id: Long) {
        val statement = removeActivityStatement
        statement.bindLong(1, id)
        statement.executeUpdateDelete()
    }
}
