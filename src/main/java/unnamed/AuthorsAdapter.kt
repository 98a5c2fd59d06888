/*
 * Groups unrelated helpers on one open class. Instances store a string list as one "|"-joined
 * string, prepare text by collapsing whitespace and turning its UTF-8 bytes into a 128-slot int
 * array, and lazily create an app-events logger. The companion packs minimum and maximum width and
 * height into one Long, choosing the bit layout from how many bits the bounded sizes need. It also
 * holds lifecycle, registry and file helpers. Methods guarded by CrashShieldHandler return null
 * instead of throwing, and a null from normalizeWhitespace makes encodeTexts return null as well.
 */
package unnamed

import androidx.lifecycle.ReportFragment
import com.google.android.exoplayer2.extractor.Extractor

import com.facebook.FacebookSdk

import com.facebook.internal.instrument.crashshield.CrashShieldHandler

import com.facebook.appevents.InternalAppEventsLogger

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import app.cash.sqldelight.ColumnAdapter
import android.app.Activity
import android.app.FragmentManager
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Pair
import android.view.View
import java.io.File
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.nio.charset.Charset
import kotlin.text.Regex

/**
 * One class backs many small callback roles. The companion keeps a separate instance per role, and
 * all instances share the companion's cached logger.
 */
open class AuthorsAdapter : CompletionCallback,
    ColumnAdapter<List<String>, String>, ClientFactory,
    ConnectionCallback {

    /**
     * Elements must not contain "|", because decode splits on it. Example: [a, b] is
     * stored as "a|b", and an empty list is stored as "".
     */
    override fun encode(value: List<String>): String {
        val list = value as List<*>
        return list.joinToString("|")
    }

    override fun decode(databaseValue: String): List<String> {
        val value = databaseValue as String
        // The empty case is checked first because splitting "" yields one empty element. A list
        // holding only "" also encodes to "", so it decodes to an empty list.
        return if (value.isEmpty()) emptyList<String>() else value.split("|")
    }

    override fun onConnectionChanged(connected: Boolean, context: Context?, info: ConnectionInfo?) {
    }

    @Synchronized
    fun getEventsLogger(activity: Activity?): InternalAppEventsLogger {
        var context: Context? = activity
        if (activity == null) {
            context = FacebookSdk.getApplicationContext()
        }
        // Created once, from the activity or, when that is null, the application context; later
        // calls return it whatever activity they pass.
        if (eventsLogger == null) {
            eventsLogger = InternalAppEventsLogger(context, FacebookSdk.getApplicationId())
        }
        return eventsLogger!!
    }

    fun start() {
    }

    /**
     * Trims characters up to ' ' at both ends, then collapses each whitespace run to one space.
     * Example: "  a \t b  " gives "a b". Empty or all-blank input gives "". Returns null while
     * CrashShieldHandler reports crashing, or on any throwable.
     */
    fun normalizeWhitespace(str: String): String? {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return null as String?
        } else {
            return try {
                var startIndex = 0
                var endIndex = str.length - 1
                var startFound = false
                // One pass moves inward: startIndex skips leading blanks, then endIndex backs over
                // trailing ones. For "  a " startIndex stops at 2 and endIndex drops from 3 to 2,
                // giving "a". All-blank input ends with startIndex past endIndex and an empty
                // substring.
                while (startIndex <= endIndex) {
                    val index = if (!startFound) startIndex else endIndex
                    // Compares code units, so control characters below space also count as blank.
                    val isBlank = str[index] <= ' '
                    if (!startFound) {
                        if (!isBlank) {
                            startFound = true
                        } else {
                            ++startIndex
                        }
                    } else {
                        if (!isBlank) {
                            break
                        }

                        --endIndex
                    }
                }

                val trimmed = str.subSequence(startIndex, endIndex + 1).toString()
                // Splitting an empty string gives one empty element, which joins back to "", so
                // blank input yields "".
                val words = Regex("\\s+").split(trimmed)
                TextUtils.join(" ", words.toTypedArray())
            } catch (e: Throwable) {
                CrashShieldHandler.handleThrowable(e, this)
                null as String?
            }
        }
    }

    fun stop() {
    }

    fun encodeTexts(texts: String): IntArray? {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return null as IntArray?
        } else {
            return try {
                val array = IntArray(128)
                // With UTF-8, a non-ASCII character fills more than one of the 128 slots. A null
                // from normalizeWhitespace makes !! throw, and the catch below turns that into a
                // null result.
                val bytes = normalizeWhitespace(texts)!!.toByteArray(Charset.forName("UTF-8"))
                // Pads with zeros or cuts off so the result always holds 128 values
                var i = 0
                do {
                    // Masking with 255 maps signed bytes into 0..255; byte -61 becomes 195.
                    val j = i++
                    array[j] = if (j < bytes.size) bytes[j].toInt() and 255 else 0
                } while (i < 128)

                array
            } catch (e: Throwable) {
                CrashShieldHandler.handleThrowable(e, this)
                null as IntArray?
            }
        }
    }

    companion object {

        /** The consent screen's reader; [marketId] is the purpose whose status it reports. */
        @JvmStatic
        fun createConsentReader(context: Context, marketId: String?): ConsentReader =
            ConsentManager(context, marketId)

        @JvmField
        val listConverter: AuthorsAdapter = AuthorsAdapter()

        @JvmField
        val releaseHandler: AuthorsAdapter = AuthorsAdapter()

        @JvmField
        val extractorsProvider: AuthorsAdapter = AuthorsAdapter()

        @JvmField
        val eventHandler: AuthorsAdapter = AuthorsAdapter()

        @JvmField
        val flacConstructorSupplier: AuthorsAdapter = AuthorsAdapter()

        @JvmField
        val defaultValueSupplier: AuthorsAdapter = AuthorsAdapter()

        @JvmField
        val clientFactory: AuthorsAdapter = AuthorsAdapter()

        @JvmField
        val handlerFactory: AuthorsAdapter = AuthorsAdapter()

        @JvmField
        val completionCallback: AuthorsAdapter = AuthorsAdapter()

        @JvmField
        val connectionCallback: AuthorsAdapter = AuthorsAdapter()

        @JvmField
        var current: AuthorsAdapter? = null

        @JvmField
        var eventsLogger: InternalAppEventsLogger? = null

        @JvmStatic
        fun bitsForSize(size: Int): Int {
            // Returns the smallest of 13, 15, 16 or 18 bits whose limit of 2^bits - 1 the size
            // stays below. For example, 8190 needs 13 bits, 8191 needs 15, 65535 needs 18, and
            // 262143 or more throws.
            return if (size < 8191) 13 else if (size < 32767) 15 else if (size < 65535) 16 else if (size < 262143) 18 else throw IllegalArgumentException(
                "Can't represent a size of " + size + " in Constraints"
            )
        }

        // Packs min/max width and height into one Long; the two lowest bits select the bit layout
        @JvmStatic
        fun packConstraints(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long {
            // An unbounded maximum (Int.MAX_VALUE) leaves the minimum to decide the field size.
            val heightValue = if (maxHeight == Int.MAX_VALUE) minHeight else maxHeight
            val heightBits: Int = bitsForSize(heightValue)
            val widthValue = if (maxWidth == Int.MAX_VALUE) minWidth else maxWidth
            val widthBits: Int = bitsForSize(widthValue)
            // Both fields share 31 bits. 13 with 18 fits, as does 15 with 16, while 16 with 16 or
            // 15 with 18 throws.
            if (heightBits + widthBits > 31) {
                throw IllegalArgumentException(
                    "Can't represent a width of $widthValue and height of $heightValue" +
                            " in Constraints"
                )
            } else {
                val widthFlag: Long
                // The flag in the two lowest bits records the width field size (16 gives 0, 18
                // gives 1, 15 gives 2, 13 gives 3) and also indexes minHeightOffsets.
                when (widthBits) {
                    13 -> {
                        widthFlag = 3L
                    }

                    18 -> {
                        widthFlag = 1L
                    }

                    15 -> {
                        widthFlag = 2L
                    }

                    16 -> {
                        widthFlag = 0L
                    }

                    else -> {
                        throw IllegalStateException("Should only have the provided constants.")
                    }
                }

                // Maxima are stored plus one so that 0 can mean unbounded; maxWidth 100 is stored
                // as 101, and Int.MAX_VALUE as 0.
                val maxWidthValue = if (maxWidth == Int.MAX_VALUE) 0 else maxWidth + 1
                val maxHeightValue = if (maxHeight != Int.MAX_VALUE) maxHeight + 1 else 0
                val minHeightOffset = ConstraintsEncoding.minHeightOffsets[widthFlag.toInt()]
                // minWidth starts at bit 2, maxWidth at bit 33, minHeight at the offset picked by
                // the flag, and maxHeight 31 bits above that offset, since shl binds looser than
                // +.
                return (maxWidthValue.toLong() shl 33) or
                        (widthFlag or (minWidth.toLong() shl 2)) or
                        (minHeight.toLong() shl minHeightOffset) or
                        (maxHeightValue.toLong() shl minHeightOffset + 31)
            }
        }

        @JvmStatic
        fun dispatchLifecycleEvent(activity: Activity, event: Lifecycle.Event) {
            // Activities that are not a LifecycleOwner are ignored.
            if (activity is LifecycleOwner) {
                val lifecycle = activity.lifecycle
                // Events reach only lifecycles of type LifecycleRegistry; any other owner is
                // left untouched.
                if (lifecycle is LifecycleRegistry) {
                    lifecycle.handleLifecycleEvent(event)
                }
            }
        }

        @JvmStatic
        fun fixedSize(width: Int, height: Int): Long {
            // Minimum and maximum are equal on both axes, so fixedSize(10, 20) allows exactly 10
            // wide and 20 high.
            if (width < 0 || height < 0) {
                throw IllegalArgumentException("width($width) and height($height) must be >= 0".toString())
            }

            return packConstraints(width, width, height, height)
        }

        @JvmStatic
        fun fixedWidth(width: Int): Long {
            if (width < 0) {
                throw IllegalArgumentException("width($width) must be >= 0".toString())
            } else {
                // Height stays free: the minimum is 0 and the maximum is Int.MAX_VALUE, which
                // packConstraints stores as 0 and sizes by the minimum.
                return packConstraints(width, width, 0, Int.MAX_VALUE)
            }
        }

        @JvmStatic
        fun fixedHeight(height: Int): Long {
            if (height < 0) {
                throw IllegalArgumentException("height($height) must be >= 0".toString())
            } else {
                return packConstraints(0, Int.MAX_VALUE, height, height)
            }
        }

        @JvmStatic
        fun getSharedInstance(): SharedRegistry {
            // The registry is created on the first call and kept in SharedRegistry.instance, which
            // later calls return.
            if (SharedRegistry.instance == null) {
                SharedRegistry.instance = SharedRegistry()
            }

            return SharedRegistry.instance!!
        }

        @JvmStatic
        fun getModelDir(): File? {
            if (CrashShieldHandler.isObjectCrashing(AuthorsAdapter::class.java)) {
                return null as File?
            } else {
                var dir: File? = null
                return try {
                    dir = File(FacebookSdk.getApplicationContext().filesDir, "facebook_ml/")
                    if (!dir.exists()) {
                        val created = dir.mkdirs()
                        // When mkdirs fails, the method returns null rather than a directory that
                        // does not exist.
                        if (!created) {
                            dir = null
                        }
                    }
                    dir
                } catch (e: Throwable) {
                    CrashShieldHandler.handleThrowable(e, AuthorsAdapter::class.java)
                    null
                }
            }
        }

        @Suppress("DEPRECATION")
        @JvmStatic
        fun registerLifecycleDispatcher(activity: Activity) {
            // The API 29 callbacks and the report fragment are the lifecycle library's own.
            ReportFragment.injectIfNeededIn(activity)
        }
    }
}
