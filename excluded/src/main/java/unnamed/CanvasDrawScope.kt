/*
 * Implements DrawScope by turning each draw call into a call on canvasState.canvas with a prepared
 * AndroidPaint. Color-based draws get their paint from the companion applyPaint, while brush and
 * image draws get it from configurePaint; both start from obtainPaint, which keeps one lazily
 * created fill paint and one stroke paint and reuses them across calls. Because those paints are
 * shared, each attribute (color or shader, alpha, color filter, blend mode, bitmap filtering,
 * stroke settings) is compared with the request and rewritten only when it differs, so settings
 * from an earlier draw do not carry over. Density and layout direction come from canvasState,
 * while size and center come from drawContext.
 */
package unnamed
import androidx.compose.ui.graphics.Path

import android.graphics.Paint
import kotlin.NoWhenBranchMatchedException
import androidx.compose.ui.unit.LayoutDirection

public class CanvasDrawScope : DrawScope {
    /**
     * Starts with default density, left-to-right direction, an EmptyCanvas and zero size; the
     * density, fontScale and layoutDirection getters and every draw call read from this object.
     */
    private val canvasState: DrawParams = DrawParams().also {
        it.density = DrawDefaults.density
        it.layoutDirection = LayoutDirection.Ltr
        it.canvas = EmptyCanvas()
        it.size = SizeUtils.zero
    }
    private val drawContext: DrawContextImpl = DrawContextImpl(this)
    /**
     * Filled lazily by obtainPaint; one paint per style is reused for every draw, so whatever a
     * call sets stays on it until a later call overwrites it.
     */
    private var fillPaintCache: AndroidPaint? = null
    private var strokePaintCache: AndroidPaint? = null

    override val density: Float
        get() = canvasState.density.density
    override val fontScale: Float
        get() = canvasState.density.fontScale
    override val layoutDirection: LayoutDirection
        get() = canvasState.layoutDirection

    override fun getDrawContext(): DrawContextImpl = drawContext

    /**
     * Size is read from drawContext, not from canvasState.size.
     */
    override fun getSize(): Long = getDrawContext().getSize()

    override fun getCenter(): Long {
        val size = drawContext.getSize()
        // Halves each dimension: a 100 x 50 size gives a center of (50, 25).
        return offsetOf(SizeUtils.width(size) / 2.0f, SizeUtils.height(size) / 2.0f)
    }

    /**
     * Multiplies by the current density: 4 dp at density 2.5 is 10 px, and toDp divides the same
     * way, turning 10 px back into 4.
     */
    override fun toPx(dp: Float): Float = density * dp

    override fun roundToPx(dp: Float): Int = DensityUtils.roundToPx(dp, this)

    override fun toSize(dpSize: Long): Long = DensityUtils.toSize(dpSize, this)

    override fun toPx(sp: Long): Float = DensityUtils.toPx(sp, this)

    override fun toDp(px: Int): Float = px / density

    /**
     * Prepares the shared paint for brush and image draws; brush may be null, as drawImage passes
     * it, and in that case no shader is left on the paint.
     */
    private fun configurePaint(
        brush: Brush?,
        style: ViewModelScopes,
        alpha: Float,
        colorFilter: ColorFilter?,
        blendMode: Int,
        filterQuality: Int
    ): AndroidPaint {
        val drawPaint = obtainPaint(style)
        // With a brush, the brush applies alpha for the current size. Without one, any leftover
        // shader is cleared and the paint alpha is brought in line.
        if (brush != null) {
            brush.applyTo(alpha, getSize(), drawPaint)
        } else {
            if (drawPaint.shader != null) {
                drawPaint.setShader(null)
            }
            // Android keeps paint alpha as 0..255, so it is scaled to 0..1 before comparing: 255
            // reads as 1.0 and matches a requested 1.0, so no call is made.
            if (drawPaint.paint.alpha / 255.0f != alpha) {
                drawPaint.setAlpha(alpha)
            }
        }
        if (drawPaint.colorFilter != colorFilter) {
            drawPaint.setColorFilter(colorFilter)
        }
        if (!BlendModes.isSame(drawPaint.blendMode, blendMode)) {
            drawPaint.setBlendMode(blendMode)
        }
        // Bitmap filtering is a boolean, so the paint's state is read back as quality 1 or 0 and
        // filtering is turned on for any requested quality other than 0; with filtering off and
        // quality 1, 0 and 1 differ and filtering is switched on.
        if (!FilterQualities.isSame(if (drawPaint.paint.isFilterBitmap) 1 else 0, filterQuality)) {
            drawPaint.paint.isFilterBitmap = !FilterQualities.isSame(filterQuality, 0)
        }
        return drawPaint
    }

