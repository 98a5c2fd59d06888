/*
 * Runs a suspendable step that returns a float. A start value of magnitude at most 1 comes
 * straight back. A larger one seeds a FloatHolder and drives DecayAnimations.animateDecay with the
 * scope's decaySpec and a FlingStepLambda that receives that holder, and the result is what the
 * holder contains once that call returns. create copies the constructor values into a new instance
 * for each completion, and invoke runs that copy from its start. label is 0 on first entry and 1
 * after the animation call, while currentValue keeps the holder across the suspension.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import unnamed.ResultChecks as ResultUtils
import unnamed.Cont as Continuation

class ClampedFloatCoroutine(
    @JvmField val startValue: Float,
    @JvmField val scope: DecayFlingBehavior,
    @JvmField val listener: ScrollListener,
    continuation: Continuation?
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    @JvmField
    var currentValue: FloatHolder? = null

    @JvmField
    var label: Int = 0

    override fun create(value: Any?, completion: Continuation): Continuation {
        val scope = this.scope
        val listener = this.listener
        return ClampedFloatCoroutine(startValue, scope, listener, completion)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as CoroutineScope?, p2 as Continuation) as ClampedFloatCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val state = label
        var resultFloat: Float
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            val holder = currentValue!!
            ResultUtils.throwOnFailure(result)
            resultFloat = holder.value
        } else {
            ResultUtils.throwOnFailure(result)
            resultFloat = startValue
            // Values of magnitude up to 1 are returned as they are, without animating.
            if (Math.abs(resultFloat) > 1.0f) {
                val holder = FloatHolder()
                holder.value = resultFloat
                val tempValue = FloatHolder()
                val animation = DecayAnimations.stateOf(resultFloat)
                val scope = this.scope
                val decaySpec = scope.decaySpec
                val step = FlingStepLambda(tempValue, listener, holder, scope, 2)
                // Both fields are set before the call so that, if it suspends, the pass resumed at
                // label 1 finds this same holder and reads its final value.
                currentValue = holder
                label = 1
                if (DecayAnimations.animateDecay(animation, decaySpec, false, step, this) === suspended) {
                    return suspended
                }
                resultFloat = holder.value
            }
        }
        return resultFloat
    }
}
