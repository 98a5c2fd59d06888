package unnamed

import androidx.compose.ui.Modifier

/**
 * Node whose active and properties can change after creation while locked stays fixed.
 */
class PropertyOverrideNode(
    var active: Boolean,
    val locked: Boolean,
    var properties: NodeScope.() -> Unit
) : Modifier.Node(), ConfigurableNode {
    override val isActive: Boolean
        get() = active

    /**
     * Applies the stored properties lambda with NodeScope as receiver.
     */
    override fun NodeScope.configure() {
        properties()
    }

    override val isLocked: Boolean
        get() = locked
}
