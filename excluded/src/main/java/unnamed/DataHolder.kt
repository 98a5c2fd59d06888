package unnamed

import android.app.ActivityManager
import com.google.zxing.qrcode.decoder.Version as QrVersion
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
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel as ErrorCorrection
import com.google.zxing.qrcode.decoder.Mode as EncodingMode

/**
 * One holder reused for many unrelated roles; the value of type picks which role an instance
 * plays, and the meaning of first, second and third depends on it.
 */
class DataHolder {
    var type = 0
    var first: Any? = null
    var second: Any? = null
    var third: Any? = null

    constructor(j: j29) {
        type = 13
    }

    /**
     * Types 15 and 16 start with empty slots (16 presets third as a default variant), 19 and 10
     * leave all three null, and any other type gets a lock, an initial state object and a mutable
     * state that updateState relies on.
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
     * Maps an Intent to a type-5 request: first holds the data Uri, second the action and third
     * the MIME type, which toString reads back in that order.
     */
    constructor(intent: Intent) : this(intent.data, intent.action, intent.type, 5, 0)

    /**
     * Argument order differs from slot order: d goes to third, b to first and c to second.
     */
    constructor(d: Any?, b: Any?, c: Any?, _type: Int) {
        this.type = _type
        this.third = d
        this.first = b
        this.second = c
    }

    constructor(d: PriorityGoalRow, c: PriorityGoalRow) {
        type = 3
        this.third = d
        this.second = c
    }

    constructor(o: Any?) : this(16) {}

    constructor(endPoint: String, appId: String, apiKey: String) {
        type = 23
        this.first = endPoint
        this.second = appId
        this.third = apiKey
    }

    constructor() : this(15) {}

    constructor(b: Context, c: TypedArray) {
        type = 2
        this.first = b
        this.second = c
    }

    constructor(c: Context, d: NotificationParams, b: ExecutorService) {
        type = 21
        this.first = b
        this.second = c
        this.third = d
    }

    /**
     * The trailing Int is ignored; it only separates this overload from the four-argument one,
     * which stores its arguments in a different order.
     */
    constructor(b: Any?, c: Any?, d: Any?, _type: Int, _unused: Int) {
        this.type = _type
        this.first = b
        this.second = c
        this.third = d
    }

    /**
     * Precomputes zero-padded day-of-month labels; field 5 is Calendar.DAY_OF_MONTH, so a range of
     * 1..31 gives "01" through "31" at indices 0..30.
     */
    constructor(b: Locale) {
        type = 4
        this.first = b
        this.second = DateFormatSymbols.getInstance(b).shortMonths
        val instance: Calendar = Calendar.getInstance(b)
        val minimum: Int = instance.getMinimum(5)
        val maximum: Int = instance.getMaximum(5)
        // Sized from the calendar's own minimum and maximum so a locale whose calendar has other
        // limits still fills every slot.
        val strings = arrayOfNulls<String>(maximum - minimum + 1)
        for (i in minimum..maximum) {
            strings[i - minimum] = String.format("%02d", *arrayOf<Any>(Integer.valueOf(i)))
        }
        this.third = strings
    }

