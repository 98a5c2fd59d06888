package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusPropertiesModifierNode
import androidx.compose.ui.input.InputMode
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.platform.LocalInputModeManager

/**
 * A node that allows focus depending on the current input mode provided through
 * [LocalInputModeManager].
 */
internal class FocusableModifierNode : Modifier.Node(), CompositionLocalConsumerModifierNode, FocusPropertiesModifierNode {

    override fun applyFocusProperties(focusProperties: FocusProperties) {
        // Focus is not allowed while the input mode value is 1.
        val isFocusAllowed =
            currentValueOf(LocalInputModeManager).inputMode != InputMode.Touch
        // Evaluated each time focus properties are queried, so a change of input mode takes effect
        // then.
        focusProperties.canFocus = isFocusAllowed
    }
}
