/*
 * Passes drawing and unit-conversion calls on to one CanvasDrawingScope, and walks a modifier node
 * chain so each drawing node draws in turn. drawNodeChain starts below the current drawNode and
 * looks for the next node with the draw bit (4), stopping at a layout bit (2). If it finds none,
 * the coordinator draws. Otherwise each DrawNode is drawn through the owner's
 * sharedDrawScope.drawWithNode. drawWithNode swaps the shared drawParams (density, layout
 * direction, canvas, size) and the current drawNode, brackets the draw with canvas save/restore,
 * then restores the previous values so nested calls unwind back to the caller's state.
 */
package unnamed
import androidx.compose.runtime.collection.MutableVector

import androidx.compose.ui.Modifier

class DelegatingDrawScope : DrawingScope {

    override val size: Long
        get() = drawScope.size

    override val density: Float
        get() = drawScope.density

    override val fontScale: Float
        get() = drawScope.fontScale

    override val layoutDirection
        get() = drawScope.drawParams.layoutDirection

    /**
     * Computed directly from the scope's density, e.g. density 2.5 and dp 8 give 20f pixels.
     */
    override fun toPx(dp: Float): Float = with(drawScope) {
        density * dp
    }

    override fun toDp(px: Int): Float = with(drawScope) {
        toDp(px)
    }

    /**
     * These conversions pass drawScope to DensityMath as the density source rather than computing
     * here.
     */
    override fun roundToPx(value: Float): Int = DensityMath.roundToPx(value, drawScope)

    override fun convertSize(size: Long): Long = DensityMath.convertSize(size, drawScope)

    override fun unitToPx(value: Long): Float = DensityMath.unitToPx(value, drawScope)

    /**
     * The node whose drawing is currently in progress.
     */
    var drawNode: DrawNode? = null

    /**
     * The single scope every forwarded call reaches; drawWithNode changes its drawParams in place
     * instead of replacing the scope.
     */
    val drawScope = CanvasDrawingScope()

    override fun drawLine(brush: PaintBrush, start: Long, end: Long, strokeWidth: Float, style: PaintStyle, colorFilter: ColorTransform?, blendMode: Int) {
        drawScope.drawLine(brush, start, end, strokeWidth, style, colorFilter, blendMode)
    }

    override val center: Long
        get() = drawScope.center

    override val drawContext: CanvasContext
        get() = drawScope.canvasContext

    override fun drawPath(path: ShapePath, brush: PaintBrush, alpha: Float, style: PaintStyle, colorFilter: ColorTransform?, blendMode: Int) {
        drawScope.drawPath(path, brush, alpha, style, colorFilter, blendMode)
    }

    override fun drawImage(image: BitmapImage, srcOffset: Long, srcSize: Long, dstOffset: Long, dstSize: Long, alpha: Float, style: PaintStyle, colorFilter: ColorTransform?, blendMode: Int, filterQuality: Int) {
        drawScope.drawImage(image, srcOffset, srcSize, dstOffset, dstSize, alpha, style, colorFilter, blendMode, filterQuality)
    }

    override fun drawArc(color: Long, startAngle: Float, sweepAngle: Float, topLeft: Long, size: Long, alpha: Float, style: PaintStyle, colorFilter: ColorTransform?, blendMode: Int) {
        drawScope.drawArc(color, startAngle, sweepAngle, topLeft, size, alpha, style, colorFilter, blendMode)
    }

    override fun drawCircle(color: Long, radius: Float, center: Long, alpha: Float, style: PaintStyle, colorFilter: ColorTransform?, blendMode: Int) {
        drawScope.drawCircle(color, radius, center, alpha, style, colorFilter, blendMode)
    }

    override fun drawRoundRect(brush: PaintBrush, topLeft: Long, size: Long, cornerRadius: Long, alpha: Float, style: PaintStyle, colorFilter: ColorTransform?, blendMode: Int) {
        drawScope.drawRoundRect(brush, topLeft, size, cornerRadius, alpha, style, colorFilter, blendMode)
    }

