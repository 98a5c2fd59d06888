package unnamed

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

private suspend fun repeatAnimation(
	controller: MutableBooleanState,
	animator: RepeatAnimator,
	scope: CoroutineScope
) {
	val state = FloatHolder()
	// Starts at 1, so the loop does not begin by waiting on the flow.
	state.value = 1.0f
	// Runs one frame per pass and ends only when the coroutine is cancelled.
	while (true) {
		// The policy is checked again before every frame.
		AnimationPolicyCheck.check(coroutineContext[AnimationPolicy.Key])
		Tracker2.frameClock(coroutineContext).awaitFrame(
			NewsDetailLambda(
				controller,
				animator,
				state,
				scope,
				1
			)
		)
		// a zero value holds the loop until the flow reports a usable one
		if (state.value == 0.0f) {
			FlowSources.fromState(ScopeSnapshot(0, scope)).first { it > 0f }
		}
	}
}
