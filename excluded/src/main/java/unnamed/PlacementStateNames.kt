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

// Throws a ClassCastException for any non-null value
fun requireNull(value: NoInstanceType?) {
    if (value !== null) throw ClassCastException()
}

/**
 * Throws a ClassCastException for any non-null value, in the same way as requireNull.
 */
fun requireNullElement(value: CoroutineContextElement?) {
    if (value !== null) throw ClassCastException()
}


/**
 * Codes 1 to 5 map to names. Any other code throws a NullPointerException through null!!.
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

/**
 * Unlike the other name lookups, an unknown code returns the literal string "null" instead of
 * throwing.
 */
fun displayModeName(displayMode: Int): String =
    when (displayMode) {
        1 -> "HTML_DISPLAY"
        2 -> "NATIVE_DISPLAY"
        3 -> "VIDEO"
        else -> "null"
    }

/**
 * Only modelClass reaches the factory, and extras is never passed on.
 */
fun createViewModel(factory: ViewModelProvider.Factory, modelClass: Class<*>, extras: CreationExtras): ViewModel {
    return factory.create(modelClass as Class<ViewModel>)
}

/**
 * Always throws, whatever class is passed.
 */
fun unsupportedCreate(modelClass: Class<*>) {
    throw UnsupportedOperationException("Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method.")
}

/**
 * Returns nanoseconds: (delay + duration) in milliseconds times 1,000,000. For example, 100 ms
 * delay plus 300 ms duration gives 400,000,000. The vectors play no part in the result.
 */
fun calculateDuration(
    spec: DurationBasedSpec,
    initialValue: AnimationVector,
    targetValue: AnimationVector,
    initialVelocity: AnimationVector,
): Long {
    val delayMillis = spec.delayMillis()
    val durationMillis = spec.durationMillis()
    return (delayMillis + durationMillis) * 1_000_000L
}

/**
 * Samples the spec at its full duration, so the result is the value the spec reports once the
 * animation has finished.
 */
fun calculateValue(
    spec: VectorizedAnimationSpec,
    initialValue: AnimationVector,
    targetValue: AnimationVector,
    initialVelocity: AnimationVector,
): AnimationVector {
    val durationNanos =
        spec.durationNanos(initialValue, targetValue, initialVelocity)
    return spec.valueFromNanos(durationNanos, initialValue, targetValue, initialVelocity)
}

/**
 * The padding is subtracted before the positivity check. With spec 200 and padding 16 the result
 * is 184. A spec of -1 minus padding is never positive, so the content size is tried next.
 */
fun resolveSize(specSize: Int, contentSize: Int, padding: Int): AdStrings? {
    // WRAP_CONTENT leaves the size undefined
    if (specSize == -2) return UndefinedDimension.INSTANCE
    // Use the size from the layout params
    specSize.minus(padding)
        .takeIf { it > 0 }
        ?.let { return PixelDimension(it) }
    // Fall back to the view's current size
    contentSize.minus(padding)
        .takeIf { it > 0 }
        ?.let { return PixelDimension(it) }
    // No size is known
    return null
}

/**
 * Missing layout params count as -1, which falls through to the view's current size. Padding is
 * subtracted only when immediate is set. The result is null if either dimension is unresolved, and
 * height is skipped once width fails.
 */
fun resolveSizeSpecs(awaiter: PreDrawAwaiter): SizeSpecs? {
    val specWidth = awaiter.view.layoutParams?.width ?: -1
    val layoutWidth = awaiter.view.width
    val padding =
        if (awaiter.immediate) awaiter.view.paddingLeft + awaiter.view.paddingRight else 0
    val width = resolveSize(specWidth, layoutWidth, padding)
        ?: return null
    val specHeight = awaiter.view.layoutParams?.height ?: -1
    val layoutHeight = awaiter.view.height
    val paddingH =
        if (awaiter.immediate) awaiter.view.paddingTop + awaiter.view.paddingBottom else 0
    val height = resolveSize(specHeight, layoutHeight, paddingH)
        ?: return null
    return SizeSpecs(width, height)
}

