package unnamed

abstract class ContentEdgeDefaults {
    companion object {
        /**
         * Single shared instances, created once when the class loads.
         */
        @JvmField
        val defaultSpacing = SpacingValue(20, 0)

        @JvmField
        val contentEdge = EdgeDescriptor("ContentEdge", EdgeMode.DEFAULT, EdgeMode.DEFAULT, EdgeMode.DEFAULT)
    }
}
