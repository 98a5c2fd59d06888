package unnamed

import androidx.compose.ui.Modifier

/**
 * A node that allows focus depending on the current input mode provided through
 * [LocalInputModeManager].
 */
internal class FocusableModifierNode : Modifier.Node(), CompositionLocalConsumerNode, FocusPropertiesNode {

    override fun applyFocusProperties(focusProperties: FocusProperties) {
        // Focus is not allowed while the input mode value is 1.
        val isFocusAllowed =
            (currentValueOf(LocalInputModeManager) as InputModeManagerImpl).inputModeState.value.value != 1
        // Evaluated each time focus properties are queried, so a change of input mode takes effect
        // then.
        focusProperties.canFocus = isFocusAllowed
    }
}
