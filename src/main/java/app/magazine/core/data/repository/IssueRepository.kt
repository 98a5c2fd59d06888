package app.magazine.core.data.repository

import android.content.Context
import app.magazine.core.common.DatabaseHelper
import app.storage.database.access.DatabaseAccess
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

/**
 * The issues' downloads as the reader's database records them.
 */
class IssueRepository private constructor(private val context: Context) {

    private val access = DatabaseAccess(DatabaseHelper(context, null))

    /**
     * The issue's download progress in percent, read each second until it reaches 100.
     */
    fun observeDownloadProgress(issueId: String): Observable<Int> =
        Observable.interval(0, 1, TimeUnit.SECONDS).map { access.downloadProgress(issueId) }.takeUntil { it >= 100 }

    companion object {
        private var instance: IssueRepository? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): IssueRepository {
            val app = context.applicationContext ?: context
            return instance?.takeIf { it.context === app } ?: IssueRepository(app).also { instance = it }
        }
    }
}
