/*
 * Reads and writes work tags through a Room database. insertWorkTags stores one WorkTag row per
 * tag for a work id, and queryTags returns the distinct tags recorded for a work id. The
 * RoomDatabase in first is used directly for transactions and the query, while second serves as
 * the insertion adapter for WorkTag rows. Both methods call assertNotSuspendingTransaction before
 * touching the database.
 */
package unnamed


import android.app.ActivityManager
import com.google.zxing.qrcode.decoder.Version
import android.app.KeyguardManager
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.Resources
import android.content.res.TypedArray
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import androidx.core.graphics.drawable.IconCompat
import androidx.paging.LoadStates
import androidx.paging.LoadType
import com.google.firebase.encoders.EncodingException
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.net.MalformedURLException
import java.net.URL
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.sql.Connection
import java.text.DateFormatSymbols
import java.util.ArrayDeque
import java.util.Calendar
import java.util.Collections
import java.util.Locale
import java.util.Objects
import java.util.Queue
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock
import kotlinx.coroutines.flow.MutableStateFlow
import org.json.JSONException
import android.app.NotificationChannel
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.core.PriorityGoalRow
import androidx.constraintlayout.core.SolverVariable
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.paging.LoadState
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import androidx.work.impl.model.WorkTag
import androidx.work.impl.utils.SerialExecutorImpl
import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.Tasks
import com.google.crypto.tink.aead.AesGcmKey
import com.google.crypto.tink.aead.AesGcmParameters
import com.google.crypto.tink.mac.AesCmacParameters
import com.google.crypto.tink.util.Bytes
import com.google.crypto.tink.util.SecretBytes
import com.google.firebase.encoders.ObjectEncoder
import com.google.firebase.messaging.ImageDownload
import com.google.firebase.messaging.NotificationParams
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.google.zxing.qrcode.decoder.Mode

/**
 * DataHolder's type 0 (a copy of WorkManager's WorkTagDao over Room), moved out of DataHolder.kt
 * line for line: no file constructs DataHolder with it.
 */
class DataHolderWorkTagDao {
    /**
     * Set to 0 by the constructor and not read by any method here.
     */
    var type = 0
    /**
     * The RoomDatabase used by both methods for transactions, the not-suspending check and the tag
     * query.
     */
    var first: Any? = null
    /**
     * Read by insertWorkTags as the EntityInsertionAdapter<WorkTag> that writes each row.
     */
    var second: Any? = null
    var third: Any? = null

    constructor(b: RoomDatabase) {
        type = 0
        this.first = b
        // The two helpers receive this holder and the same database object, so they share it with
        // insertWorkTags and queryTags.
        this.second = a12(this@DataHolderWorkTagDao, b, 6)

        this.third = ct8(this@DataHolderWorkTagDao, b, 2)
    }


    /**
     * Each tag is written in its own transaction; an exception from r skips n, so j ends that
     * transaction without committing it, and tags already inserted stay committed.
     */
    fun insertWorkTags(id: String, tags: Set<String>) {
        // An empty set opens no transaction and writes nothing; a Set cannot hold the same tag
        // twice, so each WorkTag is built once per call.
        for (tag in tags) {
            // WorkTag takes the tag first and the work id second, matching the tag and
            // work_spec_id columns that queryTags reads.
            val ty9 = WorkTag(tag, id)
            (this.first as RoomDatabase?)!!.assertNotSuspendingTransaction()
            (this.first as RoomDatabase?)!!.beginTransaction()
            // If insert throws, the exception leaves the loop after endTransaction, so tags later
            // in the set's iteration order are never attempted.
            try {
                (this.second as EntityInsertionAdapter<WorkTag>?)!!.insert(ty9)
                (this.first as RoomDatabase?)!!.setTransactionSuccessful()
            }
            finally {
                (this.first as RoomDatabase?)!!.endTransaction()
            }
        }
    }
    /**
     * A null id is bound as SQL NULL, which matches no rows under "=".
     */
    fun queryTags(s: String?): ArrayList<String?> {
        // The second argument is the number of bind arguments; the acquired query comes from
        // Room's shared pool and goes back in the finally block.
        val qo7: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?", 1)

        if (s == null) {
            qo7.bindNull(1)
        } else {
            qo7.bindString(1, s)
        }

        (this.first as RoomDatabase?)!!.assertNotSuspendingTransaction()

        // false asks Room not to copy the cursor into memory and null means no cancellation
        // signal, so rows are read from the live cursor.
        val cursor: Cursor = query((this.first as RoomDatabase?)!!, qo7, false, null)

        try {
            // Sized from the row count up front; zero rows yield an empty list, never null.
            val arrayList: ArrayList<String?> = ArrayList(cursor.count)

            while (cursor.moveToNext()) {
                // Column 0 is the only selected column; DISTINCT folds repeated tags, so a work id
                // tagged twice with the same tag still gives one entry.
                arrayList.add(if (cursor.isNull(0)) null else cursor.getString(0))
            }

            return arrayList
        }
        finally {
            // Runs on success and on exceptions alike; the cursor is closed before the query is
            // released back to the pool.
            cursor.close()
            qo7.release()
        }
    }
}
