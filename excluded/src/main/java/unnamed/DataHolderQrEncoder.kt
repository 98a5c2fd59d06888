/*
 * Turns a backward-linked chain of encoding nodes into an ordered list of QR segments. Nodes that
 * share a mode and charset are merged into one segment, and an ECI segment goes in front wherever
 * the charset changes. If the owner's flag is set, it adds an FNC1 marker and, when needed, a
 * leading ECI. It then measures the segments' total bits and picks the smallest version inside the
 * given version's band that still fits. toString lists the segments joined by commas.
 */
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
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.google.zxing.qrcode.decoder.Mode

/**
 * DataHolder's type 22 (a copy of zxing's MinimalEncoder result list), moved out of DataHolder.kt
 * line for line: only CacheEditor's QR encoder role makes one, and no file constructs that role.
 */
class DataHolderQrEncoder {
    /**
     * Always 22 for instances built by the constructor below.
     */
    var type = 0
    var first: Any? = null
    var second: Any? = null
    var third: Any? = null

    /**
     * Walks from the last node back to the first through e. Each new segment is added at index 0,
     * so the list ends up in forward order.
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
            count += current.d
            val mode = current.a
            val charsetIndex = current.c
            val previous = current.e
            // An ECI is needed when the first node is BYTE with a non-zero charset, or when a
            // node's charset differs from the node before it.
            val needsEci = (mode == Mode.BYTE && previous == null && charsetIndex != 0) ||
                (previous != null && charsetIndex != previous.c)
            if (needsEci) {
                containsEci = true
            }
            // A segment ends at the first node, at a mode change, or where an ECI is needed, and
            // count then restarts. With nodes A(d=1) then B(d=2) in the same mode: at B, count is
            // 2 and nothing is added; at A, count is 3 and one segment with count 3 is added.
            if (previous == null || previous.a != mode || needsEci) {
                segments.add(0, i65(this, mode, current.b, charsetIndex, count))
                count = 0
            }
            // Because it is added at index 0 after the segment, the ECI ends up just in front of
            // the segment it applies to.
            if (needsEci) {
                segments.add(0, i65(this, Mode.ECI, current.b, current.c, 0))
            }
            current = previous
        }
        // If any ECI exists but the list does not start with one, a zero ECI is placed first. FNC1
        // goes at index 1 after a leading ECI, and at index 0 otherwise.
        if (d.flag) {
            val head = segments[0]
            if (head != null && head.a != Mode.ECI && containsEci) {
                segments.add(0, i65(this, Mode.ECI, 0, 0, 0))
            }
            segments.add(if (segments[0].a == Mode.ECI) 1 else 0, i65(this, Mode.FNC1_FIRST_POSITION, 0, 0, 0))
        }
        // EnumOrdinals' result picks the band: 1 to 9, 10 to 26, or 27 to 40. The search below
        // never leaves the band.
        var versionNumber = ck.versionNumber
        var lowest = 1
        var highest = 26
        when (EnumOrdinals.ordinal(if (versionNumber <= 9) 1 else if (versionNumber <= 26) 2 else 3)) {
            0 -> highest = 9
            1 -> lowest = 10
            else -> {
                lowest = 27
                highest = 40
            }
        }
        // Measured with the given version ck, because each header size comes from mode.a(ck). If
        // the data does not fit even at the top of the band, the version stays at highest.
        val size = computeDataLength(ck)
        // Move to the smallest version within the range that still fits the data.
        while (versionNumber < highest && !QrEncoding.willFit(size, QrVersion.getVersionForNumber(versionNumber), d.owner as ErrorCorrectionLevel)) {
            versionNumber++
        }
        while (versionNumber > lowest && QrEncoding.willFit(size, QrVersion.getVersionForNumber(versionNumber - 1), d.owner as ErrorCorrectionLevel)) {
            versionNumber--
        }
        this.second = QrVersion.getVersionForNumber(versionNumber)
    }

    /**
     * Each segment costs its mode's header bits for ck plus 4, and then payload bits by mode
     * ordinal. Ordinal 1 with count 7 adds 2×10+4=24. Ordinal 2 with count 5 adds 2×11+6=28.
     * Ordinal 4 adds 8 per a(), and ordinal 6 adds 13 per count. Ordinal 5 is header+12 in place
     * of header+4, and any other ordinal is just header+4.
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
                2 -> bits = count / 2 * 11 + bits + if (count % 2 == 1) 6 else 0
                4 -> bits += segment.a() * 8
                5 -> bits = headerBits + 12
                6 -> bits += count * 13
            }
            size += bits
        }
        return size
    }

    /**
     * Type 22 joins the segments' own strings with commas and no spaces; an empty list gives "".
     */
    override fun toString(): String {
        return when (this.type) {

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
}
