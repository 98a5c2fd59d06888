/*
 * Keeps a type code and three untyped slots, and each constructor decides what the slots hold. The
 * methods cast the slots to whatever one particular constructor stored there. So each method works
 * only on an instance built by the matching constructor, and on any other instance the casts fail.
 * Some instances act as step-by-step builders: setters fill the slots, and a build method checks
 * that they are filled before building. Other instances hold a resource together with its state: a
 * lock, a load-state flow and a j5; a reader with a queue of lines; an executor pair; or a schema
 * model with a create mode.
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
 * DataHolder's types 3 to 5, 8 to 17, 19, 23, 26 and 27 and its other library roles (copies of
 * ConstraintLayout's solver row, Navigation's deep link request, date labels, WorkManager's task
 * executor, Paging's load state holder, a line reader, DataStore and schema internals, Tink's key
 * builders, datatransport's context builder, Crashlytics' frame builder, Firebase encoders),
 * moved out of DataHolder.kt line for line: no file constructs DataHolder with them, save
 * SimpleRequestHolder (type 16), which nothing reaches.
 */
class DataHolderLibraryCopies {
    /**
     * Set by every constructor. toString reads it only for 3 and 5, and getExecutor only for 7. No
     * other method checks it before casting the slots.
     */
    var type = 0
    var first: Any? = null
    var second: Any? = null
    var third: Any? = null

    constructor(j: j29) {
        type = 13
    }

    /**
     * Codes 15 and 16 start with empty slots, and 16 also puts the NO_PREFIX variant in third, so
     * buildParameters then needs only the key and tag sizes. Codes 19 and 10 leave all slots null.
     * Any other code builds the paging arrangement used by updateState: a lock in first, a flow in
     * second with all three load states NotLoading(false), and a fresh j5 in third.
     */
    constructor(i: Int) {
        type = i
        when (i) {
            15 -> {
                this.first = null
                this.second = null
                this.third = null
            }
            19 -> {}
            10 -> {}
            16 -> {
                this.first = null
                this.second = null
                this.third = AesCmacParameters.Variant.NO_PREFIX
            }
            else -> {
                this.first = ReentrantLock()
                this.second = MutableStateFlow(LoadStates(LoadState.NotLoading(false), LoadState.NotLoading(false), LoadState.NotLoading(false)))
                this.third = j5()
            }
        }
    }

    /**
     * Goes through the five-argument constructor with type 5, putting data in first, action in
     * second and MIME type in third. toString prints them in that same uri, action, mimetype
     * order.
     */
    constructor(intent: Intent) : this(intent.data, intent.action, intent.type, 5, 0)

    /**
     * Stores d in third, b in first and c in second. This order is not the same as the
     * five-argument constructor, which stores b, c and d in first, second and third.
     */
    constructor(d: Any?, b: Any?, c: Any?, _type: Int) {
        this.type = _type
        this.third = d
        this.first = b
        this.second = c
    }

    /**
     * first stays null here. toString for type 3 therefore skips the nine-value loop and prints "[
     * ] null".
     */
    constructor(d: PriorityGoalRow, c: PriorityGoalRow) {
        type = 3
        this.third = d
        this.second = c
    }

    /**
     * The argument is ignored; this is the same as this(16), with the variant preset.
     */
    constructor(o: Any?) : this(16) {}

    /**
     * Holds three strings in first, second and third; no method here reads them back.
     */
    constructor(endPoint: String, appId: String, apiKey: String) {
        type = 23
        this.first = endPoint
        this.second = appId
        this.third = apiKey
    }

    /**
     * Same as this(15): type 15 with all three slots null.
     */
    constructor() : this(15) {}

    /**
     * The last argument is never used; it only makes this signature differ from the four-argument
     * one.
     */
    constructor(b: Any?, c: Any?, d: Any?, _type: Int, _unused: Int) {
        this.type = _type
        this.first = b
        this.second = c
        this.third = d
    }

