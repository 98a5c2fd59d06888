/*
 * At version 1 it creates three tables: articles keyed by id, and live contents with no key,
 * listed per issue page. Each page row is keyed by issue and page number, and DatabaseAccess reads
 * its loaded column as 1 when the page is downloaded.
 */
package app.magazine.core.common

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The reader's database: the articles, the live contents and the downloaded pages of the issues.
 */
class DatabaseHelper(context: Context, factory: SQLiteDatabase.CursorFactory?) :
    SQLiteOpenHelper(context, "elisa_reader.db", factory, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE article (id TEXT PRIMARY KEY, issue_id TEXT NOT NULL, page INTEGER NOT NULL, title TEXT)")
        db.execSQL("CREATE TABLE live_content (issue_id TEXT NOT NULL, page INTEGER NOT NULL, type TEXT NOT NULL, title TEXT, tag TEXT NOT NULL)")
        // The composite key allows one row for each page of an issue.
        db.execSQL("CREATE TABLE page (issue_id TEXT NOT NULL, page INTEGER NOT NULL, loaded INTEGER NOT NULL, PRIMARY KEY (issue_id, page))")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
}
