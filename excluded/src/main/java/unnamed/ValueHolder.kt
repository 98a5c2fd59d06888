package unnamed

class ValueHolder : AbstractNode(), ParentDataNode, LayoutTagged {
    var value: Any? = null

    /**
     * The node gives itself as parent data, ignoring the incoming value.
     */
    override fun ScreenDensity.modifyParentData(parentData: Any?): Any? {
        return this@ValueHolder
    }
}