    /**
     * Builds two-digit labels from the calendar field's minimum to its maximum. If that range is 1
     * to 31, third becomes 31 strings, "01" through "31", where the label for value i sits at
     * index i minus the minimum.
     */
    constructor(b: Locale) {
        type = 4
        this.first = b
        this.second = DateFormatSymbols.getInstance(b).shortMonths
        val instance: Calendar = Calendar.getInstance(b)
        val minimum: Int = instance.getMinimum(5)
        val maximum: Int = instance.getMaximum(5)
        // The size is maximum - minimum + 1, so each value in the inclusive range gets exactly one
        // slot.
        val strings = arrayOfNulls<String>(maximum - minimum + 1)
        for (i in minimum..maximum) {
            strings[i - minimum] = String.format("%02d", *arrayOf<Any>(Integer.valueOf(i)))
        }
        this.third = strings
    }

    constructor(d: vq1) {
        type = 9
        this.third = d
    }

    constructor(key: ry6, value: Float?, dataStore: gf9) {
        type = 26
        this.first = key
        this.second = value
        this.third = dataStore
    }

    /**
     * A null zt becomes CREATE_NOT_EXISTS. addMissingColumns casts third to zt8 three times, so
     * third must not be null.
     */
    constructor(d: wd1, c: fy9, zt: zt8?) {
        type = 27
        this.first = d
        this.second = c
        this.third = zt ?: zt8.CREATE_NOT_EXISTS
    }
    constructor(service: ExecutorService) {
        type = 8
        this.second = Handler(Looper.getMainLooper())
        // The main-thread executor posts to the Handler in second; first runs background work
        // one task at a time on the given service.
        this.third = Executor { (this.second as Handler).post(it) }
        // post sends work to this serial executor. getExecutor returns third, the main-thread
        // executor, because the type is 8.
        this.first = SerialExecutorImpl(service)
    }

    /**
     * first and second are set before bnb gets this, so the object bnb receives already holds
     * them. The same bnb is stored in third and handed to b.D.
     */
    constructor(b: gd3, c: b12) {
        type = 17
        this.first = c
        this.second = b
        val bnb1 = bnb(1, this)
        this.third = bnb1
        b.D(bnb1)
    }

    constructor(b: uwa, c: Context, d: Uri) {
        this.type = 12
        this.first = b
        this.second = c
        this.third = d
    }

    /**
     * Used by readNextLine: first is the reader, second holds queued lines that are served before
     * any new read, and third holds the current line.
     */
    constructor(c: ArrayDeque<*>, b: BufferedReader) {
        type = 11
        this.second = c
        this.first = b
    }
    /**
     * Together with setPriority, fills the slots that buildBackendInfo checks. A null argument
     * throws right away instead of failing later at build time.
     */
    fun setBackendName(backendName2: String?) {
        if (backendName2 == null) {
            throw NullPointerException("Null backendName")
        }
        this.first = backendName2
    }

    @Throws(InvalidAlgorithmParameterException::class)
    fun setKeySize(keySizeBytes: Int) {
        // Only 16- or 32-byte keys are accepted. The message reports bits, so 24 gives "Invalid
        // key size 192".
        if (keySizeBytes == 16 || keySizeBytes == 32) {
            this.first = keySizeBytes
        } else {
            throw InvalidAlgorithmParameterException(
                String.format(
                    "Invalid key size %d; only 128-bit and 256-bit AES keys are supported",
                    keySizeBytes * 8
                )
            )
        }
    }

    fun setPriority(priority2: Priority?) {
        if (priority2 == null) {
            throw NullPointerException("Null priority")
        }
        this.third = priority2
    }

