/*
 * Opens the activity database and creates its table and status index on first use. Any version
 * change, up or down, drops the table and rebuilds it empty, so stored rows are lost.
 */
package tv.zenbetix.witness.mediarithmics.data.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

import tv.zenbetix.witness.mediarithmics.data.db.model.DbActivity

class DatabaseSQLActivity(context: Context)
    : SQLiteOpenHelper(context, NAME, null, VERSION) {

    override fun onCreate(db: SQLiteDatabase?) {
        db?.execSQL(DbActivity.CREATE_TABLE)
        db?.execSQL(DbActivity.CREATE_INDEX_ACTIVITY_STATUS)
    }

    override fun onDowngrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        dropAndCreate(db)
    }

    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        dropAndCreate(db)
    }

    /**
     * Dropping the table also drops its index, and onCreate then recreates both.
     */
    private fun dropAndCreate(db: SQLiteDatabase?) {
        db?.execSQL("drop table if exists ${DbActivity.TABLE_NAME}")
        onCreate(db)
    }

    companion object {
        const val VERSION = 1
        const val NAME = "witness-mediarithmics.db"
    }
}
