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
 * The helpers of [PlacementStateNames] that nothing calls and that take classes no file declares,
 * moved out of it line for line: copies of library internals (Compose animation vectors and
 * specs, an ad size resolver, Dagger-style flow combiners over providers, a remote interface
 * reader, a bundle task, encoded-size hashes, the null checks of uninstantiable types). Out of the
 * build.
 */
object PlacementStateNamesLibraryCopies {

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

fun combineHash3(first: Int, second: Int, third: Int): Int =
    EncodedSizes.sizeOf(first) + second + third

fun combineHash4(first: Int, second: Int, third: Int, fourth: Int): Int =
    EncodedSizes.sizeOf(first) + second + third + fourth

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
}