    @Throws(GeneralSecurityException::class)
    fun setTagSize(tagSizeBytes: Int) {
        // The range is inclusive, so 10 through 16 are stored and 9 or 17 throw.
        if (tagSizeBytes in 10..16) {
            this.second = tagSizeBytes
        } else {
            throw GeneralSecurityException("Invalid tag size for AesCmacParameters: $tagSizeBytes")
        }
    }
    /**
     * Adds columns the database lacks. For each entity whose h is false, it reads the live table's
     * columns, removes them from the model's columns, and keeps what is left. The leftovers are
     * sorted, each gets an ALTER TABLE statement and, if needed, an index, and then au.e runs for
     * every entity from au.l(). The slots must be the model in first, a ta3 that turns SQL into a
     * Cursor in second, and a create mode in third.
     */
    fun addMissingColumns(connection: Connection, au: au7) {
        au.h(connection, this.third as zt8, false)
        val model = this.first as ft3
        val columnNameTransformer = model.i
        val tableNameTransformer = model.h
        val missingColumns = ArrayList<z00>()
        for (entity in (model.b as gt3).a()) {
            val entityType = entity as fb0
            if (entityType.h) {
                continue
            }
            var tableName = entityType.c
            if (tableNameTransformer != null) {
                tableName = tableNameTransformer.apply(tableName) as String
            }
            val cursor = (this.second as ta3).apply("PRAGMA table_info($tableName)") as Cursor
            val columns = LinkedHashMap<Any?, z00>()
            for (attribute in entityType.i as Set<z00>) {
                val column = attribute as c90
                if (column.k() && !column.l) {
                    continue
                }
                if (columnNameTransformer == null) {
                    columns[column.w] = attribute
                    continue
                }
                columns[columnNameTransformer.apply(column.w)] = attribute
            }
            // An empty result removes nothing, so every candidate column of that table counts as
            // missing.
            if (cursor.count > 0) {
                val columnIndex = cursor.getColumnIndex("name")
                while (cursor.moveToNext()) {
                    columns.remove(cursor.getString(columnIndex))
                }
            }
            cursor.close()
            missingColumns.addAll(columns.values)
        }

        // Sorted by the zh(5, this) comparator before any statement runs, so the ALTERs are issued
        // in that comparator's order and not in entity order.
        Collections.sort(missingColumns, zh(5, this))

        for (attribute in missingColumns) {
            val column = attribute as c90
            val owner = column.f
            var statement = au.f()
            statement.k(lb4.ALTER, lb4.TABLE)
            val ownerType = owner as fb0
            statement.n(ownerType.c)
            // When l is set and au.f.b() is true, two statements run: an ADD COLUMN built by
            // au.b(…, true) runs at once, then a second ALTER TABLE ADD built by au.c(…, false,
            // false) runs below. Otherwise only the au.c(…, false, true) statement runs.
            if (column.l) {
                if (au.f.b()) {
                    statement.k(lb4.ADD, lb4.COLUMN)
                    au.b(statement, attribute, true)
                    au.j(connection, statement)
                    statement = au.f()
                    statement.k(lb4.ALTER, lb4.TABLE)
                    statement.n(ownerType.c)
                    statement.k(lb4.ADD)
                    au.c(statement, attribute, false, false)
                } else {
                    statement = au.f()
                    statement.k(lb4.ALTER, lb4.TABLE)
                    statement.n(ownerType.c)
                    statement.k(lb4.ADD)
                    au.c(statement, attribute, false, true)
                }
            } else {
                statement.k(lb4.ADD, lb4.COLUMN)
                au.b(statement, attribute, false)
            }
            au.j(connection, statement)
            // The index is named after the column, so a column w of "email" gives "email_index".
            // It uses the same create mode as the tables.
            if (column.s && !column.o) {
                val createMode = this.third as zt8
                val indexStatement = au.f()
                au.d(
                    indexStatement,
                    StringBuilder().append(column.w).append("_index").toString(),
                    Collections.singleton(attribute),
                    column.f,
                    createMode
                )
                au.j(connection, indexStatement)
            }
        }

        val createMode = this.third as zt8
        for (entity in au.l()) {
            au.e(connection, createMode, entity as s79)
        }
    }

    /**
     * While holding the lock, runs block on the j5, then reads the refresh, append and prepend
     * states back and publishes them in LoadStates' refresh, prepend, append order. If block
     * throws, the lock is still released, but nothing new is published.
     */
    fun <R> updateState(block: (j5) -> R): R {
        val lock: Lock = this.first as ReentrantLock
        lock.lock()
        try {
            val result = block(this.third as j5)
            val state = this.third as j5
            val refresh = state.b(LoadType.REFRESH)
            val append = state.b(LoadType.APPEND)
            val prepend = state.b(LoadType.PREPEND)
            (this.second as MutableStateFlow<LoadStates>).value = LoadStates(refresh, prepend, append)
            return result
        } finally {
            lock.unlock()
        }
    }

