/*
 * Builds a vector description from a stack of groups whose bottom is a root group. Paths are added
 * to the top group of that stack. build folds every open nested group into its parent, wraps the
 * root into a group item, and returns it with the fixed size, tint, blend mode and mirroring
 * settings. A builder can be used only once: after build, any further build or addPath throws
 * IllegalStateException.
 */
package unnamed

import java.util.ArrayList

class ImageVectorBuilder(
    private val name: String
) {
    private val defaultHeight = 24f
    private val tintColor = ColorConstants.DefaultTint

    private val blendMode = 5
    /**
     * Groups currently open. The bottom entry is rootGroup, pushed by init, and build never pops
     * it.
     */
    private val groupStack = ArrayList<DefaultFocusChangeModifierNode>()
    private val rootGroup = DefaultFocusChangeModifierNode(
        "", 0f, 0f, 0f, 1f, 1f, 0f, 0f, EmptyPath.nodes, ArrayList()
    )

    private var isBuilt = false

    companion object {
        @JvmStatic
        fun addPath(
            builder: ImageVectorBuilder,
            pathData: List<*>,
            fill: Brush?
        ) {
            with(builder) {
                ensureNotBuilt()
                // The path goes into the innermost open group, which is rootGroup when no nested
                // group is open.
                groupStack[groupStack.size - 1].children.add(
                    VectorPathItem("", pathData, 0, fill, 1f, null, 1f, 1f, 0, 2, 1f, 0f, 1f, 0f)
                )
            }
        }
    }

    fun build(): ParagraphInfo {
        ensureNotBuilt()
        // Pops each nested group and appends it as a group item to the group below it, so the loop
        // ends with only rootGroup on the stack.
        while (groupStack.size > 1) {
            ensureNotBuilt()
            val previousGroup = groupStack.removeAt(groupStack.size - 1)
            groupStack[groupStack.size - 1].children.add(
                VectorGroupItem(
                    previousGroup.name,
                    previousGroup.rotate,
                    previousGroup.pivotX,
                    previousGroup.pivotY,
                    previousGroup.scaleX,
                    previousGroup.scaleY,
                    previousGroup.translationX,
                    previousGroup.translationY,
                    previousGroup.clipPathData,
                    previousGroup.children
                )
            )
        }
        val vector = ParagraphInfo(
            name,
            defaultWidth,
            defaultHeight,
            viewportWidth,
            viewportHeight,
            VectorGroupItem(
                rootGroup.name,
                rootGroup.rotate,
                rootGroup.pivotX,
                rootGroup.pivotY,
                rootGroup.scaleX,
                rootGroup.scaleY,
                rootGroup.translationX,
                rootGroup.translationY,
                rootGroup.clipPathData,
                rootGroup.children
            ),
            tintColor,
            blendMode,
            autoMirror
        )
        // Set only after the vector is made, so a later build or addPath fails in ensureNotBuilt.
        isBuilt = true
        return vector
    }

    private fun ensureNotBuilt() {
        check(!isBuilt) {
            "ImageVector.Builder is single use, create a new instance " +
                "to create a new ImageVector"
        }
    }

    /**
     * Width and both viewport sizes all equal defaultHeight, 24. This works because properties
     * initialize in declaration order and defaultHeight comes earlier.
     */
    private val defaultWidth = defaultHeight
    private val viewportWidth = defaultWidth
    private val viewportHeight = defaultHeight
    private val autoMirror = false

    /**
     * Runs after every property initializer above it, so rootGroup is already set when it is
     * pushed.
     */
    init {
        groupStack.add(rootGroup)
    }
}