    // Reuses one cached paint per style, updating only the stroke attributes that differ
    private fun obtainPaint(style: ViewModelScopes): AndroidPaint {
        // Fill is matched by equality and Stroke by type, since each Stroke carries its own width,
        // cap, miter and join.
        if (style == Fill) {
            var fillPaint = fillPaintCache
            if (fillPaint == null) {
                fillPaint = androidx.compose.ui.graphics.a.d()
                fillPaint.setStyle(0)
                fillPaintCache = fillPaint
            }
            return fillPaint
        } else if (style is Stroke) {
            var strokePaint = strokePaintCache
            if (strokePaint == null) {
                strokePaint = androidx.compose.ui.graphics.a.d()
                strokePaint.setStyle(1)
                strokePaintCache = strokePaint
            }
            val paint = strokePaint.paint
            if (paint.strokeWidth != style.width) {
                strokePaint.paint.strokeWidth = style.width
            }
            // Maps the Android cap back to the integer form used by style.cap (butt 0, round 1,
            // square 2) so StrokeCaps.isSame can compare them; any other value counts as 0.
            val currentCap = when (paint.strokeCap) {
                Paint.Cap.BUTT -> 0
                Paint.Cap.ROUND -> 1
                Paint.Cap.SQUARE -> 2
                else -> 0
            }
            if (!StrokeCaps.isSame(currentCap, style.cap)) {
                strokePaint.setStrokeCap(style.cap)
            }
            if (paint.strokeMiter != style.miter) {
                strokePaint.paint.strokeMiter = style.miter
            }
            // Same mapping for joins, where round is 1 and bevel is 2; a mismatch resets the join
            // from style.join.
            val currentJoin = when (paint.strokeJoin) {
                Paint.Join.MITER -> 0
                Paint.Join.BEVEL -> 2
                Paint.Join.ROUND -> 1
                else -> 0
            }
            if (!StrokeJoins.isSame(currentJoin, style.join)) {
                strokePaint.setStrokeJoin(style.join)
            }
            if (null != null) {
                strokePaint.paint.setPathEffect(null)
            }
            return strokePaint
        } else {
            // A style that is neither Fill nor a Stroke gets no paint and fails here.
            throw NoWhenBranchMatchedException()
        }
    }

    override fun drawRect(
        color: Long,
        topLeft: Long,
        size: Long,
        alpha: Float,
        style: ViewModelScopes,
        colorFilter: ColorFilter?,
        blendMode: Int
    ) {
        // Turns the top-left corner and size into left, top, right, bottom: top-left (10, 20) with
        // size 30 x 40 covers (10, 20) to (40, 60).
        canvasState.canvas.drawRect(
            CornerSize.x(topLeft), CornerSize.y(topLeft),
            CornerSize.x(topLeft) + SizeUtils.width(size), CornerSize.y(topLeft) + SizeUtils.height(size),
            applyPaint(
                this,
                color,
                style,
                alpha,
                colorFilter,
                blendMode
            )
        )
    }

    override fun drawPath(
        path: Path,
        brush: Brush,
        alpha: Float,
        style: ViewModelScopes,
        colorFilter: ColorFilter?,
        blendMode: Int
    ) {
        // Every brush-based draw passes filter quality 1, so bitmap filtering ends up on for them.
        canvasState.canvas.drawPath(path, configurePaint(brush, style, alpha, colorFilter, blendMode, 1))
    }

    override fun drawRect(
        brush: Brush,
        topLeft: Long,
        size: Long,
        alpha: Float,
        style: ViewModelScopes,
        colorFilter: ColorFilter?,
        blendMode: Int
    ) {
        canvasState.canvas.drawRect(
            CornerSize.x(topLeft), CornerSize.y(topLeft),
            CornerSize.x(topLeft) + SizeUtils.width(size), CornerSize.y(topLeft) + SizeUtils.height(size),
            configurePaint(
                brush,
                style,
                alpha,
                colorFilter,
                blendMode,
                1
            )
        )
    }

