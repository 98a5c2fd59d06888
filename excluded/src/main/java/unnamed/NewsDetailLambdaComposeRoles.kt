/*
 * Runs one of five callbacks chosen by caseIndex, reading four untyped receivers whose meaning
 * changes from case to case. invoke handles an infinite transition's frame (case 1), a
 * rememberSaveable registration that returns a DisposableEffectResult (case 3) and a navigate with
 * a back-stack entry (case 4). Cases 0 and 2 pass their AnimationScope on to animate. animate
 * either clamps an animatable's value into its bounds (case 0) or drives a scroll from an
 * animation's value (any other case). The secondary constructor fixes the receiver order that case
 * 4 expects.
 */
package unnamed

import android.os.Bundle
import androidx.compose.animation.core.AnimationScope
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.State
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.referentialEqualityPolicy
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.snapshots.SnapshotMutableState
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.telsanex.avengers.news.detail.list.NewsDetailPagingFragment
import com.telsanex.data.model.news.NewsItem
import com.telsanex.data.model.news.Tag
import kotlin.math.abs
import androidx.compose.foundation.gestures.ScrollScope
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlPreparedStatement

/**
 * Cases 0 to 4 of [NewsDetailLambda], moved out of it line for line with the constructor and the
 * animate function that only they use: copies of Compose internals (an animatable's and a scroll's
 * frame, an infinite transition's frame, rememberSaveable's registration) and of Navigation's
 * navigate with a back-stack entry. Only RepeatAnimationCoroutine, which nothing calls, builds
 * case 1; no file builds cases 0, 2, 3 or 4. The program builds cases 5 (the news detail pager)
 * and 6 (a tag's page of news). Out of the build.
 */