    /**
     * Checks the key size, then the tag size, then the variant, and reports only the first one
     * missing. An instance made by this(16) already has the variant set.
     */
    @Throws(GeneralSecurityException::class)
    fun buildParameters(): AesCmacParameters {
        val keySize = this.first as Int? ?: throw GeneralSecurityException("key size not set")
        if ((this.second as Int?) == null) {
            throw GeneralSecurityException("tag size not set")
        }
        if ((this.third as AesCmacParameters.Variant?) == null) {
            throw GeneralSecurityException("variant not set")
        }
        return AesCmacParameters.builder().setKeySizeBytes(keySize).setTagSizeBytes(this.second as Int).setVariant(this.third as AesCmacParameters.Variant).build()
    }

    /**
     * Needs AesGcmParameters in first and SecretBytes in second; if either is null it throws the
     * last exception. third is an optional Int ID requirement. It must be present exactly when the
     * variant is not NO_PREFIX, and the key length must match the parameters' key size.
     */
    @Throws(GeneralSecurityException::class)
    fun buildKey(): AesGcmKey {
        val aesGcmParameters: AesGcmParameters? = (this.first as AesGcmParameters?)
        if (aesGcmParameters != null) {
            val keyBytes = this.second as SecretBytes?
            if (keyBytes != null) {
                if (aesGcmParameters.keySizeBytes != keyBytes.size()) {
                    throw GeneralSecurityException("Key size mismatch")
                }
                val d = AesGcmParameters.Variant.NO_PREFIX
                if (aesGcmParameters.variant != d && (this.third as Int?) == null) {
                    throw GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement")
                }
                if (aesGcmParameters.variant == d && (this.third as Int?) != null) {
                    throw GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement")
                }
                val variant = aesGcmParameters.variant
                if (variant == d) {
                    Bytes.copyFrom(ByteArray(0))
                } else if (variant == AesGcmParameters.Variant.CRUNCHY) {
                    Bytes.copyFrom(ByteBuffer.allocate(5).put(0.toByte()).putInt(this.third as Int).array())
                } else {
                    // Any variant other than NO_PREFIX, CRUNCHY or TINK throws an
                    // IllegalStateException, not a GeneralSecurityException.
                    if (variant != AesGcmParameters.Variant.TINK) {
                        throw IllegalStateException("Unknown AesGcmParameters.Variant: " + (this.first as AesGcmParameters).variant)
                    }
                    Bytes.copyFrom(ByteBuffer.allocate(5).put(1.toByte()).putInt(this.third as Int).array())
                }
                return AesGcmKey.builder().setParameters(aesGcmParameters).setKeyBytes(keyBytes).setIdRequirement(this.third as Int?).build()
            }
        }
        throw GeneralSecurityException("Cannot build without parameters and/or key material")
    }

    /**
     * Reads int bytes into the array in first at the offset stored in second[0], then moves that
     * offset forward by int. The stream is closed in finally, so each stream serves one call.
     */
    fun c(dis: i87?, int: Int) {
        try {
            dis!!.read(
                this.first as ByteArray?,
                (this.second as IntArray?)!![0],
                int
            )
            (this.second as IntArray?)!![0] += int
        } finally {
            dis!!.close()
        }
    }

    /**
     * Lists every missing slot in name, importance, frames order. If first and third are null, the
     * message is "Missing required properties: name frames".
     */
    fun buildProperties(): m50 {
        var concat = ""
        if (this.first == null) {
            concat = " name"
        }
        if (this.second == null) {
            concat = concat.plus(" importance")
        }
        if (this.third == null) {
            concat = concat + " frames"
        }
        if (concat.isEmpty()) {
            val _first = this.first as String
            val _second = this.second as Int
            val _third = this.third as nt3
            return m50(_first, _second, _third)
        }
        throw IllegalStateException("Missing required properties:$concat")
    }