    override fun drawRoundRect(
        brush: Brush,
        topLeft: Long,
        size: Long,
        cornerRadius: Long,
        alpha: Float,
        style: ViewModelScopes,
        colorFilter: ColorFilter?,
        blendMode: Int
    ) {
        // The x and y corner radii are passed separately, so corners can be elliptical.
        canvasState.canvas.drawRoundRect(
            CornerSize.x(topLeft), CornerSize.y(topLeft),
            CornerSize.x(topLeft) + SizeUtils.width(size), CornerSize.y(topLeft) + SizeUtils.height(size),
            CornerRadiusKt.x(cornerRadius), CornerRadiusKt.y(cornerRadius),
            configurePaint(brush, style, alpha, colorFilter, blendMode, 1)
        )
    }

    override fun drawCircle(
        color: Long,
        radius: Float,
        center: Long,
        alpha: Float,
        style: ViewModelScopes,
        colorFilter: ColorFilter?,
        blendMode: Int
    ) {
        // Color-based draws use applyPaint, which clears any shader left on the cached paint by an
        // earlier brush draw.
        canvasState.canvas.drawCircle(radius, center, applyPaint(this, color, style, alpha, colorFilter, blendMode))
    }

    override fun drawArc(
        color: Long,
        startAngle: Float,
        sweepAngle: Float,
        topLeft: Long,
        size: Long,
        alpha: Float,
        style: ViewModelScopes,
        colorFilter: ColorFilter?,
        blendMode: Int
    ) {
        // The arc's oval is the rectangle built from topLeft and size; startAngle and sweepAngle
        // pass through unchanged.
        canvasState.canvas.drawArc(
            CornerSize.x(topLeft), CornerSize.y(topLeft),
            CornerSize.x(topLeft) + SizeUtils.width(size), CornerSize.y(topLeft) + SizeUtils.height(size),
            startAngle, sweepAngle, applyPaint(this, color, style, alpha, colorFilter, blendMode)
        )
    }

    fun drawPath(
        path: AndroidPath,
        color: Long,
        alpha: Float,
        style: ViewModelScopes,
        colorFilter: ColorFilter?,
        blendMode: Int
    ) {
        // Solid-color draw for an AndroidPath, with its paint prepared by applyPaint like the
        // other color-based draws.
        canvasState.canvas.drawPath(path, applyPaint(this, color, style, alpha, colorFilter, blendMode))
    }

    override fun drawImage(
        image: Image,
        srcOffset: Long,
        srcSize: Long,
        dstOffset: Long,
        dstSize: Long,
        alpha: Float,
        style: ViewModelScopes,
        colorFilter: ColorFilter?,
        blendMode: Int,
        filterQuality: Int
    ) {
        // With no brush, the shader is cleared and alpha is set on the paint directly; this is the
        // only draw whose filter quality comes from the caller.
        canvasState.canvas.drawImageRect(
            image,
            srcOffset,
            srcSize,
            dstOffset,
            dstSize,
            configurePaint(null, style, alpha, colorFilter, blendMode, filterQuality)
        )
    }

    companion object {
        /**
         * Solid-color counterpart of configurePaint; it takes the scope explicitly and calls that
         * scope's private obtainPaint.
         */
        private fun applyPaint(
            scope: CanvasDrawScope,
            color: Long,
            style: ViewModelScopes,
            alpha: Float,
            colorFilter: ColorFilter?,
            blendMode: Int
        ): AndroidPaint {
            val drawPaint = scope.obtainPaint(style)
            var paintColor = color
            // Alpha is folded into the color rather than the paint: the color's alpha is
            // multiplied by it, so 0.8 with alpha 0.5 becomes 0.4, and alpha 1 leaves the color as
            // it is.
            if (alpha != 1.0f) {
                paintColor = ColorUtils.copyWithAlpha(paintColor, ColorUtils.alpha(paintColor) * alpha)
            }
            // The paint's 32-bit ARGB int is shifted into the upper half of a Long so it can be
            // compared with the packed color value.
            if (!ColorUtils.isSame(drawPaint.paint.color.toLong() shl 32, paintColor)) {
                drawPaint.setColor(paintColor)
            }
            if (drawPaint.shader != null) {
                drawPaint.setShader(null)
            }
            if (drawPaint.colorFilter != colorFilter) {
                drawPaint.setColorFilter(colorFilter)
            }
            if (!BlendModes.isSame(drawPaint.blendMode, blendMode)) {
                drawPaint.setBlendMode(blendMode)
            }
            // Filter quality is fixed at 1 here, so bitmap filtering is switched on whenever it is
            // off.
            if (!FilterQualities.isSame(if (drawPaint.paint.isFilterBitmap) 1 else 0, 1)) {
                drawPaint.paint.isFilterBitmap = !FilterQualities.isSame(1, 0)
            }
            return drawPaint
        }
    }
}
