/*
 * Pairs an animation's final state with the reason it ended, and toString prints both.
 */
package unnamed

import androidx.compose.animation.core.AnimationEndReason
import androidx.compose.animation.core.AnimationState

class AnimationResult(
    val endState: AnimationState<*, *>,
    val endReason: AnimationEndReason
) {
    override fun toString(): String =
        "AnimationResult(endReason=$endReason, endState=$endState)"
}
