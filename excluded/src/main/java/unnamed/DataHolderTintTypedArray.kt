/*
 * Reads styled attribute values from a TypedArray, using a Context to resolve the values that
 * point at resources. Most getters pass the index and default straight to the TypedArray held in
 * second. Color state lists, drawables and fonts instead look up the attribute's resource id and
 * load it through the AppCompat or ResourcesCompat helpers with the Context in first. The
 * companion builds the TypedArray from an AttributeSet, and recycle2 hands it back, after which
 * the holder has nothing left to read.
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
 * DataHolder's type 2 (a copy of AppCompat's TintTypedArray), moved out of DataHolder.kt line for
 * line: only SeekBarHelper, which nothing reaches, makes one.
 */
class DataHolderTintTypedArray {
    /**
     * Set to 2 by the constructor; it is only a tag, and no method here branches on it.
     */
    var type = 0
    /**
     * The Context given to the constructor, used by the resource-loading getters and by
     * getCompatFont's restricted check.
     */
    var first: Any? = null
    /**
     * The TypedArray that every getter reads; each access uses !!, so a null here throws
     * NullPointerException rather than returning a default.
     */
    var second: Any? = null
    /**
     * Null until getCompatFont first finds a non-zero resource id, then holds the TypedValue
     * passed to ResourcesCompat.getFont.
     */
    var third: Any? = null

    /**
     * Stores both references as given, so the TypedArray read later is the caller's own instance.
     */
    constructor(b: Context, c: TypedArray) {
        type = 2
        this.first = b
        this.second = c
    }

    fun recycle2() {
        // The TypedArray must not be read through any getter here after this call.
        return (this.second as TypedArray?)!!.recycle()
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
            // Zero means the attribute holds an inline value, such as the literal color #FF0000,
            // rather than a reference, so the compat loader is skipped and the TypedArray builds
            // the list itself.
            if (resourceId != 0) {
                val b: ColorStateList? =
                    AppCompatResources.getColorStateList((this.first as Context?)!!, resourceId)

                if (b != null) {
                    return b
                }
            }
        }
        // Also reached when the index has no value at all, in which case the TypedArray returns
        // null.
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
                // Unlike getColorStateList2, whatever the compat loader returns is passed back
                // here, even null, with no fallback to the TypedArray.
                return AppCompatResources.getDrawable(
                    (this.first as Context?)!!,
                    resourceId
                )
            }
        }
        // Reached for a missing value or an inline value such as a color literal, which the
        // TypedArray turns into a drawable itself.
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
        // Checked before the TypedValue is allocated, so an attribute without a font reference
        // never creates one.
        if (resourceId == 0) {
            return null
        }
        if (this.third == null) {
            this.third = TypedValue()
        }
        val context = this.first as Context
        val typedValue = this.third as TypedValue
        // i2 and ur are passed through unchanged, and the same TypedValue object is handed in on
        // every call.
        return if (!context.isRestricted) ResourcesCompat.getFont(context, resourceId, typedValue, i2, ur) else null
    }

    fun getInt2(i: Int, i2: Int): Int {
        return (this.second as TypedArray?)!!.getInt(i, i2)
    }


    fun getResourceId2(i: Int, i2: Int): Int {
        return (this.second as TypedArray?)!!.getResourceId(i, i2)
    }


    fun getString2(i: Int): String? {
        return (this.second as TypedArray?)!!.getString(i)
    }


    fun getText2(i: Int): CharSequence? {
        return (this.second as TypedArray?)!!.getText(i)
    }


    fun hasValue2(i: Int): Boolean {
        return (this.second as TypedArray?)!!.hasValue(i)
    }

    companion object {
        @JvmStatic
        fun obtainStyledAttributes(context: Context, set: AttributeSet?, attrs: IntArray, defStyleAttr: Int): DataHolder {
            // Passes 0 as defStyleRes, so defaults come only from the AttributeSet, the theme and
            // defStyleAttr; the TypedArray obtained here is not recycled by this method.
            return DataHolder(context, context.obtainStyledAttributes(set, attrs, defStyleAttr, 0))
        }
    }
}