    /**
     * Writes "? ", then has the converters in first encode the field with its value from the map
     * in second, and only then writes the field's name.
     */
    fun e(
        sm2: sm8?,
        obj: Any?
    ) {
        val field = obj as hn2?
        sm2!!.b("? ")
        val converters = this.first as c12?
        (converters!!.f as
                dk0).a(field!!, (this.second as Map<Any?, Any?>)[field])

        sm2.b(field.getName())
    }

    /**
     * Extras in second are optional and passed on as they are. backendName and priority are
     * required, and if both are missing the message is "Missing required properties: backendName
     * priority".
     */
    fun buildBackendInfo(): TransportContext {
        var concat = ""
        if (this.first == null) {
            concat = concat + " backendName"
        }
        if (this.third == null) {
            concat = concat + " priority"
        }
        if (!concat.isEmpty()) {
            throw IllegalStateException("Missing required properties:${concat}")
        }
        return TransportContext.builder().setBackendName(this.first as String).setExtras(this.second as ByteArray?).setPriority(this.third as Priority).build()
    }
    /**
     * The encoder is looked up by the value's exact runtime class, so a subclass needs its own
     * entry. A null value writes nothing. The writer gets both maps and the fallback encoder in
     * third.
     */
    @Throws(IOException::class)
    fun encode(value: Any?, stream: ByteArrayOutputStream) {
        val encoders = this.first as Map<Any?, Any?>
        val writer = i47(stream, encoders, this.second as Map<Any?, Any?>, this.third as ObjectEncoder<Any?>)
        if (value != null) {
            val encoder: ObjectEncoder<Any>? = encoders[value.javaClass] as ObjectEncoder<Any>?
            if (encoder == null) {
                throw EncodingException("No encoder for " + value.javaClass)
            }
            encoder.encode(value, writer)
        }
    }

    fun post(t2: Runnable) {
        return (this.first as SerialExecutorImpl?)!!.execute(t2)
    }
    /**
     * Type 7 keeps its executor in first; every other type is read from third.
     */
    fun getExecutor(): Executor {
        when (this.type) {
            7 -> return this.first as Executor
            else -> return this.third as Executor
        }
    }
    /**
     * Type 3 prints the first nine entries of h only when first is set. Type 5 skips null parts,
     * so an intent with only data gives "NavDeepLinkRequest{ uri=… }".
     */
    override fun toString(): String {
        return when (this.type) {
            3 -> {
                var ret = "[ "
                if ((this.first as SolverVariable?) != null) {
                    for (i in 0 until 9) {
                        ret = StringBuilder(ret).append((this.first as SolverVariable).h[i]).append(" ").toString()
                    }
                }
                StringBuilder(ret).append("] ").append(this.first as SolverVariable?).toString()
            }

            5 -> {
                val sb = StringBuilder("NavDeepLinkRequest{")
                if ((this.first as Uri?) != null) {
                    sb.append(" uri=")
                    sb.append((this.first as Uri?).toString())
                }
                if ((this.second as String?) != null) {
                    sb.append(" action=")
                    sb.append(this.second as String?)
                }
                if ((this.third as String?) != null) {
                    sb.append(" mimetype=")
                    sb.append(this.third as String?)
                }
                sb.append(" }").toString()
            }
            else -> super.toString()
        }
    }
    /**
     * Returns true while a current line sits in third; this method does not clear it, so the
     * caller must do that to move on. Next it takes queued lines, which are used as they are,
     * without trimming. After that it reads lines, trims characters at or below space, and skips
     * blank ones. At the end of the stream it returns false with third null.
     */
    @Throws(IOException::class)
    fun readNextLine(): Boolean {
        if ((this.third as String?) != null) {
            return true
        }
        if (!(this.second as Queue<*>).isEmpty()) {
            this.third = (this.second as Queue<*>).poll() as String?
            return true
        }
        var str: String
        do {
            val str2 = (this.first as BufferedReader).readLine()
            this.third = str2
            if (str2 == null) {
                return false
            }
            str = str2.trim { it <= ' ' }
            this.third = str
        } while (str.isEmpty())
        return true
    }
}