    /**
     * Walks the chain of nodes from the last one back to the first, so each new segment is
     * inserted at index 0 to keep the list in forward order.
     */
    constructor(d: CacheEditor, ck: QrVersion, f: EncodingNode?) {
        type = 22
        this.third = d
        this.first = ArrayList<i65>()
        val segments = this.first as MutableList<i65>
        var current = f
        var count = 0
        var containsEci = false
        while (current != null) {
            // Counts accumulate across consecutive nodes of one mode and are flushed into a
            // segment only when the mode or charset changes, then reset to zero.
            count += current.d
            val mode = current.a
            val charsetIndex = current.c
            val previous = current.e
            // An ECI marker is needed when the first BYTE run uses a non-default charset, or when
            // the charset differs from the preceding node's.
            val needsEci = (mode == EncodingMode.BYTE && previous == null && charsetIndex != 0) ||
                (previous != null && charsetIndex != previous.c)
            if (needsEci) {
                containsEci = true
            }
            if (previous == null || previous.a != mode || needsEci) {
                // Added before the ECI marker in loop order; since both go to index 0, the marker
                // ends up in front of the segment it governs.
                segments.add(0, i65(this, mode, current.b, charsetIndex, count))
                count = 0
            }
            if (needsEci) {
                segments.add(0, i65(this, EncodingMode.ECI, current.b, current.c, 0))
            }
            current = previous
        }
        // When d.b is set, an FNC1 marker goes first, after a leading ECI if there is one; a
        // leading ECI is added only when the data used ECI but the list does not already start
        // with one.
        if (d.flag) {
            val head = segments[0]
            if (head != null && head.a != EncodingMode.ECI && containsEci) {
                segments.add(0, i65(this, EncodingMode.ECI, 0, 0, 0))
            }
            segments.add(if (segments[0].a == EncodingMode.ECI) 1 else 0, i65(this, EncodingMode.FNC1_FIRST_POSITION, 0, 0, 0))
        }
        var versionNumber = ck.versionNumber
        var lowest = 1
        var highest = 26
        // Version groups: 1–9, 10–26 and 27–40 share a character-count field width, so the search
        // must stay inside the group of the starting version.
        when (EnumOrdinals.ordinal(if (versionNumber <= 9) 1 else if (versionNumber <= 26) 2 else 3)) {
            0 -> highest = 9
            1 -> lowest = 10
            else -> {
                lowest = 27
                highest = 40
            }
        }
        // Size is computed with the starting version's header widths, which is valid for every
        // version in the same group.
        val size = computeDataLength(ck)
        // Move to the smallest version within the range that still fits the data.
        while (versionNumber < highest && !QrEncoding.willFit(size, QrVersion.getVersionForNumber(versionNumber), d.owner as ErrorCorrection)) {
            versionNumber++
        }
        // After growing until the data fits, shrink while the next smaller version still fits,
        // landing on the smallest fitting version in the group.
        while (versionNumber > lowest && QrEncoding.willFit(size, QrVersion.getVersionForNumber(versionNumber - 1), d.owner as ErrorCorrection)) {
            versionNumber--
        }
        this.second = QrVersion.getVersionForNumber(versionNumber)
    }

    constructor(context: Context, s: String) : this(context, s, emptyMap<Any?, Any?>()) {}

    constructor(b: RoomDatabase) {
        type = 0
        this.first = b
        // The two helpers receive this holder and the same database object, so they share it with
        // insertWorkTags and queryTags.
        this.second = a12(this@DataHolder, b, 6)

        this.third = ct8(this@DataHolder, b, 2)
    }

    constructor(d: vq1) {
        type = 9
        this.third = d
    }

    constructor(context: Context, eventName: String, params: Map<*, *>) {
        type = 24
        this.first = context
        this.second = eventName
        this.third = params
    }

    constructor(key: ry6, value: Float?, dataStore: gf9) {
        type = 26
        this.first = key
        this.second = value
        this.third = dataStore
    }

    constructor(d: wd1, c: fy9, zt: zt8?) {
        type = 27
        this.first = d
        this.second = c
        // With no create mode given, CREATE_NOT_EXISTS is used; addMissingColumns passes this mode
        // when creating indexes and tables.
        this.third = zt ?: zt8.CREATE_NOT_EXISTS
    }

    /**
     * Requires the account client to be initialised first; the token provider, dispatcher and
     * factory are all read from its sync manager.
     */
    constructor(context: Context) {
        type = 25
        this.first = context
        val client = ServiceHolder.instance!!
        this.second = client
        val core = client.syncManager
        val tokenProvider = ua5.k(core.tokenSource)
        val dispatcher = core.a.g
        val factory = core.apiFactory
        this.third = SubscriptionRepository2((factory.services as ApiServices).b.value as SubscriptionOperations, tokenProvider, factory.components as AppComponents2, dispatcher)
    }

    constructor(service: ExecutorService) {
        type = 8
        this.second = Handler(Looper.getMainLooper())
        // The main-thread executor posts to the Handler in second; first runs background work
        // one task at a time on the given service.
        this.third = Executor { (this.second as Handler).post(it) }
        this.first = SerialExecutorImpl(service)
    }

