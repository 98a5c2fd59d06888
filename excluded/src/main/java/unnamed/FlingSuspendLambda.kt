/*
 * Runs a fling as a two-argument suspend lambda whose resumable state lives in label. A fresh
 * instance from create is driven through invokeSuspend. On its first pass it compares the absolute
 * velocity with the spec's velocity threshold to choose one of two suspending animation calls. It
 * records the choice in label and returns COROUTINE_SUSPENDED if that call suspends. When resumed,
 * the matching branch rethrows any failure carried in the result and casts it to FlingResult.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class FlingSuspendLambda(
    val `$velocity`: Float,
    val `$coroutineScope`: FlingScope,
    val `$animationSpec`: FlingConfig,
    completion: Continuation<Any?>?,
    val `$onUpdate`: (Float) -> Unit
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * 0 before the first pass, 1 while waiting on FlingAnimations.animate, 2 while waiting on
     * FlingConfig.fling; any other value makes invokeSuspend throw.
     */
    var label: Int = 0

    /**
     * Builds a new instance with the same captured values, so each invoke starts from label 0 with
     * its own continuation.
     */
    override fun create(value: Any?, completion: Cont): Cont {
        val f = FlingSuspendLambda(
            `$velocity`,
            `$coroutineScope`,
            `$animationSpec`,
            completion as Continuation<Any?>,
            `$onUpdate`
        )
        return f
    }

    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as CoroutineScope, p2 as Cont) as FlingSuspendLambda).invokeSuspend(Unit)
    }

    override fun invokeSuspend(it: Any?): Any? {
        val flingEnd = COROUTINE_SUSPENDED
        when (label) {
            0 ->  {
                ResultChecks.throwOnFailure(it)
                val velocity = `$velocity`
                val initialVelocity = Math.abs(velocity)
                val animationSpec = `$animationSpec`
                // Example: velocity -3 against threshold 5 compares 3 <= 5 and takes the animate
                // branch; velocity 8 takes the fling branch.
                if (initialVelocity <= Math.abs(animationSpec.velocityThreshold)) {
                    val coroutineScope = `$coroutineScope`
                    val onUpdate = `$onUpdate`
                    // label is set before the suspending call so that a later resume lands in case
                    // 1.
                    label = 1
                    val startValue = animationSpec.decay.compute(
                        0.0.toFloat(),
                        animationSpec.initialVelocity
                    )
                    // Last value seen by the update callback
                    val holder = FloatHolder()
                    // The holder is seeded with the start value before the updater is handed to
                    // the animation.
                    holder.value = startValue
                    val result = FlingAnimations.animate(
                        coroutineScope,
                        startValue,
                        startValue,
                        VelocityMath.transform(velocity),
                        animationSpec.spec,
                        AnimatedFloatUpdater(holder, onUpdate, 2),
                        this
                    )
                    // COROUTINE_SUSPENDED is passed up unchanged; the real result arrives later
                    // through a resume with label 1.
                    if (result === flingEnd) {
                        return flingEnd
                    }
                    return result as FlingResult
                } else {
                    val coroutineScope2 = `$coroutineScope`
                    val onUpdate2 = `$onUpdate`
                    label = 2
                    val result = FlingConfig.fling(
                        velocity,
                        coroutineScope2,
                        animationSpec,
                        this,
                        onUpdate2
                    )
                    if (result === flingEnd) {
                        return flingEnd
                    }
                    return result as FlingResult
                }
            }
            1 ->  {
                ResultChecks.throwOnFailure(it)
                return it as FlingResult
            }
            2 ->  {
                ResultChecks.throwOnFailure(it)
                return it as FlingResult
            }
            else ->  {
                // Reached only if invokeSuspend runs with a label other than 0, 1 or 2.
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }
    }
}