/**
 * Shifts 0..4 to 1..5. Every other value, negatives included, maps to 0.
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

/**
 * Codes 1 to 4 only. Any other code throws a NullPointerException.
 */
fun stateName(state: Int): String =
    when (state) {
        1 -> "default"
        2 -> "loading"
        3 -> "expanded"
        4 -> "resized"
        else -> null!!
    }

/**
 * Codes 1 to 3 only. Any other code throws a NullPointerException.
 */
fun displayTypeLabel(displayType: Int): String =
    when (displayType) {
        1 -> "htmlDisplay"
        2 -> "nativeDisplay"
        3 -> "video"
        else -> null!!
    }

/**
 * Codes 1 to 4 only. Any other code throws a NullPointerException.
 */
fun eventName(event: Int): String =
    when (event) {
        1 -> "beginToRender"
        2 -> "definedByJavascript"
        3 -> "onePixel"
        4 -> "unspecified"
        else -> null!!
    }

fun combineHash3(first: Int, second: Int, third: Int): Int =
    EncodedSizes.sizeOf(first) + second + third

fun combineHash4(first: Int, second: Int, third: Int, fourth: Int): Int =
    EncodedSizes.sizeOf(first) + second + third + fourth

/**
 * Int arithmetic wraps on overflow. For example, hash 10, seed 31 and multiplier 3 give (10 + 31)
 * * 3 = 123.
 */
fun combineListHash(list: List<*>, seed: Int, multiplier: Int): Int =
    (list.hashCode() + seed) * multiplier

/**
 * The parcel is recycled here, so the caller must not touch it after this call.
 */
fun readInterface(parcel: Parcel): RemoteInterface? {
    val remote = RemoteInterfaceStub.asInterface(parcel.readStrongBinder())
    parcel.recycle()
    return remote
}

/**
 * The task is handed to the executor before the bundle for requestId is read from holder.
 */
fun executeAndGetBundle(
    executor: TaskExecutor,
    holder: ActivityBundleHolder,
    index: Int,
    requestId: Long,
): Bundle? {
    val task = ExecuteTask(executor, holder, index)
    executor.execute(task)
    return holder.getBundle(requestId)
}

fun concatWithLong(prefix: String, value: Long): String = prefix + value

/**
 * A null fragment or suffix is appended as the text "null".
 */
fun concatWithFragment(prefix: String, fragment: Fragment?, suffix: String?): String =
    prefix + fragment + suffix

/**
 * Null arguments become "null", so concat2("a", null) gives "anull".
 */
fun concat2(first: String?, second: String?): String = first + second
fun concat3(first: String?, second: String?, third: String?): String = first + second + third

fun concat4(first: String, second: String?, third: String?, fourth: String?): String =
    first + second + third + fourth

/**
 * This appends to the caller's builder, so the result includes whatever it already held, and a
 * null argument adds "null".
 */
fun appendTwo(builder: StringBuilder, s1: String?, s2: String?): String {
    builder.append(s1).append(s2)
    return builder.toString()
}

fun flowOf(providers: ProviderList, index: Int): Provider<Any?> {
    return DoubleCheck.provider(
        ProviderListFlow(providers, index)
    )
}

fun transformFlow(
    source: Provider<Any?>,
    transform: ExecutorScope,
    arg: Int,
): Provider<Any?> {
    return DoubleCheck.provider(
        SourceCombiner(source, transform, arg)
    )
}

fun zipFlows(
    first: Provider<Any?>,
    operation: ExecutorScope,
    second: Provider<Any?>,
    arg: Int,
): Provider<Any?> {
    return DoubleCheck.provider(
        ZipFlow(first, operation, second, arg)
    )
}

fun combineFlows(
    first: Provider<Any?>,
    second: Provider<Any?>,
    arg: Int,
): Provider<Any?> {
    return DoubleCheck.provider(
        CombineFlow(first, second, arg)
    )
}

/**
 * If both keys are equal, secondValue replaces firstValue.
 */
fun putTwoEntries(
    firstValue: Int,
    map: HashMap<String, Int>,
    firstKey: String,
    secondValue: Int,
    secondKey: String,
) {
    map[firstKey] = firstValue
    map[secondKey] = secondValue
}
