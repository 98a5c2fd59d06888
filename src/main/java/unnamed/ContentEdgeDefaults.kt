/*
 * Holds two shared constants: Version(20, 0) and an empty CompositeType named ContentEdge.
 */
package unnamed

abstract class ContentEdgeDefaults {
    companion object {
        @JvmField
        val defaultSpacing = Version(20, 0)

        @JvmField
        val contentEdge = CompositeType("ContentEdge", emptyList(), emptyList(), emptyList())
    }
}
