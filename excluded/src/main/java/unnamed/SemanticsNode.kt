/*
 * Models one node of a semantics tree built over layout nodes, with a raw configuration and an
 * optional merging mode. Children are found by walking the layout tree below the node. The walk
 * stops at each attached descendant that passes a check and turns it into a node. A merging node
 * instead gathers the descendants that merge their own subtrees, and folds the properties of the
 * rest of its subtree into a copied configuration. Fake nodes are created under a real parent;
 * they carry extra properties, have no children and borrow the parent's coordinates. Bounds come
 * from the layout coordinates, either in root space or clamped to the root and mapped into the
 * window.
 */
package unnamed

import androidx.compose.ui.Modifier

import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.semantics.SemanticsConfiguration

class SemanticsNode(
    val outerSemanticsNode: Modifier.Node,
    val mergingEnabled: Boolean,
    val layoutNode: LayoutNode,
    val unmergedConfig: SemanticsConfiguration
) {
    /**
     * Set only by createFakeNode; a fake node reports no children and takes its coordinates from
     * its merging parent.
     */
    var isFake: Boolean = false
    /**
     * Set only on fake nodes; when null, getMergingParent searches the layout ancestors instead.
     */
    var parent: SemanticsNode? = null
    val semanticsId: Int = layoutNode.semanticsId

    /**
     * Each built node gets a new layout node whose id is this node's id plus an offset chosen by
     * whether a range is given: with semanticsId 5, a range node gets 1000000005 and a description
     * node 2000000005.
     */
    fun createFakeNode(range: ScrollAxisRange?, properties: (SemanticsConfiguration) -> Any?): SemanticsNode {
        val config = SemanticsConfiguration()
        config.mergingDescendants = false
        config.clearingSemantics = false
        // The lambda fills the fresh configuration after merging and clearing are turned off, so
        // it can still set them itself.
        properties(config)
        // Fake nodes get ids offset far from the real ones so they never collide.
        val node = SemanticsNode(
            FunctionCallbackModifier(properties), false,
            LayoutNode(true, semanticsId + if (range != null) 1000000000 else 2000000000),
            config
        )
        node.isFake = true
        node.parent = this
        return node
    }

    /**
     * Depth-first walk in layout child order. Each attached child that passes the check becomes a
     * node and is not descended into. Other attached children are searched through, and detached
     * children are skipped with their subtrees.
     */
    fun collectChildren(node: LayoutNode, list: ArrayList<SemanticsNode>) {
        val children = node.s()
        val size = children.size
        for (i in 0 until size) {
            val child = children.content[i] as LayoutNode
            if (child.isAttached) {
                if (child.x.d(8)) {
                    list.add(DiffItemCallback.semanticsNodeOf(child, mergingEnabled))
                } else {
                    collectChildren(child, list)
                }
            }
        }
    }

    fun getLayoutCoordinates(): LayoutCoordinates? {
        // A fake node uses its merging parent's coordinates, which is the real node that created
        // it; the result is null when there is no such parent.
        if (isFake) {
            val mergingParent = getMergingParent()
            return mergingParent?.getLayoutCoordinates()
        }
        // Prefers the outermost merging semantics modifier of the layout node and falls back to
        // this node's own outer modifier.
        val mergingNode = DiffItemCallback.outerMergingSemantics(layoutNode)
        return Checks.requireCoordinator(mergingNode ?: outerSemanticsNode, 8)
    }

    /**
     * Adds children that merge their descendants without looking inside them. A child that clears
     * semantics is dropped along with its subtree, and every other child is searched recursively.
     */
    fun collectMergingDescendants(list: MutableList<SemanticsNode>) {
        val children = getChildrenInternal(false)
        for (i in 0 until children.size) {
            val child = children[i]
            if (child.isMergingSemanticsOfDescendants()) {
                list.add(child)
            } else if (!child.unmergedConfig.clearingSemantics) {
                child.collectMergingDescendants(list)
            }
        }
    }

    /**
     * Returns EMPTY when coordinates are missing or detached; otherwise returns the box relative
     * to the root of the coordinate hierarchy, not clamped to it.
     */
    fun getBoundsInRoot(): TimeRange {
        val coordinates = getLayoutCoordinates()?.takeIf { it.isAttached() }
        return coordinates?.let { androidx.compose.ui.layout.a.f(it).localBoundingBoxOf(it, true) }
            ?: TimeRange.EMPTY
    }

    /**
     * Clamps the root-space box to the root size, maps its four corners into the window and takes
     * their min and max. A rotated or scaled root therefore still yields an axis-aligned box that
     * holds all four corners.
     */
    fun getTransformedBounds(): TimeRange {
        var bounds = TimeRange.EMPTY
        val coordinates = getLayoutCoordinates()?.takeIf { it.isAttached() }
        if (coordinates != null) {
            val root = androidx.compose.ui.layout.a.f(coordinates)
            val boundsInRoot = androidx.compose.ui.layout.a.f(coordinates).localBoundingBoxOf(coordinates, true)
            // The packed root size holds the width in the high and the height in the low 32 bits.
            val rootWidth = (root.size shr 32).toInt().toFloat()
            // For a 1080 by 1920 root, rootWidth is 1080 and rootHeight 1920; the mask keeps the
            // width bits out of the height.
            val rootHeight = (root.size and 0xffffffffL).toInt().toFloat()
            // Example: in a root 1080 wide, a box with left -40 and right 1200 clamps to 0 and
            // 1080.
            val left = boundsInRoot.left.coerceIn(0.0f, rootWidth)
            val top = boundsInRoot.top.coerceIn(0.0f, rootHeight)
            val right = boundsInRoot.right.coerceIn(0.0f, rootWidth)
            val bottom = boundsInRoot.bottom.coerceIn(0.0f, rootHeight)
            // A box wholly outside the root collapses: left -50 and right -10 both become 0, so
            // left equals right and EMPTY is returned.
            if (left != right && top != bottom) {
                val topLeft = root.localToWindow(SemanticsConfigurationKt.offset(left, top))
                val topRight = root.localToWindow(SemanticsConfigurationKt.offset(right, top))
                val bottomRight = root.localToWindow(SemanticsConfigurationKt.offset(right, bottom))
                val bottomLeft = root.localToWindow(SemanticsConfigurationKt.offset(left, bottom))
                bounds = TimeRange(
                    minOf(
                        CornerSize.offsetX(topLeft), CornerSize.offsetX(topRight),
                        CornerSize.offsetX(bottomLeft), CornerSize.offsetX(bottomRight)
                    ),
                    minOf(
                        CornerSize.offsetY(topLeft), CornerSize.offsetY(topRight),
                        CornerSize.offsetY(bottomLeft), CornerSize.offsetY(bottomRight)
                    ),
                    maxOf(
                        CornerSize.offsetX(topLeft), CornerSize.offsetX(topRight),
                        CornerSize.offsetX(bottomLeft), CornerSize.offsetX(bottomRight)
                    ),
                    maxOf(
                        CornerSize.offsetY(topLeft), CornerSize.offsetY(topRight),
                        CornerSize.offsetY(bottomLeft), CornerSize.offsetY(bottomRight)
                    )
                )
            }
        }
        return bounds
    }

    @Suppress("UNCHECKED_CAST")
    fun getChildrenWithFilter(includeClearedChildren: Boolean, includeFakeNodes: Boolean): List<SemanticsNode> {
        // A clearing node hides its children unless the caller asks for them.
        if (!includeClearedChildren && unmergedConfig.clearingSemantics) {
            return EmptyItemList.INSTANCE as List<SemanticsNode>
        }
        // A merging node reports the flattened descendants that merge their own subtrees instead
        // of its direct children; no fake nodes are added on this path.
        if (isMergingSemanticsOfDescendants()) {
            val list = ArrayList<SemanticsNode>()
            collectMergingDescendants(list)
            return list
        }
        return getChildrenInternal(includeFakeNodes)
    }

    fun getConfig(): SemanticsConfiguration {
        val merging = isMergingSemanticsOfDescendants()
        val config = unmergedConfig
        // The copy receives this node's flags and properties first, so child values are combined
        // into them by each key's merge policy, and unmergedConfig is left unchanged.
        if (merging) {
            val mergedConfig = SemanticsConfiguration()
            mergedConfig.mergingDescendants = config.mergingDescendants
            mergedConfig.clearingSemantics = config.clearingSemantics
            mergedConfig.props.putAll(config.props)
            mergeChildConfigs(mergedConfig)
            return mergedConfig
        }
        return config
    }

    fun getMergingParent(): SemanticsNode? {
        // An explicit parent wins; within this class, only createFakeNode sets it.
        val parent = this.parent
        if (parent != null) {
            return parent
        }
        // With merging enabled, the nearest ancestor matching FOCUS_FILTER is tried first and then
        // the nearest matching DRAW_FILTER; without merging, only the latter is searched.
        var node = if (mergingEnabled) {
            DiffItemCallback.findClosestParent(layoutNode, LayoutNodePredicate.FOCUS_FILTER)
        } else {
            null
        }
        if (node == null) {
            node = DiffItemCallback.findClosestParent(layoutNode, LayoutNodePredicate.DRAW_FILTER)
        }
        if (node == null) {
            return null
        }
        return DiffItemCallback.semanticsNodeOf(node, mergingEnabled)
    }

    /**
     * True only when the node allows merging and its own configuration also asks to merge
     * descendants.
     */
    fun isMergingSemanticsOfDescendants(): Boolean {
        return mergingEnabled && unmergedConfig.mergingDescendants
    }

    fun mergeChildConfigs(config: SemanticsConfiguration) {
        // A clearing node contributes nothing from its subtree. Children that merge their own
        // descendants are skipped along with their subtrees. For every other child, each property
        // is combined with the value already in config, and a null from the merge policy leaves
        // the existing entry as it was.
        if (!unmergedConfig.clearingSemantics) {
            val children = getChildrenInternal(false)
            for (i in 0 until children.size) {
                val child = children[i]
                if (!child.isMergingSemanticsOfDescendants()) {
                    for (entry in child.unmergedConfig.props.entries) {
                        @Suppress("UNCHECKED_CAST")
                        val key = entry.key as SemanticsPropertyKey<Any?>
                        val value = entry.value
                        val props = config.props
                        val merged = key.mergePolicy.invoke(props[key], value)
                        if (merged != null) {
                            props[key] = merged
                        }
                    }
                    // Recurses so deeper descendants fold into the same config in depth-first
                    // order.
                    child.mergeChildConfigs(config)
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun getChildrenInternal(includeFakeNodes: Boolean): List<SemanticsNode> {
        // Fake nodes never have children.
        if (isFake) {
            return EmptyItemList.INSTANCE as List<SemanticsNode>
        }
        val list = ArrayList<SemanticsNode>()
        collectChildren(layoutNode, list)
        // Fake nodes are added only for a node that merges descendants and already has at least
        // one real child.
        if (includeFakeNodes) {
            val config = unmergedConfig
            val range = SemanticsConfigurationKt.getOrNull(
                config, SemanticsProperties.HorizontalScrollAxisRange
            ) as ScrollAxisRange?
            if (range != null && config.mergingDescendants && !list.isEmpty()) {
                // The scroll-range node is appended after all real children.
                list.add(createFakeNode(range, DispatchLambda(28, range)))
            }
            val contentDescriptionKey = SemanticsProperties.ContentDescription
            if (config.contains(contentDescriptionKey) && !list.isEmpty() && config.mergingDescendants) {
                val descriptions = SemanticsConfigurationKt.getOrNull(config, contentDescriptionKey) as List<Any?>?
                val description = if (descriptions != null) {
                    CollectionUtils.firstOrNull(descriptions) as String?
                } else {
                    null
                }
                if (description != null) {
                    // Inserted at index 0 so it precedes the real children; only the first
                    // description entry is used, and nothing is added when it is null.
                    list.add(0, createFakeNode(null, SemanticsLambda(description, 1)))
                }
            }
        }
        return list
    }
}
