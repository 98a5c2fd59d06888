/*
 * Pairs a kind with a target object and offers several unrelated behaviours. Each behaviour reads
 * target as the type its kind implies: a byte-array size, a no-argument constructor call, a
 * field's string form, UPC-A encoding through an EAN-13 encoder, cursor wrapping, and SQL clause
 * writing. The secondary constructors set kind and target together, so calling a method meant for
 * another kind fails at the cast of target.
 */
package unnamed

import com.google.gson.internal.reflect.ReflectionHelper

import com.google.zxing.common.BitMatrix
import com.google.zxing.BarcodeFormat
import com.google.zxing.Writer
import android.app.Activity
import android.database.Cursor
import android.view.View
import android.view.ViewGroup
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.pubmatic.sdk.common.log.POBLog
import java.io.IOException
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import java.util.ArrayList
import java.util.Collections
import java.util.EnumMap
import java.util.HashMap
import java.util.Objects
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.collect
import org.json.JSONObject

/**
 * MultiRoleAdapter2's kinds 3, 6, 7, 8, 20 and 23 (Tink's secret bytes, Gson's field and
 * constructor wrappers, zxing's UPC-A writer, an SQL upsert writer, a timed delegate), moved out of
 * MultiRoleAdapter2.kt line for line: no file constructs MultiRoleAdapter2 with them.
 */
class MultiRoleAdapter2LibraryCopies(@JvmField var kind: Int, @JvmField var target: Any?) {


    /**
     * Kind 8 gets an Ean13Encoder, 9 a two-slot IntArray, and 23 a TimedDelegate in minutes. Every
     * other kind starts with a null target.
     */
    constructor(kind: Int) : this(
        kind,
        if (kind == 8) Ean13Encoder(0)
        else if (kind == 9) IntArray(2)
        else if (kind == 23) TimedDelegate(DelegateDefaults.DEFAULT, TimeUnit.MINUTES)
        else null
    )
    /**
     * Reaches kind 23 through the delegate constructor, with the given time unit in place of
     * minutes.
     */
    constructor(timeUnit: TimeUnit) : this(TimedDelegate(DelegateDefaults.DEFAULT, timeUnit))

    constructor(delegate: TimedDelegate) : this(23, delegate)
    fun size() = (target as ImmutableBytes).data.size
    /**
     * Kind 6 wraps a Field, which toString then reports.
     */
    constructor(field: Field) : this(6, Objects.requireNonNull(field))

    /**
     * Calls target's no-argument constructor. Instantiation and access failures are wrapped with
     * the caught exception as the cause. An InvocationTargetException is wrapped with its own
     * cause, the exception the constructor threw.
     */
    fun create(): Any {
        return try {
            (target as Constructor<*>).newInstance()
        } catch (e: InstantiationException) {
            throw RuntimeException(
                "Failed to invoke constructor '" + ReflectionHelper.constructorToString(target as Constructor<*>) + "' with no args", e
            )
        } catch (e: InvocationTargetException) {
            throw RuntimeException(
                "Failed to invoke constructor '" + ReflectionHelper.constructorToString(target as Constructor<*>) + "' with no args",
                e.cause
            )
        } catch (e: IllegalAccessException) {
            throw RuntimeException(
                "Unexpected IllegalAccessException occurred (Gson 2.10.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                e
            )
        }
    }
    override fun toString(): String {
        return when (this.kind) {
            6 -> (target as Field).toString()
            else -> super.toString()
        }
    }
    /**
     * Any format other than UPC_A is refused before encoding. width, height and hints pass to the
     * Ean13Encoder unchanged, and contents "03600029145" becomes "003600029145".
     */
    fun encode(contents: String, format: BarcodeFormat, width: Int, height: Int, hints: EnumMap<*, *>?): BitMatrix {
        if (format != BarcodeFormat.UPC_A) {
            throw IllegalArgumentException("Can only encode UPC-A, but got $format")
        }
        // UPC-A is EAN-13 with a leading zero
        return  (target as Ean13Encoder).encode("0" + contents, BarcodeFormat.EAN_13, width, height, hints)
    }
    companion object {
        /**
         * Wraps a copy of [bytes]; [access] must not be null.
         */
        @JvmStatic
        fun ofSecretBytes(bytes: ByteArray, access: KeyAccessToken?): MultiRoleAdapter2 {
            // The null check runs before the copy. The result is a MultiRoleAdapter2 of kind 3,
            // not an instance of this class.
            if (access == null) throw NullPointerException("SecretKeyAccess required")
            return MultiRoleAdapter2(3, ImmutableBytes.copyOf(bytes))
        }
    }

    /**
     * Returns null for every context.
     */
    fun read(context: ReaderContext?): Any? {
        return null
    }

    /**
     * A null cursor is passed on as null.
     */
    fun apply(o: Any?): Any? {
        val cursor = o as Cursor?
        return CursorRecord(null, cursor, true)
    }
    /**
     * Kind 20 appends the part inside a WrappedPart to the target builder, not to the builder
     * argument. Any other kind writes column=values(column) to the given builder, e.g.
     * name=values(name), and then ends the clause.
     */
    fun writeTo(builder: SqlBuilder, o: Any?) {
        when (this.kind) {
            20 -> {
                val spec = o as SqlPart

                val inner = (spec as WrappedPart).part
                (target as SqlBuilder).appendPart(inner)
                return
            }

            else -> {
                val obj = o as SqlExpression

                val column = obj as ColumnRef
                builder.appendColumn(column)
                builder.append("=", false)
                builder.append("values", false)
                builder.openParen()
                builder.appendColumn(column)
                builder.closeParen()
                builder.endClause()
                return
            }
        }
    }
}
