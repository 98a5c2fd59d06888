/*
 * A Compose modifier node that publishes link accessibility semantics: an optional icon, a primary
 * action carrying label, a secondary action only while secondaryAction is set, and a disabled
 * marker whenever hasContent is false. Both actions are LinkNodeAction objects built from this
 * node, with 0 for the primary one and 1 for the secondary one. The node reports itself enabled
 * and non-mergeable.
 */
package unnamed

import androidx.compose.ui.Modifier

class LinkSemanticsNode : Modifier.Node(), ConfigurableNode {
    var hasContent: Boolean = false
    var label: String? = null
    var iconInfo: IconInfo? = null
    var action: (() -> Any?)? = null
    var secondaryLabel: String? = null
    var secondaryAction: (() -> Any?)? = null

    override fun isEnabled(): Boolean {
        return true
    }

    override fun applySemantics(receiver: SemanticsReceiver) {
        val icon = this.iconInfo
        if (icon != null) {
            SemanticsHelpers.addIcon(receiver, icon.value)
        }
        val label = this.label
        val primary = LinkNodeAction(this, 0)
        // The primary action is set even when label is null.
        receiver.set(LinkActionKeys.primaryAction, AccessibilityActionHolder(label, primary))
        if (this.secondaryAction != null) {
            val secondaryLabel = this.secondaryLabel
            val secondary = LinkNodeAction(this, 1)
            receiver.set(LinkActionKeys.secondaryAction, AccessibilityActionHolder(secondaryLabel, secondary))
        }
        if (!this.hasContent) {
            receiver.set(LinkSemanticsKeys.disabled, Unit)
        }
    }

    override fun isMergeable(): Boolean {
        return false
    }
}
