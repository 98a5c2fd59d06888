package unnamed

import android.content.Context
import android.content.pm.PackageManager
import kotlin.jvm.internal.Intrinsics

/**
 * The helpers of [SharedHelpers] that take or read classes under their obfuscated names (sw8,
 * nn0, rw8, qw8, il8, jd6, k09, gz2, ez2, mk1, o68, c51, i37, nb1, zz7), moved out of it line for
 * line: they are copies of library internals (a text style's colour merge, Tink's FIPS check
 * through Conscrypt, a location permission check, a histogram and a byte-count formatter), and
 * nothing in the program calls them. Out of the build.
 */
object SharedHelpersLibraryCopies {

    fun combine(state: sw8, other: sw8): sw8 {
        return when {
            (other is nn0) && (state is nn0) -> {
                val alpha = other.a()
                nn0(
                    (other as nn0).a,
                    if (alpha.isNaN()) (rw8(state, 0).invoke() as Number).toFloat() else alpha
                )
            }
            (other is nn0) && (state !is nn0) ->
                other
            (other !is nn0) && (state is nn0) ->
                state
            else ->
                other.c(rw8(state, 1))
        }
    }

    // Deliberately empty; only the parameters are null-checked.
    fun getCopiedHistogram(previous: il8, current: il8, applied: il8): Unit {}

    /**
     * qw8.a marks an unset state, so only then is the fallback invoked.
     */
    fun orElseGet(state: sw8, other: () -> Any?): sw8 {
        return if (state == qw8.a) other.invoke() as sw8 else state
    }

    fun checkSystemFeature(code: Int, context: Context): Boolean {
        val mapping = jd6.a
        if (code == 0) {
            throw NullPointerException()
        }
        // The code is 1-based and is mapped through jd6.a before the match, so zero is rejected
        // first rather than indexing at minus one.
        return when (mapping[code - 1]) {
            // Either fine or coarse location permission is enough for this case.
            1 -> (context.checkCallingOrSelfPermission(
                android.Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED) ||
                    (context.checkCallingOrSelfPermission(
                    android.Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED)
            2 -> context.checkCallingOrSelfPermission(
                android.Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
            3 -> context.checkCallingOrSelfPermission(
                android.Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
            else -> false
        }
    }

    fun isFipsModuleAvailable(varCode: Int): Boolean {
        // The Conscrypt check runs only when k09.b is set; otherwise the module counts as
        // available.
        if (k09.b.get()) {
            val result = try {
                val conscryptClass = Class.forName("org.conscrypt.Conscrypt")
                val method = conscryptClass.getMethod("isBoringSslFIPSBuild")
                // Reflection keeps Conscrypt optional, and any lookup or call failure is logged
                // and treated as not a FIPS build.
                method.invoke(null) as Boolean?
            } catch (e: Exception) {
                k09.a.info("Conscrypt is not available or does not support checking for FIPS build.")
                false
            }
            // A null result from the reflective call throws here instead of reading as false.
            if (!result!!) {
                return false
            }
        }
        return true
    }

    fun isFipsProperty(param: Int): Boolean {
        return !k09.b.get()
    }

    /**
     * Value 1 reports whether k09.b is clear; every other value goes through the Conscrypt check.
     */
    fun isFipsBuild(value: Int): Boolean {
        if (value != 1) {
            return isFipsModuleAvailable(value)
        }
        return isFipsProperty(value)
    }

    fun getHistogramBin(source: gz2, getBin: Int, concatToBuilder: ez2, continuation: mk1): Any? {
        return concatToBuilder.b(o68(source, getBin), continuation)
    }

    fun toByteString(bytes: Long, append: StringBuilder, string: String): Unit {
        append.append(c51.i(bytes)).append(string)
        return
    }

    // Throws for any non-null value.
    fun getType(type: i37?): Unit {
        if (type != null) {
            throw ClassCastException()
        }
    }

    // The null checks report the parameter names supplied by the caller.
    fun toTimeKey(receiver: nb1?, vDrResp: String, value: zz7?, measuresList: String, testingUtil: zz7): Boolean {
        Intrinsics.checkNotNullParameter(receiver, vDrResp)
        Intrinsics.checkNotNullParameter(value, measuresList)
        return receiver!!.f(testingUtil)
    }
}
