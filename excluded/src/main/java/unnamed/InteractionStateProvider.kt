/*
 * Builds an InteractionState for a Compose component by collecting pressed, hovered and focused
 * State from one InteractionSource and wrapping the three in an InteractionOverlay.
 */
package unnamed

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal object InteractionStateProvider : InteractionStateFactory {
    @Composable
    override fun rememberInteractionState(interactionSource: InteractionSource): InteractionState {
        val isPressedState = interactionSource.collectIsPressedAsState()

        val isHoveredState = interactionSource.collectIsHoveredAsState()

        val isFocusedState = interactionSource.collectIsFocusedAsState()

        // The overlay is remembered per interactionSource, so it is rebuilt only when the source
        // changes; the State objects it holds keep updating.
        return remember(
            interactionSource,
            {
                InteractionOverlay(
                    isPressedState,
                    isHoveredState,
                    isFocusedState,
                )
            },
        )
    }
}
