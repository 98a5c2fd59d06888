/*
 * Stateless helpers, most of them inline: integer and string arithmetic, builders that return
 * their full text, a state-name lookup, a code lookup, and checks that pass parameter names to
 * Kotlin's null-check intrinsics.
 */
package unnamed
import androidx.compose.runtime.collection.MutableVector
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.CompiledNotNullType

import androidx.compose.ui.Modifier
import android.os.Parcelable
import kotlin.jvm.internal.Intrinsics
import com.apollographql.apollo3.api.json.JsonReader

object Utils {
    /**
     * Integer division comes first and truncates: 7, 2, 3, 1 give 7 / 2 = 3, then 3 * 3 + 1 = 10;
     * a b of 0 throws ArithmeticException.
     */
    inline fun divideMultiplyAdd(a: Int, b: Int, c: Int, d: Int): Int = a / b * c + d
    /**
     * Any value outside 1 to 5 yields the text "null", not a null reference.
     */
    inline fun measureStateName(i: Int): String {
        return when (i) {
            1 -> "Measuring"
            2  -> "LookaheadMeasuring"
            3 -> "LayingOut"
            4 -> "LookaheadLayingOut"
            5 -> "Idle"
            else -> "null"
        }
    }

    inline fun checkNullParcelable(value: Parcelable?) { if (value != null) throw ClassCastException() }

    /**
     * Checks reader and adapters by name, then returns the exception without throwing it; the
     * caller must throw it.
     */
    fun missingFieldError(
      reader: JsonReader,
      readerName: String,
      customScalarAdapters: CustomScalarAdapters,
      adaptersName: String,
      message: String,
  ): IllegalStateException {
      Intrinsics.checkNotNullParameter(reader, readerName)
      Intrinsics.checkNotNullParameter(customScalarAdapters, adaptersName)
      return IllegalStateException(message)
  }

    /**
     * Maps 1 to 3 and 3 to 1 and keeps 2; every other input throws NullPointerException.
     */
    inline fun mapToCode(i: Int): Int {

        val result = when (i) {
            1 -> 3
            2 -> 2
            3 -> 1
            else -> throw NullPointerException()
        }
        return result
    }

    inline fun concatWithInt(src: String, value: Int): String = src + value
	
	
    inline fun concatWithTwoInts(prefix: String, value: Int, sep: String, sep2: Int): String {
		return prefix + value + sep + sep2
    }

    inline fun concatWithThreeParts(a: String, b: Int, c: String, d: Int, e: String): String {
		return a + b + c + d + e
    }

    inline fun concatWithChar(prefix: String, suffix: String, c: Char): String {
		return prefix + suffix + c
    }

    inline fun appendLongAndString(builder: StringBuilder, value: Long, suffix: String): String {
        builder.append(value)
        builder.append(suffix)
        return builder.toString()
    }

    inline fun appendDoubleAndChar(builder: StringBuilder, value: Double?, ch: Char): String {
        builder.append(value)
        builder.append(ch)
        return builder.toString()
    }

    inline fun appendListAndChar(builder: StringBuilder, value: List<*>, ch: Char): String {
        builder.append(value)
        builder.append(ch)
        return builder.toString()
    }

    /**
     * copyOf(count) trims args to count items or pads with nulls past its size, and String.format
     * uses the default locale.
     */
    inline fun formatArgs(args: Array<out Any?>, count: Int, format: String, resultName: String): String {
        val formatted = String.format(format, *args.copyOf(count))
        Intrinsics.checkNotNullExpressionValue(formatted, resultName)
        return formatted
    }

    /**
     * Appends in order onto a fresh builder, so "a", 2, "b", 3, "c" give "a2b3c".
     */
    inline fun buildStringBuilder(sql: String, count: Int, str: String, str1: Int, str2: String): StringBuilder =
        StringBuilder(sql)
            .append(count)
            .append(str)
            .append(str1)
            .append(str2)

    /**
     * value is only checked; the result holds element alone.
     */
    inline fun singletonList(element: String, value: String, valueName: String, listName: String): List<String> {
        val list = listOf(element)
        Intrinsics.checkNotNullParameter(value, valueName)
        Intrinsics.checkNotNullParameter(list, listName)
        return list
    }
}
