/*
 * Lays out and paints one plain string as a Compose modifier node, keeping every measured result
 * in the ParagraphLayoutCache handed out by getLayoutCache. measure reads that cache and clears
 * its paragraph when density changes. It then either reuses the paragraph when the new constraints
 * allow, or builds intrinsics and a new TextParagraph, and records the clamped size, the overflow
 * flag and the baselines. draw paints the cached paragraph and clips to the layout size when
 * measure flagged overflow, so a measure must produce a paragraph before draw runs. applySemantics
 * exposes the text and a text-layout action.
 */
package unnamed

import androidx.compose.ui.text.font.FontFamily

import androidx.compose.ui.Modifier

import java.util.LinkedHashMap
import kotlin.math.roundToInt
import androidx.compose.ui.unit.Density

/**
 * Measures and draws a single string. All measurement state lives in one ParagraphLayoutCache,
 * which is rebuilt from the current property values whenever one of them has changed.
 */
internal class TextAnnotatedStringNode(
    text: String,
    style: ParagraphStyle,
    fontFamilyResolver: FontFamily.Resolver,
    overflow: Int,
    softWrap: Boolean,
    maxLines: Int,
    minLines: Int,
) : Modifier.Node(), LayoutModifierNode, DrawModifierNode, ConfigurableNode {
    var text: String = text
    var style: ParagraphStyle = style
    var fontFamilyResolver: FontFamily.Resolver = fontFamilyResolver
    var overflow: Int = overflow
    var softWrap: Boolean = softWrap
    var maxLines: Int = maxLines
    var minLines: Int = minLines

    /**
     * Filled only on a relayout, so the map!! in measure relies on at least one relayout having
     * already run on this node.
     */
    private var alignmentLinesMap: MutableMap<AlignmentLine, Int>? = null

    private var layoutCacheInstance: ParagraphLayoutCache? = null

    /**
     * Any one of the seven properties differing from the cached copy replaces the whole cache, not
     * just that field. For example, raising maxLines from 2 to 3 leaves behind the paragraph,
     * density and sizes held by the old cache.
     */
    fun getLayoutCache(): ParagraphLayoutCache {
        val cached = layoutCacheInstance
        if (cached == null || cached.text != text || cached.style != style ||
            cached.fontFamilyResolver != fontFamilyResolver || cached.overflow != overflow ||
            cached.softWrap != softWrap || cached.maxLines != maxLines || cached.minLines != minLines
        ) {
            layoutCacheInstance = ParagraphLayoutCache(
                text, style, fontFamilyResolver, overflow, softWrap, maxLines, minLines
            )
        }
        return layoutCacheInstance!!
    }

    /**
     * Created on the first applySemantics and reused afterwards, so every semantics pass hands out
     * the same function object.
     */
    private var semanticsTarget: DispatchLambda? = null

    override fun applySemantics(semanticsConfiguration: SemanticsConfiguration) {
        val function = semanticsTarget ?: DispatchLambda(12, this).also { semanticsTarget = it }
        // The text is exposed as a one-element list, and GetTextLayout is bound to the reused
        // function from semanticsTarget.
        val annotatedString = AnnotatedStringValue(text)
        semanticsConfiguration[SemanticsProperties.Text] = listOf(annotatedString)
        semanticsConfiguration[SemanticsActions.GetTextLayout] = Action(null, function)
    }

    override val shouldAutoInvalidate: Boolean
        get() = false

    override fun measure(
        measureScope: MeasureScope,
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        val layoutCache1 = getLayoutCache()
        val previousDensity = layoutCache1.density
        val newDensity: Density? = measureScope
        // Density and font scale packed into one long for change detection
        val packedDensity = if (newDensity != null) {
            // Font scale bits go in the low 32 bits and density bits in the high 32. Density 2.0
            // with font scale 1.0 packs to 0x400000003F800000, and a change to either value
            // changes the long.
            val density = newDensity.density
            val fontScale = newDensity.fontScale
            (java.lang.Float.floatToIntBits(fontScale).toLong() and 0xffffffffL) or
                (java.lang.Float.floatToIntBits(density).toLong() shl 32)
        } else {
            InlineDensity.Unspecified
        }
        // The first measure on this cache only records the density. A later change in the packed
        // long clears the paragraph, intrinsics, constraints and size, so the reuse test below
        // fails and a full relayout follows.
        if (previousDensity == null) {
            layoutCache1.density = newDensity
            layoutCache1.lastDensity = packedDensity
        } else if (newDensity == null || layoutCache1.lastDensity != packedDensity) {
            layoutCache1.density = newDensity
            layoutCache1.lastDensity = packedDensity
            layoutCache1.paragraph = null
            layoutCache1.paragraphIntrinsics = null
            layoutCache1.intrinsicsLayoutDirection = null
            layoutCache1.prevConstraints = Constraints.fixed(0, 0)
            layoutCache1.layoutSize = packIntSize(0, 0)
            layoutCache1.didOverflow = false
        }
        val layoutDirection = measureScope.layoutDirection
        var currentConstraints = constraints
        // With minLines above 1, the cached constrainer is passed in for the current direction,
        // style and density, and the constraints it returns replace the incoming ones. density!!
        // relies on the block above having set it.
        if (layoutCache1.minLines > 1) {
            val constrainer = resolveMinLinesConstrainer(
                layoutCache1.minLinesConstrainer,
                layoutDirection,
                layoutCache1.style,
                layoutCache1.density!!,
                layoutCache1.fontFamilyResolver
            )
            layoutCache1.minLinesConstrainer = constrainer
            currentConstraints = constrainer.coerceMinLines(layoutCache1.minLines, currentConstraints)
        }
        val paragraph = layoutCache1.paragraph
        val intrinsics = layoutCache1.paragraphIntrinsics
        val needsReLayout: Boolean
        // The paragraph is reused when the intrinsics are fresh and the direction is unchanged,
        // and either the constraints match exactly or all of these hold: maxWidth is the same, the
        // new maxHeight is not below the paragraph height, and maxLines cut no lines. Example:
        // laid out at maxWidth 300 with height 120, a new maxHeight of 200 reuses it, while 100
        // forces a relayout.
        if (paragraph != null && intrinsics != null && !intrinsics.isStale &&
            layoutDirection == layoutCache1.intrinsicsLayoutDirection &&
            (ConstraintsOps.isEqual(currentConstraints, layoutCache1.prevConstraints) ||
                ConstraintsOps.maxWidth(currentConstraints) == ConstraintsOps.maxWidth(layoutCache1.prevConstraints) &&
                !(ConstraintsOps.maxHeight(currentConstraints) < paragraph.height) &&
                !paragraph.layout.didExceedMaxLines)
        ) {
            // Only the reported size is recomputed here. prevConstraints keeps the constraints the
            // paragraph was laid out with, so later maxWidth comparisons are still made against
            // those.
            if (!ConstraintsOps.isEqual(currentConstraints, layoutCache1.prevConstraints)) {
                val currentParagraph = layoutCache1.paragraph!!
                val size = constrainSize(
                    currentConstraints,
                    packIntSize(ceilToIntPx(currentParagraph.width), ceilToIntPx(currentParagraph.height))
                )
                layoutCache1.layoutSize = size
                // Overflow is never flagged when overflow matches 3. Otherwise it is flagged when
                // clamping cut the width (high 32 bits of size) or the height (low 32 bits) below
                // the paragraph's own size, such as a 120 px tall paragraph clamped to 100.
                layoutCache1.didOverflow = !sameOverflow(layoutCache1.overflow, 3) &&
                    ((size shr 32).toInt() < currentParagraph.width ||
                        (size and 0xffffffffL).toInt() < currentParagraph.height)
            }
            needsReLayout = false
        } else {
            var newIntrinsics = layoutCache1.paragraphIntrinsics
            // Intrinsics survive a relayout caused only by constraints. They are rebuilt when
            // missing, stale or built for the other layout direction.
            if (newIntrinsics == null || layoutDirection != layoutCache1.intrinsicsLayoutDirection || newIntrinsics.isStale) {
                layoutCache1.intrinsicsLayoutDirection = layoutDirection
                newIntrinsics = createParagraphIntrinsics(
                    resolveDefaults(layoutCache1.style, layoutDirection),
                    layoutCache1.fontFamilyResolver,
                    layoutCache1.density!!,
                    layoutCache1.text,
                    emptyList(),
                    emptyList()
                )
            }
            layoutCache1.paragraphIntrinsics = newIntrinsics
            val paragraphConstraints = resolveParagraphConstraints(
                currentConstraints,
                layoutCache1.softWrap,
                layoutCache1.overflow,
                newIntrinsics.maxIntrinsicWidth
            )
            val cachedSoftWrap = layoutCache1.softWrap
            val cachedOverflow = layoutCache1.overflow
            val cachedMaxLines = layoutCache1.maxLines
            // At least one line is always requested. No soft wrap with overflow matching 2 forces
            // a single line, and a maxLines of 0 or below becomes 1.
            val effectiveMaxLines = if (!cachedSoftWrap && sameOverflow(cachedOverflow, 2)) {
                1
            } else if (cachedMaxLines < 1) {
                1
            } else {
                cachedMaxLines
            }
            val ellipsis = sameOverflow(layoutCache1.overflow, 2)
            val newParagraph = TextParagraph(
                newIntrinsics as PlatformParagraphIntrinsics,
                effectiveMaxLines,
                ellipsis,
                paragraphConstraints
            )
            // Recording the constraints used for this layout is what lets the reuse test above
            // match them on the next measure.
            layoutCache1.prevConstraints = currentConstraints
            val size = constrainSize(
                currentConstraints,
                packIntSize(ceilToIntPx(newParagraph.width), ceilToIntPx(newParagraph.height))
            )
            layoutCache1.layoutSize = size
            layoutCache1.didOverflow = !sameOverflow(layoutCache1.overflow, 3) &&
                ((size shr 32).toInt() < newParagraph.width ||
                    (size and 0xffffffffL).toInt() < newParagraph.height)
            layoutCache1.paragraph = newParagraph
            needsReLayout = true
        }
        layoutCache1.paragraphIntrinsics?.isStale
        val layoutResult = layoutCache1.paragraph!!
        val layoutSize = layoutCache1.layoutSize
        if (needsReLayout) {
            invalidateLayer()
            val currentAlignmentLines = alignmentLinesMap ?: LinkedHashMap(2)
            val h = layoutResult.layout
            currentAlignmentLines.put(FirstBaseline, h.getLineBaseline(0).roundToInt())
            currentAlignmentLines.put(LastBaseline, h.getLineBaseline(h.lineCount - 1).roundToInt())
            alignmentLinesMap = currentAlignmentLines
        }
        val width = (layoutSize shr 32).toInt()
        val height = (layoutSize and 0xffffffffL).toInt()
        // The wrapped content is measured at exactly the text's clamped size and placed at the
        // origin.
        val placeable = measurable.measure(
            Constraints.fixed(width, height)
        )
        val map = alignmentLinesMap
        return measureScope.layout(width, height, map!!) {
            placeable.placeRelative(0, 0)
        }
    }

    override fun draw(drawScope: DrawScope) {
        // Drawing is skipped before attach, and drawing without a measured paragraph throws rather
        // than painting nothing.
        if (!isAttached) return
        val paragraph = getLayoutCache().paragraph ?: throw IllegalArgumentException("no paragraph".toString())
        val canvas = drawScope.canvasDrawScope.drawContext.canvas
        val didOverflow = getLayoutCache().didOverflow
        // The save here is paired with the restore in the finally block, so the canvas state stays
        // balanced even if painting throws.
        if (didOverflow) {
            val width = (getLayoutCache().layoutSize shr 32).toInt().toFloat()
            val height = (getLayoutCache().layoutSize and 0xffffffffL).toInt().toFloat()
            val clip = rectOf(Offset.Zero, sizeOf(width, height))
            canvas.save()
            canvas.clipRect(clip, 1)
        }
        try {
            val spanStyle = style.spanStyle
            val textDecoration = spanStyle.textDecoration ?: TextDecoration.None
            val shadow = spanStyle.shadow ?: Shadow.None
            val drawStyle = spanStyle.drawStyle ?: DrawStyles.Fill
            val brush = spanStyle.foreground.brush
            // A foreground brush is painted with the foreground's own alpha; without a brush the
            // text is painted in a solid color.
            if (brush != null) {
                paragraph.paintWithBrush(
                    canvas,
                    brush,
                    style.spanStyle.foreground.alpha,
                    shadow,
                    textDecoration,
                    drawStyle,
                    3
                )
            } else {
                // Falls back to the default color when the style leaves it unspecified
                val color = if (style.color != ColorUtils.Unspecified) style.color else ColorUtils.Fallback
                paragraph.paintWithColor(
                    canvas,
                    color,
                    shadow,
                    textDecoration,
                    drawStyle,
                    3
                )
            }
        } finally {
            if (didOverflow) {
                canvas.restore()
            }
        }
    }


}
