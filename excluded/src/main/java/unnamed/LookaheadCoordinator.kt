/*
 * Holds the lookahead-pass state for one MeasureDelegate: its measure result, position and
 * alignment lines, with layout node, density, direction and parent data read through from that
 * coordinator. The companion's applyMeasureResult must store a result before measureResult is
 * read, or the getter throws. placeAt records a new position, notifying the lookahead pass
 * delegate and invalidating alignments only on a change, then either marks the node placed or
 * places its children. Neighbouring delegates are found through the coordinator's wrapped and
 * wrappedBy links, which positionInAncestor walks upward.
 */
package unnamed

import androidx.compose.ui.node.LayoutNode
import java.util.LinkedHashMap

abstract class LookaheadCoordinator(@JvmField val coordinator: MeasureDelegate) :
    BaseDelegate(), Measurable {
    /**
     * Stays null until applyMeasureResult first has lines to store; after that the same map object
     * is refilled in place.
     */
    @JvmField
    var alignmentLines: LinkedHashMap<Any?, Any?>? = null

    @JvmField
    var _measureResult: MeasureResult? = null

    /**
     * Packed offset whose upper and lower 32 bits are the two coordinates, as positionInAncestor
     * unpacks them; starting at IntOffset.Zero means a first placeAt at any other offset counts as
     * a change.
     */
    final override var position: Long = IntOffset.Zero

    @JvmField
    val lookaheadScope = LookaheadScope(this)

    @JvmField
    val cachedAlignmentLines = LinkedHashMap<Any?, Any?>()

    final override
    val layoutNode: LayoutNode
        get() = coordinator.layoutNode

    final override
    val previousDelegate: BaseDelegate?
        get() = coordinator.wrapped?.lookaheadDelegate

    final override
    val nextDelegate: BaseDelegate?
        get() = coordinator.wrappedBy?.lookaheadDelegate

    final override
    val parentData: Any?
        get() = coordinator.parentData

    final override
    val measureResult: MeasureResult
        get() = _measureResult
            ?: throw IllegalStateException("LookaheadDelegate has not been measured yet when measureResult is requested.")

    final override
    val hasMeasureResult: Boolean get() = _measureResult != null

    final override
    val scopeOwner: LayoutScopeOwner get() = lookaheadScope

    final override
    fun getDensity(): Float = coordinator.getDensity()

    final override
    fun getFontScale(): Float = coordinator.getFontScale()

    final override
    fun getLayoutDirection(): LayoutDirectionValue = coordinator.layoutNode.layoutDirection

    final override
    /**
     * Places again at the current position with zIndex 0 and no layer block; the position is
     * unchanged, so no change notification runs and only the placement part does.
     */
    fun replace() {
        placeAt(position, 0.0f, null)
    }

    final override
    fun placeAt(
        position: Long,
        zIndex: Float,
        layerBlock: (Any?.() -> Unit)?,
    ) {
        if (this.position != position) {
            this.position = position
            val coordinator = this.coordinator
            val passDelegate = coordinator.layoutNode.layoutDelegate.lookaheadPassDelegate
            passDelegate?.notifyPositionChanged()
            BaseDelegate.invalidateAlignments(coordinator)
        }
        // Shallow placing stops after the position update, so neither markPlaced nor placeChildren
        // runs.
        if (isShallowPlacing) return
        // The cast requires every concrete subclass to be a LookaheadMeasureNode; any other
        // subclass throws ClassCastException here.
        val node = this as LookaheadMeasureNode
        val nodeCoordinator = node.coordinator
        when (node.kind) {
            0 -> {
                // The !! throws if this layout node has no lookahead pass delegate.
                val passDelegate = nodeCoordinator.layoutNode.layoutDelegate.lookaheadPassDelegate!!
                passDelegate.markPlaced()
            }

            else -> {
                val width = node.measureResult.width
                val direction = nodeCoordinator.layoutNode.layoutDirection
                // parentWidth and parentLayoutDirection are shared static values; they hold this
                // node's width and direction only while its children are placed and are then
                // restored, so the enclosing placement sees its own values again.
                val previousWidth = LayoutScope.parentWidth
                val previousDirection = LayoutScope.parentLayoutDirection
                LayoutScope.parentWidth = width
                LayoutScope.parentLayoutDirection = direction
                val prepared = ScopeUtils.prepare(node)
                node.measureResult.placeChildren()
                node.measuredFlag = prepared
                LayoutScope.parentWidth = previousWidth
                LayoutScope.parentLayoutDirection = previousDirection
            }
        }
    }

    fun
    /**
     * Adds positions component by component from this delegate up to ancestor, leaving out
     * ancestor's own position: this at (3,4) under a delegate at (10,20) whose wrappedBy is
     * ancestor gives (13,24). ancestor must lie on the wrappedBy chain, or the walk reaches a null
     * link and !! throws; each sum is plain Int addition.
     */
    positionInAncestor(ancestor: LookaheadCoordinator): Long {
        var offset = IntOffset.Zero
        var current: LookaheadCoordinator = this
        while (current != ancestor) {
            val currentPosition = current.position
            offset = OffsetPacker.pack(
                (offset shr 32).toInt() + (currentPosition shr 32).toInt(),
                (offset and 0xffffffffL).toInt() + (currentPosition and 0xffffffffL).toInt(),
            )
            val wrappedBy = current.coordinator.wrappedBy!!
            current = wrappedBy.lookaheadDelegate!!
        }
        return offset
    }

    companion object Companion {
        @JvmStatic
        fun applyMeasureResult(delegate: LookaheadCoordinator, result: MeasureResult?) {
            if (result != null) {
                delegate.setMeasuredSize(
                    ComposeLambdas.sizeOf(
                        result.width,
                        result.height,
                    ),
                )
            } else {
                delegate.setMeasuredSize(0L)
            }
            if (delegate._measureResult != result && result != null) {
                val lines = delegate.alignmentLines
                if ((lines != null && lines.isNotEmpty() || result.alignmentLines.isNotEmpty()) &&
                    result.alignmentLines != delegate.alignmentLines
                ) {
                    val passDelegate = delegate.coordinator.layoutNode.layoutDelegate.lookaheadPassDelegate!!
                    passDelegate.alignments.onAlignmentsChanged()
                    var cached = delegate.alignmentLines
                    if (cached == null) {
                        cached = LinkedHashMap<Any?, Any?>()
                        delegate.alignmentLines = cached
                    }
                    // Clearing and refilling keeps the same map instance in alignmentLines instead
                    // of swapping in a new one.
                    cached.clear()
                    cached.putAll(result.alignmentLines)
                }
            }
            delegate._measureResult = result
        }
    }
}