class NewsDetailLambdaComposeRoles(
    @JvmField val receiver1: Any?,
    @JvmField val receiver2: Any?,
    @JvmField val receiver3: Any?,
    @JvmField val receiver4: Any?,
    @JvmField val caseIndex: Int,
) {

    /**
     * Builds case 4 with receiver1 as the NavController, receiver2 as the destination, receiver3
     * as the arguments and receiver4 as the flag. Case 4 sets that flag to true before it
     * navigates.
     */
    constructor(
        flag: BooleanHolder,
        navController: NavController,
        destination: NavDestination,
        args: Bundle?,
    ) : this(navController, destination, args, flag, 4)

    /**
     * Each case casts o to its own type, so a value of the wrong type throws ClassCastException.
     * Case 3 returns the registration's disposer and every other case returns Unit. An unknown
     * caseIndex does nothing.
     */
    fun invoke(o: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                animate(o as AnimationScope<*, *>)
                Unit
            }
            1 -> {
                // o is this frame's time in nanoseconds. startTime is the time held in receiver1's
                // nested state when that state is set; otherwise it falls back to this frame's
                // time.
                val playTimeNanos = (o as Number).toLong()
                val startTime =
                    ((receiver1 as MutableBooleanState).value as SnapshotMutableState?)
                        ?.let { (it.value as Number).toLong() } ?: playTimeNanos
                val timeAnimator = receiver2 as RepeatingTransition
                val durationScale = receiver3 as FloatHolder
                val animations = timeAnimator.animations
                // The clock restarts on the first frame, while startTimeNanos still holds
                // Long.MIN_VALUE. It also restarts when the duration scale of receiver4's
                // coroutine context no longer matches the cached value. Every entry is then marked
                // restartPending so that its offset is taken again below.
                if (timeAnimator.startTimeNanos == Long.MIN_VALUE ||
                    durationScale.value != BoundedAnimationEvaluator.getDurationScale((receiver4 as CoroutineOwner).coroutineContext)
                ) {
                    timeAnimator.startTimeNanos = playTimeNanos
                    var index = 0
                    while (index < animations.size) {
                        (animations.content[index] as TransitionAnimationEntry).restartPending = true
                        index++
                    }
                    durationScale.value =
                        BoundedAnimationEvaluator.getDurationScale((receiver4 as CoroutineOwner).coroutineContext)
                }
                if (durationScale.value == 0f) {
                    // No scaling: jump every animation straight to its target
                    var index = 0
                    while (index < animations.size) {
                        val it = animations.content[index] as TransitionAnimationEntry
                        it.valueState.value = it.animation.targetValue
                        it.restartPending = true
                        index++
                    }
                } else {
                    // Elapsed time is divided by the duration scale. For example, if startTime is
                    // 3_000_000 ns past startTimeNanos and the scale is 2f, currentTime is
                    // 1_500_000 ns.
                    val currentTime =
                        ((startTime - timeAnimator.startTimeNanos) / durationScale.value).toLong()
                    var finished = true
                    var index = 0
                    while (index < animations.size) {
                        val animator = animations.content[index] as TransitionAnimationEntry
                        if (!animator.isFinished) {
                            animator.transition.refreshNeeded.value = false
                            // A restarted entry takes the current time as its offset, so its play
                            // time counts from zero at this frame.
                            if (animator.restartPending) {
                                animator.restartPending = false
                                animator.playTimeOffset = currentTime
                            }
                            val playTime = currentTime - animator.playTimeOffset
                            animator.valueState.value = animator.animation.getValueFromNanos(playTime)
                            animator.isFinished = AnimationTiming.isFinishedFromNanos(animator.animation, playTime)
                        }
                        // finished stays true only when no entry is still running after this
                        // frame; runningState then becomes false.
                        if (!animator.isFinished) finished = false
                        index++
                    }
                    timeAnimator.runningState.value = !finished
                }
                Unit
            }
            2 -> {
                animate(o as AnimationScope<*, *>)
                Unit
            }
            3 -> {
                val registry = receiver1 as SaveableStateRegistry
                // The saver in receiver3 turns the value in receiver4 into what the registry stores.
                val saverState = receiver3 as State<Saver<Any?, Any>>
                val valueState = receiver4 as State<Any?>
                // The saver call is kept in a lambda so the registry can call it again at save
                // time. That way it saves the value current then, not only the value seen now.
                val stateProvider = {
                    with(saverState.value) { SaverScope { registry.canBeSaved(it) }.save(valueState.value) }
                }
                // The lambda is called once now so the saved form can be checked before the
                // provider is registered.
                val value = stateProvider.invoke()

                // A null result is accepted. A non-null result that the registry refuses throws,
                // and the message singles out a MutableState whose policy is none of the three
                // built-in ones.
                if (value != null && !registry.canBeSaved(value)) {
                    val message = if (value is SnapshotMutableState<*>) {
                        if (value.policy !== structuralEqualityPolicy<Any?>() &&
                            value.policy !== referentialEqualityPolicy<Any?>() &&
                            value.policy !== neverEqualPolicy<Any?>()
                        ) {
                            "If you use a custom SnapshotMutationPolicy for your MutableState you have to write a custom Saver"
                        } else {
                            "MutableState containing ${value.value} cannot be saved using the " +
                                    "current SaveableStateRegistry. " +
                                    "The default implementation only supports types which can be stored " +
                                    "inside the Bundle. Please consider implementing a custom Saver for this " +
                                    "class and pass it as a stateSaver parameter to rememberSaveable()."
                        }
                    } else {
                        "$value cannot be saved using the current SaveableStateRegistry. " +
                                "The default implementation only supports types which can be stored " +
                                "inside the Bundle. Please consider implementing a custom Saver for this " +
                                "class and pass it to rememberSaveable()."
                    }
                    throw IllegalArgumentException(message)
                }

                // receiver2 is the key. dispose on the returned result unregisters this provider,
                // so the registry stops asking it for a value.
                val entry = registry.registerProvider(receiver2 as String, stateProvider)
                object : DisposableEffectResult {
                    override fun dispose() = entry.unregister()
                }
            }
            4 -> {
                // The flag in receiver4 is set before navigate runs, so it is already true even if
                // navigate throws.
                val provider = o as NavBackStackEntry
                (receiver4 as BooleanHolder).value = true
                (receiver1 as NavController).navigate(
                    receiver2 as NavDestination,
                    receiver3 as Bundle?,
                    provider,
                    EmptyEntryList
                )
                Unit
            }
            else -> Unit
        }
    }

    /**
     * Only caseIndex 0 takes the clamping branch; every other value, including 2, takes the scroll
     * branch.
     */
    fun animate(scope: AnimationScope<*, *>) {
        when (caseIndex) {
            0 -> {
                val animatable = receiver1 as FloatAnimatable
                BoundedAnimationEvaluator.updateState(scope, animatable.internalState)
                val valueState = scope.valueState
                var newStartValue = valueState.value
                val lowerBound = animatable.lowerBound
                val upperBound = animatable.upperBound

                // Clamp the current value into the bounds when any are set
                if (lowerBound != animatable.negativeInfinityBounds || upperBound != animatable.positiveInfinityBounds) {
                    val converter = animatable.typeConverter
                    val vector = converter.convertToVector.invoke(newStartValue) as AnimationVector
                    val dimension = vector.size
                    var updated = false
                    // Each dimension is clamped on its own. With bounds 0..10, the vector (12, 5)
                    // becomes (10, 5) and updated is set.
                    for (i in 0 until dimension) {
                        if (vector.get(i) < lowerBound.get(i) || vector.get(i) > upperBound.get(i)) {
                            vector.set(vector.get(i).coerceIn(lowerBound.get(i), upperBound.get(i)), i)
                            updated = true
                        }
                    }
                    if (updated) {
                        newStartValue = converter.convertFromVector.invoke(vector)
                    }
                }

                // A value changed by clamping ends the animation. It is written to the animatable
                // and to the end state in receiver2, the optional receiver3 callback runs, the
                // scope is cancelled and receiver4's flag is set true. Without a change, only the
                // callback runs.
                if (newStartValue != valueState.value) {
                    animatable.internalState.valueState.value = newStartValue
                    (receiver2 as AnimationEndState).valueState.value = newStartValue
                    (receiver3 as Function1<Any?, Any?>?)?.invoke(animatable)

                    scope.cancelAnimation()
                    (receiver4 as BooleanHolder).value = true
                } else {
                    (receiver3 as Function1<Any?, Any?>?)?.invoke(animatable)
                }
            }
            else -> {
                // The scroll moves by the change since the last frame. For example, if lastValue
                // is 40 and the animation is now at 55, delta is 15.
                val floatValue = (scope.value as Number).toFloat()
                val lastValue = receiver1 as FloatHolder
                val delta = floatValue - lastValue.value
                val consumed = (receiver2 as ScrollScope).scrollBy(delta)
                // lastValue stores the animation's value, not the distance the scroll consumed, so
                // the next delta follows the animation's path.
                lastValue.value = (scope.value as Number).toFloat()
                (receiver3 as FloatHolder).value = (scope.velocity as Number).toFloat()
                // Stop once the scroll no longer consumes the requested distance
                if (abs(delta - consumed) > 0.5f) {
                    // With a delta of 15 and 14.2 consumed, the gap of 0.8 is more than 0.5, so
                    // the animation stops.
                    scope.cancelAnimation()
                }
            }
        }
    }
}