    constructor(b: gd3, c: b12) {
        type = 17
        this.first = c
        this.second = b
        // The listener is kept in third and registered on b, so it stays reachable for as long as
        // this holder is.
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

    constructor(c: ArrayDeque<*>, b: BufferedReader) {
        type = 11
        this.second = c
        this.first = b
    }

    /**
     * Each tag is written in its own transaction; an exception from r skips n, so j ends that
     * transaction without committing it, and tags already inserted stay committed.
     */
    fun insertWorkTags(id: String, tags: Set<String>) {
        for (tag in tags) {
            val ty9 = WorkTag(tag, id)
            (this.first as RoomDatabase?)!!.assertNotSuspendingTransaction()
            (this.first as RoomDatabase?)!!.beginTransaction()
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
     * Throws unless connected; a failed result becomes IllegalStateException and drops the
     * original cause.
     */
    suspend fun listSubscriptions(): SubscriptionListResult {
        if (!(this.second as ServiceHolder).isConnected()) {
            throw IllegalStateException("cannot list subscriptions, user is not connected")
        }
        val result = (this.third as SubscriptionRepository2).syncSubscriptions()
        if (result.exceptionOrNull() != null) {
            throw IllegalStateException("list subscriptions failed")
        }
        return result.getOrNull() as SubscriptionListResult
    }

    fun recycle2() {
        // The TypedArray must not be read through any getter here after this call.
        return (this.second as TypedArray?)!!.recycle()
    }

    fun setBackendName(backendName2: String?) {
        if (backendName2 == null) {
            throw NullPointerException("Null backendName")
        }
        this.first = backendName2
    }

    /**
     * Accepts only 16 or 32 bytes; the message reports bits, so 24 bytes shows as "Invalid key
     * size 192".
     */
    @Throws(InvalidAlgorithmParameterException::class)
    fun setKeySize(keySizeBytes: Int) {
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
        // Tag sizes of 10 through 16 bytes inclusive are accepted; anything else throws.
        if (tagSizeBytes in 10..16) {
            this.second = tagSizeBytes
        } else {
            throw GeneralSecurityException("Invalid tag size for AesCmacParameters: $tagSizeBytes")
        }
    }

    suspend fun obtainSubscriptionToken(): String {
        if (!(this.second as ServiceHolder).isConnected()) {
            throw IllegalStateException("cannot obtain subscription token, user is not connected")
        }
        val result = (this.third as SubscriptionRepository2).getSubscription()
        if (result.exceptionOrNull() != null) {
            throw IllegalStateException("obtain subscription token failed")
        }
        return result.getOrNull() as String
    }

    /**
     * Ensures the target tables exist first, then adds only columns that the live schema does not
     * list.
     */
    fun addMissingColumns(connection: Connection, au: au7) {
        au.h(connection, this.third as zt8, false)
        val model = this.first as ft3
        val columnNameTransformer = model.i
        val tableNameTransformer = model.h
        val missingColumns = ArrayList<z00>()
        for (entity in (model.b as gt3).a()) {
            val entityType = entity as fb0
            // Entities with h set are skipped and never gain columns.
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
                // Attributes with k() set are skipped unless l is also set, so those stay out of
                // the missing list.
                if (column.k() && !column.l) {
                    continue
                }
                if (columnNameTransformer == null) {
                    columns[column.w] = attribute
                    continue
                }
                columns[columnNameTransformer.apply(column.w)] = attribute
            }
            // Every column the table already has is removed, so what remains in the map is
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

        // Sorted with a holder-aware comparator so that columns some statements depend on are
        // added in a fixed order.
        Collections.sort(missingColumns, zh(5, this))

        for (attribute in missingColumns) {
            val column = attribute as c90
            val owner = column.f
            var statement = au.f()
            statement.k(lb4.ALTER, lb4.TABLE)
            val ownerType = owner as fb0
            statement.n(ownerType.c)
            // Columns with l set are added as a plain column and then given a constraint in a
            // second ALTER when au.f.b() is true; otherwise one ADD carries both.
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
            // An index named "<column>_index" is created for columns with s set and o not set.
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

        // The same create mode is used for the follow-up entities from au.l().
        val createMode = this.third as zt8
        for (entity in au.l()) {
            au.e(connection, createMode, entity as s79)
        }
    }

    /**
     * Runs block under the lock and then publishes a snapshot of refresh, prepend and append
     * states, so observers never see a half-updated state; the lock is released even if block
     * throws.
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

    @Throws(GeneralSecurityException::class)
    fun buildParameters(): AesCmacParameters {
        // Key size, tag size and variant must all be set first, so a holder made with type 16
        // fails until both sizes are given.
        val keySize = this.first as Int? ?: throw GeneralSecurityException("key size not set")
        if ((this.second as Int?) == null) {
            throw GeneralSecurityException("tag size not set")
        }
        if ((this.third as AesCmacParameters.Variant?) == null) {
            throw GeneralSecurityException("variant not set")
        }
        return AesCmacParameters.builder().setKeySizeBytes(keySize).setTagSizeBytes(this.second as Int).setVariant(this.third as AesCmacParameters.Variant).build()
    }

    @Throws(GeneralSecurityException::class)
    fun buildKey(): AesGcmKey {
        val aesGcmParameters: AesGcmParameters? = (this.first as AesGcmParameters?)
        if (aesGcmParameters != null) {
            val keyBytes = this.second as SecretBytes?
            if (keyBytes != null) {
                // The parameter key size must equal the material length, and an ID requirement
                // must be given exactly when the variant needs one.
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
                    // The 5-byte prefix is one marker byte (0 or 1 by variant) followed by the
                    // 4-byte big-endian ID, for example ID 1 gives 00 00 00 00 01.
                    Bytes.copyFrom(ByteBuffer.allocate(5).put(0.toByte()).putInt(this.third as Int).array())
                } else {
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
     * Reads int bytes into first at the offset held in second[0], then advances that offset so the
     * next call appends after them; the stream is closed even if the read fails.
     */
    override fun c(dis: i87?, int: Int) {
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
     * Lists every missing field in one message, for example " name frames" when both are absent.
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

    override fun e(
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
     * second may be null; only backendName and priority are required.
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

    suspend fun createSubscription(s: String, s1: String): SubscriptionCreationResult {
        if (!(this.second as ServiceHolder).isConnected()) {
            throw IllegalStateException("create subscription token, user is not connected")
        }
        val packageName = (this.first as Context).packageName
        val result = (this.third as SubscriptionRepository2).updateSubscription(s, s1, packageName)
        if (result.exceptionOrNull() != null) {
            throw IllegalStateException("create subscription failed")
        }
        return result.getOrNull() as SubscriptionCreationResult
    }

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

    /**
     * Runs on the executor built from the service given to the constructor, not on the main-thread
     * Handler.
     */
    fun post(t2: Runnable) {
        return (this.first as SerialExecutorImpl?)!!.execute(t2)
    }

    fun getBoolean2(i: Int, z: Boolean): Boolean {
        return (this.second as TypedArray?)!!.getBoolean(i, z)
    }

    /**
     * A resource-backed value is resolved through the compat loader first; the TypedArray's own
     * value is used when there is no resource id or the loader returns null.
     */
    fun getColorStateList2(i: Int): ColorStateList? {
        val typedArray: TypedArray? = this.second as TypedArray?
        if (typedArray!!.hasValue(i)) {
            val resourceId: Int = typedArray.getResourceId(i, 0)
            if (resourceId != 0) {
                val b: ColorStateList? =
                    AppCompatResources.getColorStateList((this.first as Context?)!!, resourceId)

                if (b != null) {
                    return b
                }
            }
        }
        return typedArray.getColorStateList(i)
    }

    fun getDimensionPixelOffset2(i: Int, i2: Int): Int {
        return (this.second as TypedArray?)!!.getDimensionPixelOffset(i, i2)
    }

    fun getDimensionPixelSize2(i: Int, i2: Int): Int {
        return (this.second as TypedArray?)!!.getDimensionPixelSize(i, i2)
    }

    fun getDrawable2(i: Int): Drawable? {
        val typedArray: TypedArray? = this.second as TypedArray?
        if (typedArray!!.hasValue(i)) {
            val resourceId: Int = typedArray.getResourceId(i, 0)
            if (resourceId != 0) {
                return AppCompatResources.getDrawable(
                    (this.first as Context?)!!,
                    resourceId
                )
            }
        }
        return typedArray.getDrawable(i)
    }

    /**
     * Unlike getDrawable2, returns null when there is no resource reference; the lookup is
     * synchronized on the shared cache.
     */
    fun getCachedDrawable(i: Int): Drawable? {
        val typedArray: TypedArray? = this.second as TypedArray?
        if (typedArray!!.hasValue(i)) {
            val resourceId: Int = typedArray.getResourceId(i, 0)
            if (resourceId != 0) {
                val obtain: xq = xq.a()
                val context = (this.first as Context?)!!
                val drawable: Drawable? =
                    synchronized(obtain) {
                        obtain.a.f(resourceId, context, true)
                    }

                return drawable
            }
        }
        return null
    }

    /**
     * The TypedValue is created on first use and then reused across calls; a restricted context
     * returns null.
     */
    fun getCompatFont(i: Int, i2: Int, ur: ResourcesCompat.FontCallback?): Typeface? {
        val resourceId: Int = (this.second as TypedArray?)!!.getResourceId(i, 0)
        if (resourceId == 0) {
            return null
        }
        if (this.third == null) {
            this.third = TypedValue()
        }
        val context = this.first as Context
        val typedValue = this.third as TypedValue
        return if (!context.isRestricted) ResourcesCompat.getFont(context, resourceId, typedValue, i2, ur) else null
    }

    fun getInt2(i: Int, i2: Int): Int {
        return (this.second as TypedArray?)!!.getInt(i, i2)
    }

    /**
     * Type 7 keeps its executor in first; every other type keeps it in third.
     */
    fun getExecutor(): Executor {
        when (this.type) {
            7 -> return this.first as Executor
            else -> return this.third as Executor
        }
    }

    fun getResourceId2(i: Int, i2: Int): Int {
        return (this.second as TypedArray?)!!.getResourceId(i, i2)
    }

    /**
     * Each segment costs its mode header plus 4 bits; numeric runs pack 3 digits into 10 bits
     * (remainders of 4 or 7), for example 7 digits gives 20+4 = 24 data bits.
     */
    fun computeDataLength(ck: QrVersion): Int {
        var size = 0
        for (item in (this.first as List<*>)) {
            val segment = item as i65
            val mode = segment.a
            val headerBits = mode.a(ck)
            var bits = headerBits + 4
            val count = segment.d
            when (mode.ordinal) {
                1 -> {
                    val remainder = count % 3
                    bits = count / 3 * 10 + bits + if (remainder == 1) 4 else if (remainder == 2) 7 else 0
                }
                // Alphanumeric runs pack pairs into 11 bits plus 6 for an odd last character; byte
                // runs use 8 bits per byte, and mode 6 uses 13 bits per character.
                2 -> bits = count / 2 * 11 + bits + if (count % 2 == 1) 6 else 0
                4 -> bits += segment.a() * 8
                5 -> bits = headerBits + 12
                6 -> bits += count * 13
            }
            size += bits
        }
        return size
    }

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

            22 -> {
                val sb = StringBuilder()
                var previous: i65? = null
                for (segment in this.first as List<*>) {
                    if (previous != null) sb.append(",")
                    sb.append(segment.toString())
                    previous = segment as i65?
                }
                sb.toString()
            }

            else -> super.toString()
        }
    }

    fun getString2(i: Int): String? {
        return (this.second as TypedArray?)!!.getString(i)
    }

    /**
     * A null id is bound as SQL NULL, which matches no rows under "=".
     */
    fun queryTags(s: String?): ArrayList<String?> {
        val qo7: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?", 1)

        if (s == null) {
            qo7.bindNull(1)
        } else {
            qo7.bindString(1, s)
        }

        (this.first as RoomDatabase?)!!.assertNotSuspendingTransaction()

        val cursor: Cursor = query((this.first as RoomDatabase?)!!, qo7, false, null)

        try {
            val arrayList: ArrayList<String?> = ArrayList(cursor.count)

            while (cursor.moveToNext()) {
                arrayList.add(if (cursor.isNull(0)) null else cursor.getString(0))
            }

            return arrayList
        }
        finally {
            cursor.close()
            qo7.release()
        }
    }

    fun getText2(i: Int): CharSequence? {
        return (this.second as TypedArray?)!!.getText(i)
    }

    /**
     * Returns true without posting when no-UI is set, and false when the app process is foreground
     * (importance 100) and the device is unlocked.
     */
    fun showNotification(): Boolean {
        if ((this.third as NotificationParams?)!!.getBoolean("gcm.n.noui")) {
            return true
        }
        val keyguardManager = (this.second as Context).getSystemService("keyguard") as KeyguardManager
        if (!keyguardManager.inKeyguardRestrictedInputMode()) {
            val myPid: Int = android.os.Process.myPid()
            val runningAppProcesses = ((this.second as Context)
                .getSystemService("activity") as ActivityManager)
                .runningAppProcesses
            if (runningAppProcesses != null) {
                for (runningAppProcessInfo in runningAppProcesses) {
                    if (runningAppProcessInfo.pid == myPid) {
                        // The app is in the foreground, so no notification is shown.
                        if (runningAppProcessInfo.importance == 100) {
                            return false
                        }
                        break
                    }
                }
            }
        }
        val imageUrl: String? = (this.third as NotificationParams?)!!.getString("gcm.n.image")

        val imageDownload: ImageDownload? = if (!TextUtils.isEmpty(imageUrl)) {
            try {
                ImageDownload.create(imageUrl)
            } catch (unused: MalformedURLException) {
                null
            }
        } else {
            null
        }

        // The image download starts early so it runs while the rest of the notification is built;
        // it is awaited near the end.
        if (imageDownload != null) {
            val executor = this.first as ExecutorService
            imageDownload.start(executor)
        }

        val context = this.second as Context
        val message = this.third as NotificationParams

        val packageManager = context.packageManager
        val packageName = context.packageName
        var appMetaData: Bundle? = null
        try {
            val applicationInfo =
                packageManager.getApplicationInfo(
                    packageName,
                    PackageManager.GET_META_DATA
                )
            if (applicationInfo != null) {
                appMetaData = applicationInfo.metaData
            }
        }
        catch (unused2: PackageManager.NameNotFoundException) {
            unused2.toString()
        }
        val bundle: Bundle = appMetaData ?: Bundle.EMPTY

        var channelId: String? = message.getString("gcm.n.android_channel_id")
        var targetsOreo = false
        // Channels apply only when the app targets API 26 or later; otherwise channelId is
        // cleared.
        if (Build.VERSION.SDK_INT >= 26) {
            try {
                targetsOreo = context.packageManager
                    .getApplicationInfo(context.packageName, 0)
                    .targetSdkVersion >= 26
            } catch (unused3: PackageManager.NameNotFoundException) {
                targetsOreo = false
            }
        }
        if (!targetsOreo) {
            channelId = null
        } else {
            val notificationManager = context.getSystemService(NotificationManager::class.java)!!
            // Fallback order: the channel from the message, then the manifest default, then a
            // fallback channel created once if it does not exist.
            if (TextUtils.isEmpty(channelId) || notificationManager.getNotificationChannel(channelId) == null) {
                channelId = bundle.getString("com.google.firebase.messaging.default_notification_channel_id")
                if (TextUtils.isEmpty(channelId) || notificationManager.getNotificationChannel(channelId) == null) {
                    if (notificationManager.getNotificationChannel("fcm_fallback_notification_channel") == null) {
                        val identifier = context.resources
                            .getIdentifier(
                                "fcm_fallback_notification_channel_label",
                                "string",
                                context.packageName
                            )
                        val resString: String
                        if (identifier == 0) {
                            Log.e(
                                "FirebaseMessaging",
                                "String resource \"fcm_fallback_notification_channel_label\" is not found. Using default string channel name."
                            )
                            resString = "Misc"
                        } else {
                            resString = context.getString(identifier)
                        }
                        notificationManager.createNotificationChannel(NotificationChannel("fcm_fallback_notification_channel", resString, NotificationManager.IMPORTANCE_DEFAULT))
                    }
                    channelId = "fcm_fallback_notification_channel"
                }
            }
        }
        val packageName2 = context.packageName
        val resources = context.resources
        val packageManager2 = context.packageManager

        val obj22 = NotificationCompat.Builder(context)
        if (channelId != null) obj22.setChannelId(channelId)

        val u = message.getPossiblyLocalizedString(resources, packageName2, "gcm.n.title")

        if (!TextUtils.isEmpty(u)) {
            obj22.setContentTitle(u)
        }
        val u2 = message.getPossiblyLocalizedString(resources, packageName2, "gcm.n.body")

        if (!TextUtils.isEmpty(u2)) {
            obj22.setContentText(u2)
            val obj9 = NotificationCompat.BigTextStyle()
            obj9.bigText(u2)
            obj22.setStyle(obj9)
        }
        val v3 = message.getString("gcm.n.icon")
        var iconId = 0
        var iconFound = false
        if (!TextUtils.isEmpty(v3)) {
            iconId = resources.getIdentifier(v3, "drawable", packageName2)
            if (iconId != 0 && b71.a(resources, iconId)) {
                iconFound = true
            } else {
                iconId = resources.getIdentifier(v3, "mipmap", packageName2)
                if (iconId != 0 && b71.a(resources, iconId)) {
                    iconFound = true
                }
            }
        }
        // Icon order: the message drawable or mipmap, then the manifest default, then the app
        // icon, then the system default.
        if (!iconFound) {
            iconId = bundle.getInt("com.google.firebase.messaging.default_notification_icon", 0)
            if (iconId == 0 || !b71.a(resources, iconId)) {
                try {
                    iconId = packageManager2.getApplicationInfo(packageName2, 0).icon
                } catch (unused5: PackageManager.NameNotFoundException) {
                    unused5.toString()
                }
            }
            if (iconId == 0 || !b71.a(resources, iconId)) {
                iconId = android.R.drawable.sym_def_app_icon
            }
        }
        obj22.setSmallIcon(iconId)

        var v5 = message.getString("gcm.n.sound2")
        if (TextUtils.isEmpty(v5)) {
            v5 = message.getString("gcm.n.sound")
        }
        val p0: Uri? = if (TextUtils.isEmpty(v5)) {
            null
        } else if ("default" != v5 && resources.getIdentifier(v5, "raw", packageName2) != 0) {
            Uri.parse("android.resource://" + packageName2 + "/raw/" + v5)
        } else {
            RingtoneManager.getDefaultUri(2)
        }

        if (p0 != null) {
            obj22.setSound(p0)
        }
        val v6 = message.getString("gcm.n.click_action")

        val launchIntent: Intent?
        if (!TextUtils.isEmpty(v6)) {
            launchIntent = Intent(v6)
            launchIntent.setPackage(packageName2)
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        } else {
            var p02 = message.getString("gcm.n.link_android")
            if (TextUtils.isEmpty(p02)) {
                p02 = message.getString("gcm.n.link")
            }
            val linkUri: Uri? = if (!TextUtils.isEmpty(p02)) Uri.parse(p02) else null
            if (linkUri != null) {
                launchIntent = Intent("android.intent.action.VIEW")
                launchIntent.setPackage(packageName2)
                launchIntent.setData(linkUri)
            } else {
                launchIntent = packageManager2.getLaunchIntentForPackage(packageName2)
            }
        }

        val requestCodes = b71.a
        val v8: PendingIntent?
        if (launchIntent == null) {
            v8 = null
        } else {
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            val bundle2 = message.paramsWithReservedKeysRemoved()
            // Notification keys are stripped so that only the payload reaches the launched
            // activity as extras.
            for (str4 in bundle2.keySet().toList()) {
                if (!str4.startsWith("google.c.") && !str4.startsWith("gcm.n.")
                    && !str4.startsWith("gcm.notification.")
                ) {
                    continue
                }
                bundle2.remove(str4)
            }
            launchIntent.putExtras(bundle2)
            if (message.getBoolean("google.c.a.e")) {
                launchIntent.putExtra(
                    "gcm.n.analytics_data",
                    message.paramsForAnalyticsIntent()
                )
            }
            // Each PendingIntent takes a fresh request code so that earlier notifications' intents
            // are not replaced.
            v8 = PendingIntent.getActivity(
                context,
                requestCodes.incrementAndGet(),
                launchIntent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
            )
        }
        obj22.setContentIntent(v8)
        val v9: PendingIntent? = if (!message.getBoolean("google.c.a.e")) {
            null
        } else {
            val dismissIntent = Intent("com.google.firebase.messaging.NOTIFICATION_DISMISS")
                .putExtras(message.paramsForAnalyticsIntent())
            PendingIntent.getBroadcast(
                context,
                requestCodes.incrementAndGet(),
                Intent("com.google.firebase.MESSAGING_EVENT")
                    .setComponent(
                        ComponentName(
                            context,
                            "com.google.firebase.iid.FirebaseInstanceIdReceiver"
                        )
                    )
                    .putExtra("wrapped_intent", dismissIntent),
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
            )
        }

        if (v9 != null) {
            obj22.setDeleteIntent(v9)
        }
        val v10 = message.getString("gcm.n.color")

        var color: Int? = null
        if (!TextUtils.isEmpty(v10)) {
            try {
                color = Color.parseColor(v10)
            } catch (unused6: IllegalArgumentException) {
            }
        }
        if (color == null) {
            val i5 = bundle.getInt("com.google.firebase.messaging.default_notification_color", 0)
            if (i5 != 0) {
                color = try {
                    ContextCompat.getColor(context, i5)
                }
                catch (unused7: Resources.NotFoundException) {
                    null
                }
            }
        }
        if (color != null) {
            obj22.setColor(color)
        }

        obj22.setAutoCancel(
            !message.getBoolean("gcm.n.sticky")
        )
        obj22.setLocalOnly(message.getBoolean("gcm.n.local_only"))
        val v11 = message.getString("gcm.n.ticker")

        if (v11 != null) {
            obj22.setTicker(v11)
        }
        var priority = message.getInteger("gcm.n.notification_priority")
        // Out-of-range priority (-2..2), visibility (-1..1) or a negative count is ignored rather
        // than clamped.
        if (priority == null || priority < -2 || priority > 2) {
            priority = null
        }
        if (priority != null) {
            obj22.setPriority(priority)
        }
        var visibility = message.getInteger("gcm.n.visibility")
        if (visibility == null || visibility < -1 || visibility > 1) {
            visibility = null
        }
        if (visibility != null) {
            obj22.setVisibility(visibility)
        }
        var notificationCount = message.getInteger("gcm.n.notification_count")
        if (notificationCount == null || notificationCount < 0) {
            notificationCount = null
        }
        if (notificationCount != null) {
            obj22.setNumber(notificationCount)
        }

        val v12 = message.getString("gcm.n.event_time")

        var eventTime: Long? = null
        if (!TextUtils.isEmpty(v12)) {
            try {
                eventTime = java.lang.Long.parseLong(v12)
            }
            catch (unused8: NumberFormatException) {
                ng7.C("gcm.n.event_time")
                eventTime = null
            }
        }

        if (eventTime != null) {
            obj22.setShowWhen(true)
            obj22.setWhen(eventTime)
        }

        val jSONArray = message.getJSONArray("gcm.n.vibrate_timings")
        var longArray: LongArray? = null
        if (jSONArray != null) {
            try {
                if (jSONArray.length() <= 1) {
                    throw JSONException("vibrateTimings have invalid length")
                }
                val len = jSONArray.length()
                val jArr = LongArray(len)
                for (i in 0 until len) {
                    jArr[i] = jSONArray.optLong(i)
                }
                longArray = jArr
            }
            catch (e2: JSONException) {
                jSONArray.toString()
                longArray = null
            }
            catch (e2: NumberFormatException) {
                jSONArray.toString()
                longArray = null
            }
        }

        if (longArray != null) {
            obj22.setVibrate(longArray)
        }
        val jSONArray2 = message.getJSONArray("gcm.n.light_settings")
        var integerArray: IntArray? = null
        if (jSONArray2 != null) {
            val array2 = IntArray(3)
            try {
                if (jSONArray2.length() != 3) {
                    throw JSONException("lightSettings don't have all three fields")
                }
                val parseColor = Color.parseColor(jSONArray2.optString(0))
                // -16777216 is 0xFF000000, which is rejected as an invalid light color.
                if (parseColor == -16777216) {
                    throw IllegalArgumentException("Transparent color is invalid")
                }
                array2[0] = parseColor
                array2[1] = jSONArray2.optInt(1)
                array2[2] = jSONArray2.optInt(2)
                integerArray = array2
            }
            catch (e: JSONException) {
                jSONArray2.toString()
                integerArray = null
            }
            catch (e3: IllegalArgumentException) {
                jSONArray2.toString()
                e3.message
                integerArray = null
            }
        }
        if (integerArray != null) {
            val argb = integerArray[0]
            val onMs = integerArray[1]
            val offMs = integerArray[2]
            // The lights flag is set only when both the on and off durations are non-zero.
            obj22.setLights(argb, onMs, offMs)
        }
        var i12 = if (message.getBoolean("gcm.n.default_sound")) 1 else 0
        if (message.getBoolean("gcm.n.default_vibrate_timings")) {
            i12 = i12 or 2
        }
        if (message.getBoolean("gcm.n.default_light_settings")) {
            i12 = i12 or 4
        }
        obj22.setDefaults(i12)
        val v13 = message.getString("gcm.n.tag")
        // Without a tag, an uptime-based tag is used so a new notification does not replace an
        // earlier one.
        val str = if (TextUtils.isEmpty(v13)) {
            "FCM-Notification:" + SystemClock.uptimeMillis()
        } else {
            v13
        }
        if (imageDownload != null) {
            try {
                val c4 = imageDownload.task

                Preconditions.checkNotNull(c4)

                // Waits at most 5 seconds for the image; on timeout or interrupt the download is
                // closed and the notification is posted without it.
                val obj25 = Tasks.await(c4, 5L, TimeUnit.SECONDS) as Bitmap?

                obj22.setLargeIcon(obj25)

                val obj24 = NotificationCompat.BigPictureStyle()

                val obj23: IconCompat?
                if (obj25 == null) {
                    obj23 = null
                } else {
                    obj23 = IconCompat.createWithBitmap(obj25)
                }

                obj24.bigPicture(obj25)
                obj24.bigLargeIcon(null as Bitmap?)
                obj22.setStyle(obj24)
            }
            catch (e5: ExecutionException) {
                Objects.toString(e5.cause)
            }
            catch (e6: InterruptedException) {
                imageDownload.close()
                Thread.currentThread().interrupt()
            }
            catch (unused9: TimeoutException) {
                imageDownload.close()
            }
        }

        val obj6 = (this.second as Context?)!!
            .getSystemService("notification") as NotificationManager

        obj6.notify(str, 0, obj22.build())
        return true
    }

    /**
     * Takes the pending line if present, then queued lines, then the next non-blank trimmed line
     * from the reader; returns false at end of input.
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

    fun hasValue2(i: Int): Boolean {
        return (this.second as TypedArray?)!!.hasValue(i)
    }

    companion object {
        @JvmStatic
        fun obtainStyledAttributes(context: Context, set: AttributeSet?, attrs: IntArray, defStyleAttr: Int): DataHolder {
            return DataHolder(context, context.obtainStyledAttributes(set, attrs, defStyleAttr, 0))
        }
    }
}
