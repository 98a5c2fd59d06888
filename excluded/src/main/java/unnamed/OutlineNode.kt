/*
 * Fills the area behind the node's content with a solid color, a brush, or both, then draws the
 * content on top. The rectangle shape takes a direct path that fills the whole draw area and
 * builds no outline. Any other shape has its outline built by the shape and stored together with
 * the size, layout direction and shape it was built for. The next draw reuses that stored outline
 * only when all three still match, and each draw in that branch refreshes the stored values
 * afterwards. Filled outlines are either plain rectangles or rounded rectangles, and a rounded
 * rectangle is drawn from its path when one is present.
 */
package unnamed

import androidx.compose.ui.Modifier

/**
 * Draws a background color and/or brush behind the content, clipped to [shape]. The created
 * outline is cached and reused while size, layout direction and shape stay the same.
 */
class OutlineNode : Modifier.Node(), ContentDrawer {
    /**
     * Packed color value; when it equals ColorUtils.UNSPECIFIED, no color fill is drawn.
     */
    var color: Long = 0
    /**
     * When null, no brush fill is drawn.
     */
    var brush: PaintBrush? = null
    /**
     * Applies only to the brush fill; the color fill is always drawn at 1.0.
     */
    var alpha: Float = 0f
    lateinit var shape: OutlineShape
    /**
     * These four fields record what the last non-rectangle draw used. They are only read and
     * written in that branch of draw, so they stay null until it has run once.
     */
    private var cachedSize: SizeUtils? = null
    private var layoutDirection: LayoutDirectionValue? = null
    private var cachedOutline: Outline2? = null
    private var lastShape: OutlineShape? = null

    override fun draw(scope: DelegatingDrawScope) {
        // Identity check: only the shared rectangle instance takes this branch, which neither
        // reads nor updates the stored outline.
        if (shape === Outline2.RECTANGLE_SHAPE) {
            if (!ColorUtils.areEqual(color, ColorUtils.UNSPECIFIED)) {
                DrawScopeDefaults.drawRectDefault(scope, color, 0L, 126)
            }
            val o = brush
            if (o != null) {
                DrawScopeDefaults.drawBrushRectDefault(scope, o, 0L, 0L, alpha, null, 118)
            }
        } else {
            val size = scope.drawContext.size()
            val _cachedSize = cachedSize
            // False on the first draw, because cachedSize starts out null.
            val areEqual: Boolean = _cachedSize is SizeUtils && size == _cachedSize.packedSize
            val drawContext = scope.drawContext
            val outline: Outline2
            // Layout direction is compared by identity and shape by equals; a mismatch in size,
            // direction or shape rebuilds the outline.
            if (!areEqual ||
                scope.layoutDirection !== layoutDirection || lastShape != shape
            ) {
                outline = shape.createOutline(drawContext.size(), scope.layoutDirection, scope)
            } else {
                // Non-null here because the size is only stored together with the outline at the
                // end of this branch.
                outline = cachedOutline!!
            }

            val noColor = ColorUtils.areEqual(color, ColorUtils.UNSPECIFIED)
            val style = StrokeStyle.FILL
            if (!noColor) {
                val c = color
                if (outline is RectOutline) {
                    val rect = outline.rect
                    scope.drawRectColor(
                        c,
                        RectUtils.offset(rect.left, rect.top),
                        ViewUtils.size(rect.width(), rect.height()),
                        1.0f,
                        style,
                        null,
                        3
                    )
                } else {
                    // Only rectangle and rounded rectangle outlines are handled; any other outline
                    // type throws.
                    if (outline !is RoundRectOutline) {
                        throw NoWhenBranchMatchedException()
                    }
                    val path = outline.path
                    if (path != null) {
                        scope.drawPathColor(path, c, 1.0f, style, null, 3)
                    } else {
                        val rrect = outline.roundRect
                        // Only the x radius of the top-left corner is read, and it is used for
                        // both radii of the rounded rectangle that is drawn.
                        val cornerRadius: Float = CornerRadiusBits.x(rrect.topLeftRadius)
                        val top = rrect.top
                        scope.drawRoundRectColor(
                            c,
                            RectUtils.offset(rrect.left, top),
                            ViewUtils.size(rrect.width(), rrect.height()),
                            CornerRadii.of(cornerRadius, cornerRadius),
                            style,
                            1.0f,
                            null,
                            3
                        )
                    }
                }
            }
            val o = brush
            if (o != null) {
                val p = alpha
                if (outline is RectOutline) {
                    val rect = outline.rect
                    scope.drawRectBrush(
                        o,
                        RectUtils.offset(rect.left, rect.top),
                        ViewUtils.size(rect.width(), rect.height()),
                        p,
                        style,
                        null,
                        3
                    )
                } else {
                    if (outline !is RoundRectOutline) {
                        throw NoWhenBranchMatchedException()
                    }
                    val path = outline.path
                    if (path != null) {
                        scope.drawPathBrush(path, o, p, style, null, 3)
                    } else {
                        val rrect = outline.roundRect
                        val cornerRadius: Float = CornerRadiusBits.x(rrect.topLeftRadius)
                        val top = rrect.top
                        scope.drawRoundRectBrush(
                            o,
                            RectUtils.offset(rrect.left, top),
                            ViewUtils.size(rrect.width(), rrect.height()),
                            CornerRadii.of(cornerRadius, cornerRadius),
                            p,
                            style,
                            null,
                            3
                        )
                    }
                }
            }
            // Stored after drawing so the next draw can reuse this outline if size, direction and
            // shape are unchanged.
            cachedOutline = outline
            cachedSize = SizeUtils(drawContext.size())
            layoutDirection = scope.layoutDirection
            lastShape = shape
        }

        // Runs after both branches, so the content is always drawn over the fills.
        scope.drawContent()
    }

    override fun onMeasureResultChanged() {}
}
