/*
 * Animates target.animatable to targetValue with the given spec as a hand-written two-state
 * continuation. invoke clones itself through create with the new completion and starts the clone
 * at label 0, and invokeSuspend resumes at whichever state label records.
 */
package unnamed

import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import unnamed.ResultChecks as ResultKt

class AnimateValueContinuation(
    val target: AnimationHolder,
    val targetValue: Float,
    val animation: AnimationSpec,
    completion: Continuation<Any?>?
) : SuspendLambda(
    arity = 2,
    completion = completion
), Function2<CoroutineScope, Continuation<Any?>, Any?> {
    /**
     * 0 until animateTo has been called, then 1; any other value makes invokeSuspend throw.
     */
    var label = 0

    override fun create(value: Any?, completion: Cont): Cont =
        AnimateValueContinuation(
            target = target,
            targetValue = targetValue,
            animation = animation,
            completion = completion as Continuation<Any?>
        )

    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? =
        (create(p1, p2) as AnimateValueContinuation).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? =
        run {
            val coroutine_suspended: Any = COROUTINE_SUSPENDED
            when (label) {
                0 -> {
                    ResultKt.throwOnFailure(result)
                    target.animatable.also {
                        // Set before animateTo runs, so a resume after suspension enters branch 1
                        // rather than starting the animation a second time.
                        label = 1
                        if (it.animateTo(targetValue, animation, this) ===
                            coroutine_suspended
                        ) {
                            // animateTo suspended, so the caller gets the marker and this object
                            // is resumed later with the animation's result.
                            return@run coroutine_suspended
                        }
                    }
                    Unit
                }

                1 -> {
                    ResultKt.throwOnFailure(result)
                    Unit
                }

                else -> throw IllegalStateException(
                    "call to 'resume' before 'invoke' with coroutine"
                )
            }
        }
}
