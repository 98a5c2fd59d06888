package unnamed

import android.content.Context
import android.content.pm.PackageManager
import kotlin.jvm.internal.Intrinsics

object SharedHelpers {

    /**
     * Events outside 1 to 11 throw rather than returning a default name.
     */
    fun getTrackingCodeName(event: Int): String {
        return when (event) {
            1 -> "FIRST_QUARTILE"
            2 -> "MID_POINT"
            3 -> "THIRD_QUARTILE"
            4 -> "COMPLETE"
            5 -> "SKIPPED"
            6 -> "MUTE"
            7 -> "UNMUTE"
            8 -> "CLICKED"
            9 -> "PAUSE"
            10 -> "RESUME"
            11 -> "ICON_CLICKED"
            else -> throw NullPointerException()
        }
    }

    fun getContentTypeName(contentType: Int): String {
        return when (contentType) {
            1 -> "GENERIC"
            2 -> "VIDEO"
            else -> throw NullPointerException()
        }
    }

    /**
     * Unknown priorities and states yield the text "null" rather than throwing, unlike the other
     * lookups here.
     */
    fun getPriorityName(priority: Int): String {
        return when (priority) {
            1 -> "LOW"
            2 -> "NORMAL"
            3 -> "HIGH"
            4 -> "IMMEDIATE"
            else -> "null"
        }
    }

    fun getStateName(state: Int): String {
        return when (state) {
            1 -> "IDLE"
            2 -> "QUEUING"
            3 -> "QUEUED"
            4 -> "RUNNING"
            else -> "null"
        }
    }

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

    /**
     * Only codes 1 to 3 pass through unchanged; any other code throws.
     */
    fun getCodeValue(code: Int): Int {
        return when (code) {
            3 -> 3
            2 -> 2
            1 -> 1
            else -> throw NullPointerException()
        }
    }

    fun getReasonName(reason: Int): String {
        return when (reason) {
            1 -> "BidEventErrorClientSideAuctionLoss"
            2 -> "BidEventErrorBidExpired"
            3 -> "BidEventErrorOther"
            else -> throw NullPointerException()
        }
    }

    /**
     * Only types 1 and 2 pass through unchanged; any other type throws.
     */
    fun getCurrentType(type: Int): Int {
        return when (type) {
            2 -> 2
            1 -> 1
            else -> throw NullPointerException()
        }
    }

    fun getLocationKey(providerCode: Int): String {
        return when (providerCode) {
            1 -> "network"
            2 -> "gps"
            3 -> "passive"
            else -> throw NullPointerException()
        }
    }

    /**
     * Input 1 maps to 2 and input 2 maps to 5.
     */
    fun getBasedOnPercentage(value: Int): Int {
        return when (value) {
            1 -> 2
            2 -> 5
            else -> throw NullPointerException()
        }
    }

    /**
     * Returns a MIME type rather than an extension, and unknown types throw.
     */
    fun getFileExtension(type: Int): String {
        return when (type) {
            1 -> "video/3gpp"
            2 -> "video/mp4"
            3 -> "video/webm"
            else -> throw NullPointerException()
        }
    }

    /**
     * Powers of 1024: unit 1 is 2^40 bytes, 2 is 2^30, 3 is 2^20, 4 is 2^10, and 5 is single
     * bytes.
     */
    fun toBytes(unit: Int): Long {
        return when (unit) {
            1 -> 1099511627776L
            2 -> 1073741824L
            3 -> 1048576L
            4 -> 1024L
            5 -> 1L
            else -> throw NullPointerException()
        }
    }

    fun converter(num1: Int, num2: Int, num3: Int, bytes: Int): Int {
        // Integer division truncates after the multiply, e.g. 7 * 3 / 2 + 1 gives 11, and num3 of
        // zero throws.
        return num1 * num2 / num3 + bytes
    }

    fun getCurrentHash(url: String, number1: Int, number2: Int): Int {
        // Int arithmetic wraps on overflow, so the result can be negative.
        return (url.hashCode() + number1) * number2
    }

    fun getHistogramBin(source: gz2, getBin: Int, concatToBuilder: ez2, continuation: mk1): Any? {
        return concatToBuilder.b(o68(source, getBin), continuation)
    }

    fun toNumberString(string: String, number: Int, string1: String): String {
        return StringBuilder(string).append(number).append(string1).toString()
    }

    fun toPadding(builder: StringBuilder, string: String, getPadding: Char): String {
        return builder.apply {
            append(string)
            append(getPadding)
        }.toString()
    }

    fun toPrivateValue(string1: String, string: String): StringBuilder {
        return StringBuilder().append(string1).append(string)
    }

    fun toFixedString(string1: String, string: String, string2: String, string3: String, string4: String): StringBuilder {
        return StringBuilder(string1).append(string).append(string2).append(string3).append(string4)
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

    fun toSystemString(bytes: StringBuilder, string1: String, string: String, string2: String, string3: String): Unit {
        bytes.apply {
            append(string1)
            append(string)
            append(string2)
            append(string3)
        }
        return
    }

    // The null checks report the parameter names supplied by the caller.
    fun toTimeKey(receiver: nb1?, vDrResp: String, value: zz7?, measuresList: String, testingUtil: zz7): Boolean {
        Intrinsics.checkNotNullParameter(receiver, vDrResp)
        Intrinsics.checkNotNullParameter(value, measuresList)
        return receiver!!.f(testingUtil)
    }

    fun toStatus(code: Int): String {
        return when (code) {
            1 -> "PERMISSION_REQUIRED"
            2 -> "ENABLED"
            3 -> "CHANNEL_NOT_EXIST"
            4 -> "CHANNEL_DISABLED"
            5 -> "GLOBAL_DISABLED"
            else -> throw NullPointerException()
        }
    }
}
