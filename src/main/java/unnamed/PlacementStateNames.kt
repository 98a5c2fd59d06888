/*
 * Top-level helpers compiled into a class named PlacementStateNames. They convert 1-based integer
 * codes to constant names, bridge a view-model factory call, and do small string, hash and map
 * work. Four of the five name converters throw a NullPointerException for codes outside their
 * range. displayModeName returns the text "null" for such codes instead.
 */
@file:JvmName("PlacementStateNames")

package unnamed
import javax.inject.Provider
import dagger.internal.DoubleCheck

import android.os.Bundle
import android.os.Parcel
import androidx.fragment.app.Fragment
import java.util.HashMap
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider


/**
 * For example, 3 returns "GREATER_THAN", while 0 or 6 throw.
 */
fun comparisonTypeName(comparisonType: Int): String =
    when (comparisonType) {
        1 -> "UNKNOWN_COMPARISON_TYPE"
        2 -> "LESS_THAN"
        3 -> "GREATER_THAN"
        4 -> "EQUAL"
        5 -> "BETWEEN"
        else -> null!!
    }

fun displayModeName(displayMode: Int): String =
    when (displayMode) {
        1 -> "HTML_DISPLAY"
        2 -> "NATIVE_DISPLAY"
        3 -> "VIDEO"
        else -> "null"
    }

/**
 * extras are not passed on, and the unchecked cast lets any class be requested, leaving the
 * factory to decide what it returns.
 */
fun createViewModel(factory: ViewModelProvider.Factory, modelClass: Class<*>, extras: CreationExtras): ViewModel {
    return factory.create(modelClass as Class<ViewModel>)
}

/**
 * Always throws and never returns normally.
 */
fun unsupportedCreate(modelClass: Class<*>) {
    throw UnsupportedOperationException("Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method.")
}

/**
 * Shifts 0 through 4 up by one and sends every other value to 0; for example, 2 becomes 3, and -1
 * or 5 become 0.
 */
fun Int.toEnumIndex(): Int {
    return when (this) {
        0 -> 1
        1 -> 2
        2 -> 3
        3 -> 4
        4 -> 5
        else -> 0
    }
}

fun stateName(state: Int): String =
    when (state) {
        1 -> "default"
        2 -> "loading"
        3 -> "expanded"
        4 -> "resized"
        else -> null!!
    }

fun displayTypeLabel(displayType: Int): String =
    when (displayType) {
        1 -> "htmlDisplay"
        2 -> "nativeDisplay"
        3 -> "video"
        else -> null!!
    }

fun eventName(event: Int): String =
    when (event) {
        1 -> "beginToRender"
        2 -> "definedByJavascript"
        3 -> "onePixel"
        4 -> "unspecified"
        else -> null!!
    }

/**
 * For example, a list with hashCode 10, seed 1 and multiplier 31 gives (10 + 1) * 31 = 341, and
 * large products wrap on overflow.
 */
fun combineListHash(list: List<*>, seed: Int, multiplier: Int): Int =
    (list.hashCode() + seed) * multiplier

fun concatWithLong(prefix: String, value: Long): String = prefix + value

/**
 * A null fragment or suffix is written as the text "null", and a non-null fragment contributes its
 * toString.
 */
fun concatWithFragment(prefix: String, fragment: Fragment?, suffix: String?): String =
    prefix + fragment + suffix

fun concat2(first: String?, second: String?): String = first + second
fun concat3(first: String?, second: String?, third: String?): String = first + second + third

fun concat4(first: String, second: String?, third: String?, fourth: String?): String =
    first + second + third + fourth

/**
 * The builder keeps the appended text, so repeated calls on the same builder accumulate.
 */
fun appendTwo(builder: StringBuilder, s1: String?, s2: String?): String {
    builder.append(s1).append(s2)
    return builder.toString()
}

fun putTwoEntries(
    firstValue: Int,
    map: HashMap<String, Int>,
    firstKey: String,
    secondValue: Int,
    secondKey: String,
) {
    // If both keys are equal, the second value overwrites the first.
    map[firstKey] = firstValue
    map[secondKey] = secondValue
}
