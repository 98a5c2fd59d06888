package unnamed

class FunctionCallbackModifier(val block: (NodeScope) -> Unit) : AbstractNode(), ConfigurableNode {

    override fun NodeScope.apply() {
        block(this)
    }

    /**
     * Running the block never asks for the node to be invalidated.
     */
    override fun getShouldInvalidate(): Boolean {
        return false
    }

    /**
     * This node never acts as a layout anchor.
     */
    override fun isLayoutAnchor(): Boolean {
        return false
    }
}
