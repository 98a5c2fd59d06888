/*
 * Supplies an indication that ignores the interaction source and always returns
 * InteractionStates.NONE.
 */
package unnamed

import androidx.compose.runtime.Composable

object NoRippleIndication : InteractionStateFactory {
    @Composable
    override fun rememberIndication(interactionSource: InteractionSource): InteractionState {
        return InteractionStates.NONE
    }
}
