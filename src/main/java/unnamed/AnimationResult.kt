package unnamed

import androidx.compose.animation.core.AnimationEndReason
import androidx.compose.animation.core.AnimationState as AnimationEndState

class AnimationResult(
    val endState: AnimationEndState<*, *>,
    val endReason: AnimationEndReason
) {
    /**
     * Lists endReason before endState, the reverse of the constructor order.
     */
    override fun toString(): String =
        "AnimationResult(endReason=$endReason, endState=$endState)"
}
