/*
 * Holds one layout node's measure and layout bookkeeping: pending flags for the normal and
 * lookahead passes, pass counters, alignment-line state, and a use count that spreads up the tree.
 * setMeasureInUse and setLookaheadInUse change the count through updateUseCount, which updates the
 * parent's flags only when a count crosses zero. updateAlignmentLines reads the lines from the
 * outer coordinator and asks the parent to remeasure after they change.
 */
package unnamed

import androidx.compose.ui.node.LayoutNode

internal class LayoutNodeFlags(@JvmField val layoutNode: LayoutNode) {
    @JvmField
    internal var measurePending = false

    @JvmField
    internal var layoutPending = false

    @JvmField
    internal var lookaheadMeasurePending = false

    @JvmField
    internal var lookaheadLayoutPending = false

    @JvmField
    internal var alignmentLinesRequired = false

    @JvmField
    internal var alignmentLinesChanged = false

    @JvmField
    internal var measurePasses = 0

    @JvmField
    internal var layoutPasses = 0

    @JvmField
    internal var measureInUse = false

    @JvmField
    internal var lookaheadInUse = false

    /**
     * Count of in-use flags on this node plus children whose count is non-zero; switching
     * between zero and non-zero updates the parent's count.
     */
    @JvmField
    internal var useCount = 0

    @JvmField
    internal var alignmentLinesState: AlignmentLinesState? = null

    @JvmField
    val alignmentLines: AlignmentLinesOwner

    @JvmField
    internal var depth = 5

    init {
        this.alignmentLines = AlignmentLinesOwner(this)
    }

    /**
     * Stores count and, only when the old and new values differ in being zero, adds or removes one
     * from the parent's count, which may in turn ripple further up; e.g. 0 to 2 adds 1 to the
     * parent, while 2 to 1 changes nothing above. A node without a parent ends the chain.
     */
    fun updateUseCount(count: Int) {
        val oldUseCount = useCount
        useCount = count
        if ((oldUseCount == 0) != (count == 0)) {
            val parent = layoutNode.parent
            val parentFlags = parent?.layoutDelegate
            if (parentFlags != null) {
                if (count == 0) {
                    parentFlags.updateUseCount(parentFlags.useCount - 1)
                } else {
                    parentFlags.updateUseCount(parentFlags.useCount + 1)
                }
            }
        }
    }

    internal fun getMeasureDelegate(): MeasureDelegate {
        return layoutNode.nodes.outerCoordinator
    }

    /**
     * The node counts once however many in-use flags are set: the count moves only while
     * measureInUse is false, so turning on both flags adds 1 in total, and clearing one of them
     * leaves it.
     */
    fun setLookaheadInUse(value: Boolean) {
        if (lookaheadInUse != value) {
            lookaheadInUse = value
            if (value && !measureInUse) {
                updateUseCount(useCount + 1)
            } else if (!value && !measureInUse) {
                updateUseCount(useCount - 1)
            }
        }
    }

    /**
     * Mirror of setLookaheadInUse, with the roles of the two flags swapped.
     */
    fun setMeasureInUse(value: Boolean) {
        if (measureInUse != value) {
            measureInUse = value
            if (value && !lookaheadInUse) {
                updateUseCount(useCount + 1)
            } else if (!value && !lookaheadInUse) {
                updateUseCount(useCount - 1)
            }
        }
    }

    /**
     * Acts only while pending and when a previous or current set of lines exists; pending is
     * cleared before the parent is asked to remeasure, so a second call does nothing until pending
     * is set again.
     */
    internal fun updateAlignmentLines() {
        val owner = alignmentLines.owner
        if (
            (alignmentLines.hasAlignmentLines != null || owner.getMeasureDelegate().alignmentLines != null) &&
            alignmentLines.pending
        ) {
            alignmentLines.pending = false
            alignmentLines.hasAlignmentLines = owner.getMeasureDelegate().alignmentLines
            layoutNode.parent?.requestRemeasure()
        }
        // Same check for the lookahead pass; it throws if the lookahead coordinator is null. An
        // alignment root's parent has no lookahead root, so that parent gets a normal remeasure
        // and any other parent gets a lookahead remeasure.
        alignmentLinesState?.let { lookaheadState ->
            val hasAlignmentLines = lookaheadState.hasAlignmentLines
            val measureDelegate = lookaheadState.owner.getMeasureDelegate()
            if (
                hasAlignmentLines != null ||
                measureDelegate.lookaheadCoordinator!!.coordinator.alignmentLines != null
            ) {
                if (lookaheadState.pending) {
                    lookaheadState.pending = false
                    lookaheadState.hasAlignmentLines =
                        measureDelegate.lookaheadCoordinator!!.coordinator.alignmentLines
                    val parent = layoutNode.parent
                    if (isAlignmentRoot(layoutNode)) {
                        parent?.requestRemeasure()
                    } else {
                        parent?.requestLookaheadRemeasure()
                    }
                }
            }
        }
    }

    companion object {
        /** Whether [node] has a lookahead root while its parent has none. */
        @JvmStatic
        fun isAlignmentRoot(node: LayoutNode): Boolean =
            node.lookaheadRoot != null && node.parent?.lookaheadRoot == null
    }
}
