/*
 * Maps small integer codes to fixed names, MIME type strings, byte multipliers and identity
 * values, and adds thin arithmetic and StringBuilder concatenation helpers. Each method is
 * stateless and independent of the others; most lookups throw NullPointerException on an unlisted
 * code, while getPriorityName and getStateName return the literal text "null" instead.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager
import kotlin.jvm.internal.Intrinsics

object SharedHelpers {

    /**
     * Codes 1 to 11 map to playback tracking event names; 0 and anything above 11 throw.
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
     * Out-of-range priorities yield the four-character string "null", not a null reference, so
     * callers never see an exception here.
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

    /**
     * Acts as a validator: codes 1 to 3 come back unchanged, and any other value throws.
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

    fun getCurrentType(type: Int): Int {
        return when (type) {
            2 -> 2
            1 -> 1
            else -> throw NullPointerException()
        }
    }

    /**
     * Values are Android LocationManager provider names, e.g. 2 gives "gps".
     */
    fun getLocationKey(providerCode: Int): String {
        return when (providerCode) {
            1 -> "network"
            2 -> "gps"
            3 -> "passive"
            else -> throw NullPointerException()
        }
    }

    /**
     * Not a linear scale: 1 gives 2 and 2 gives 5.
     */
    fun getBasedOnPercentage(value: Int): Int {
        return when (value) {
            1 -> 2
            2 -> 5
            else -> throw NullPointerException()
        }
    }

    /**
     * Despite the name, the results are video MIME types, e.g. 2 gives "video/mp4".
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
     * Units step down by powers of 1024: 1 is 2^40 bytes, 3 is 2^20 (1048576), and 5 is a single
     * byte.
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

    /**
     * Multiplies before the integer division, so 3, 5, 2, 1 gives 15 / 2 + 1 = 8; a zero num3
     * throws ArithmeticException, and large products wrap.
     */
    fun converter(num1: Int, num2: Int, num3: Int, bytes: Int): Int {
        return num1 * num2 / num3 + bytes
    }

    /**
     * Int arithmetic wraps silently on overflow rather than failing.
     */
    fun getCurrentHash(url: String, number1: Int, number2: Int): Int {
        return (url.hashCode() + number1) * number2
    }

    fun toNumberString(string: String, number: Int, string1: String): String {
        return StringBuilder(string).append(number).append(string1).toString()
    }

    /**
     * Mutates the caller's builder, and the returned string also holds all of that builder's
     * earlier content.
     */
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

    /**
     * Appends into the caller's builder in place; the result is visible only through that builder.
     */
    fun toSystemString(bytes: StringBuilder, string1: String, string: String, string2: String, string3: String): Unit {
        bytes.apply {
            append(string1)
            append(string)
            append(string2)
            append(string3)
        }
        return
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