    /**
     * Requires drawNode to be set and to be a Modifier.Node; otherwise the !! or the cast throws.
     */
    fun drawNodeChain() {
        val canvas = drawScope.canvasContext.canvas()
        val drawNode = drawNode!!
        val thisNode = drawNode as Modifier.Node
        // find the next child that draws (bit 4), unless a layout child (bit 2) comes first
        var nextDrawNode: Modifier.Node? = thisNode.node.child
        // aggregateChildKinds lets the walk be skipped entirely when nothing further down has the
        // draw bit.
        if (nextDrawNode != null && nextDrawNode.aggregateChildKinds and 4 != 0) {
            while (nextDrawNode != null) {
                val kinds = nextDrawNode.kinds
                // The layout bit is checked before the draw bit, so a node with kinds 6 (both
                // bits) also ends the search with no result.
                if (kinds and 2 != 0) {
                    nextDrawNode = null
                    break
                }
                if (kinds and 4 != 0) {
                    break
                }
                nextDrawNode = nextDrawNode.child
            }
        } else {
            nextDrawNode = null
        }

        // If there is no next draw node, simply use this node's coordinator to do the drawing.
        if (nextDrawNode == null) {
            // When the coordinator's tail is this very node, drawing moves to its wrapped
            // coordinator instead, which must be non-null.
            var drawNode = Checks.requireCoordinator(drawNode, 4)
            if (drawNode.tail() === thisNode.node) {
                drawNode = drawNode.wrapped!!
            }
            drawNode.draw(canvas)
            return
        }

        // Visit every draw node, expanding node groups; extra entries wait on the stack.
        var stack: MutableVector<Modifier.Node>? = null
        var node: Modifier.Node? = nextDrawNode
        while (node != null) {
            if (node is DrawNode) {
                // Each DrawNode is drawn with its own coordinator's measured size, through the
                // shared draw scope of that layout node's owner.
                val coordinator = Checks.requireCoordinator(node, 4)
                val size = ComposeLambdas.toSize(coordinator.measuredSize)
                val layoutNode = coordinator.layoutNode
                LayoutNodeUtils.requireOwner(layoutNode).sharedDrawScope.drawWithNode(
                    canvas,
                    size,
                    coordinator,
                    node
                )
            } else if (node.kinds and 4 != 0 && node is NodeGroup) {
                // The first drawing child becomes the next node directly; each later drawing child
                // first pushes the held node, then itself, onto the stack. For a group with
                // drawing children A, B, C the stack ends up holding A, B, C and the loop then
                // pops from it.
                var count = 0
                var child = node.head
                while (child != null) {
                    if (child.kinds and 4 != 0) {
                        count++
                        if (count == 1) {
                            node = child
                        } else {
                            if (stack == null) {
                                stack = MutableVector<Modifier.Node>(16)
                            }
                            // Only the first extra child moves the held node to the stack; after
                            // that node stays null until the pop.
                            if (node != null) {
                                stack.add(node)
                                node = null
                            }
                            stack.add(child)
                        }
                    }
                    child = child.child
                }
                // With exactly one drawing child the loop continues straight into it without
                // touching the stack.
                if (count == 1) {
                    continue
                }
            }
            // Reached after a DrawNode, a non-group node, or a group with zero or several drawing
            // children; the loop ends when the pop yields null.
            node = Checks.pop(stack)
        }
    }

    fun drawWithNode(canvas: DrawCanvas, size: Long, coordinator: LayoutCoordinator, drawNode: DrawNode) {
        val prevDrawNode = this.drawNode
        this.drawNode = drawNode
        val layoutDirection = coordinator.layoutNode.r
        val canvasDrawScope = drawScope

        // These four values are saved before the same drawParams object is overwritten, so they
        // can be put back after the node draws.
        val previousDrawParams = canvasDrawScope.drawParams
        val previousDensity = previousDrawParams.density
        val previousLayoutDirection = previousDrawParams.layoutDirection
        val previousCanvas = previousDrawParams.canvas
        val previousSize = previousDrawParams.size

        // The coordinator is assigned as the density, so unit conversions during this draw follow
        // the node being drawn.
        previousDrawParams.density = coordinator
        previousDrawParams.layoutDirection = layoutDirection
        previousDrawParams.canvas = canvas
        previousDrawParams.size = size
        // save/restore keeps any transform or clip the node applies from leaking into later draws
        // on the same canvas.
        canvas.save()

        // The node draws through this scope, so its calls reach drawScope with the swapped params,
        // and a nested drawNodeChain sees this node as drawNode.
        drawNode.draw(this)

        canvas.restore()

        // Restoring the saved values, and then the previous drawNode, lets an outer drawWithNode
        // continue with its own state.
        val drawParams = canvasDrawScope.drawParams
        drawParams.density = previousDensity
        drawParams.layoutDirection = previousLayoutDirection
        drawParams.canvas = previousCanvas
        drawParams.size = previousSize
        this.drawNode = prevDrawNode
    }

    fun clip(path: NativePath, color: Long, alpha: Float, style: PaintStyle, colorFilter: ColorTransform?, blendMode: Int) {
        drawScope.clip(path, color, alpha, style, colorFilter, blendMode)
    }

    override fun drawRect(color: Long, topLeft: Long, size: Long, alpha: Float, style: PaintStyle, colorFilter: ColorTransform?, blendMode: Int) {
        drawScope.drawRect(color, topLeft, size, alpha, style, colorFilter, blendMode)
    }

    /**
     * Right and bottom are topLeft plus size, e.g. topLeft (10, 20) and size 30x40 give the
     * rectangle 10, 20, 40, 60; the paint comes from configurePaint with the given style and
     * alpha.
     */
    fun drawRectCanvas(color: Long, topLeft: Long, size: Long, cornerRadius: Long, style: PaintStyle, alpha: Float, colorFilter: ColorTransform?, blendMode: Int) {
        drawScope.drawParams.canvas.drawRoundRect(
            OffsetMath.x(topLeft),
            OffsetMath.y(topLeft),
            OffsetMath.x(topLeft) + SizeMath.width(size),
            OffsetMath.y(topLeft) + SizeMath.height(size),
            CornerRadiusMath.x(cornerRadius),
            CornerRadiusMath.y(cornerRadius),
            CanvasDrawingScope.configurePaint(drawScope, color, style, alpha, colorFilter, blendMode)
        )
    }
}
