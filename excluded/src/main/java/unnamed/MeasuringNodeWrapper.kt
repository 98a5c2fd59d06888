/*
 * Lets a MeasureNode measure a layout node against the inner wrapped placeable, then places and
 * draws the result. measure passes the constraints and the wrapped child to measureNode and stores
 * the returned layout. placeAt positions this node and then places that layout's children while
 * the shared PlacementScopeState holds this node's values. A lookahead state is created at
 * construction when layoutNode.c is non-null, or later by initMeasureResult. When that state
 * exists, it supplies the cached alignment lines.
 */
package unnamed

import androidx.compose.ui.Modifier

class MeasuringNodeWrapper(
    layoutNode: androidx.compose.ui.node.a,
    @JvmField var measureNode: MeasureNode
) : MeasureDelegate(layoutNode) {
    @JvmField
    var measureResult: LookaheadState? = if (layoutNode.c != null) LookaheadNodeState(this) else null

    override fun placeAt(position: Long, zIndex: Float, layerBlock: Function1<*, *>?) {
        placeInternal(position, zIndex, layerBlock)
        // A shallow placement stops after positioning this node, so children are not placed and
        // the shared state is left untouched.
        if (isShallowPlacing) return

        afterPlace()

        // The shared placement state is switched to this node while its children are placed.
        val savedWidth = PlacementScopeState.parentWidth
        val savedDirection = PlacementScopeState.parentLayoutDirection
        // measuredSize packs the width into its upper 32 bits, so shifting right by 32 extracts
        // it.
        PlacementScopeState.parentWidth = (measuredSize shr 32).toInt()
        PlacementScopeState.parentLayoutDirection = layoutNode.r
        val aligned = PlacementHelper.prepareForAlignment(this)
        getMeasuredLayout().placeChildren()
        placedForAlignment = aligned

        // Restores the values saved above, so whatever was placing before this node sees its own
        // width and direction again.
        PlacementScopeState.parentWidth = savedWidth
        PlacementScopeState.parentLayoutDirection = savedDirection
    }

    override fun calculateAlignmentLine(alignmentLine: AlignmentLineKey): Int {
        val lookahead = measureResult
        return if (lookahead != null) {
            // A line missing from the lookahead cache yields Int.MIN_VALUE rather than null.
            lookahead.cachedAlignmentLines[alignmentLine] as Int? ?: Int.MIN_VALUE
        } else {
            Checks.computeAlignmentLine(this, alignmentLine)
        }
    }

    override fun initMeasureResult() {
        if (measureResult == null) {
            measureResult = LookaheadNodeState(this)
        }
    }

    override fun getMeasureResult() = measureResult

    override fun measure(constraints: Long): PlaceableBase {
        // Constraints are applied before measuring, and onMeasured runs only after the new layout
        // is stored.
        applyConstraints(constraints)
        setMeasuredLayout(measureNode.measure(this, wrapped!!, constraints))
        onMeasured()
        return this
    }

    override fun getPlaceable(): Modifier.Node = (measureNode as Modifier.Node).node

    override fun draw(canvas: DrawCanvas) {
        wrapped!!.drawLayer(canvas)
        // Bounds are drawn over the wrapped layer, and only when the owner has showLayoutBounds
        // set.
        if (Unit2.requireOwner(layoutNode).showLayoutBounds) {
            drawBounds(canvas, sharedPaint)
        }
    }

    companion object {
        @JvmField
        val sharedPaint: PaintWrapper = androidx.compose.ui.graphics.a.d().apply {
            setColor(PackedColor.BOUNDS_COLOR)
            paint.strokeWidth = 1f
            setStyle(1)
        }
    }
}
