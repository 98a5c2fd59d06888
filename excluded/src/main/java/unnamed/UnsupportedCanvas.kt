/*
 * Implements CanvasApi so that every drawing, clipping, transform, save and layer call throws
 * UnsupportedOperationException. drawRect and clipRect do not throw directly: they unpack the
 * rectangle's edges and delegate to the coordinate versions, which throw. So they fail the same
 * way.
 */
package unnamed
import androidx.compose.ui.graphics.Path

class UnsupportedCanvas : CanvasApi {
    public override fun drawColorAlpha(alpha: Float, color: Long, paint: CanvasPaint) {
        throw UnsupportedOperationException()
    }

    public override fun clipPath(path: Path, clipOp: Int) {
        throw UnsupportedOperationException()
    }

    public override fun drawImageRect(
        image: Image,
        srcOffset: Long,
        srcSize: Long,
        dstOffset: Long,
        dstSize: Long,
        paint: CanvasPaint
    ) {
        throw UnsupportedOperationException()
    }

    public override fun drawPath(path: Path, paint: CanvasPaint) {
        throw UnsupportedOperationException()
    }

    public override fun drawRoundRect(
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
        radiusX: Float,
        radiusY: Float,
        paint: CanvasPaint
    ) {
        throw UnsupportedOperationException()
    }

    public override fun save() {
        throw UnsupportedOperationException()
    }

    /**
     * Passes rect's left, top, right and bottom to drawRectCoords; any change to drawRectCoords
     * applies here as well.
     */
    public override fun drawRect(rect: TimeRange, paint: CanvasPaint) {
        drawRectCoords(rect.left, rect.top, rect.right, rect.bottom, paint)
    }

    public override fun restore() {
        throw UnsupportedOperationException()
    }

    /**
     * Passes the four edges and clipOp unchanged to clipRectCoords, so rectangle clipping behaves
     * exactly like the coordinate form.
     */
    public override fun clipRect(rect: TimeRange, clipOp: Int) {
        clipRectCoords(rect.left, rect.top, rect.right, rect.bottom, clipOp)
    }

    public override fun drawRectCoords(left: Float, top: Float, right: Float, bottom: Float, paint: CanvasPaint) {
        throw UnsupportedOperationException()
    }

    public override fun concat(matrix: FloatArray) {
        throw UnsupportedOperationException()
    }

    /**
     * saveLayer and finishLayer both throw, as do save and restore, so no call sequence that pairs
     * them can run on this canvas.
     */
    public override fun saveLayer() {
        throw UnsupportedOperationException()
    }

    public override fun clipRectCoords(left: Float, top: Float, right: Float, bottom: Float, clipOp: Int) {
        throw UnsupportedOperationException()
    }

    public override fun translate(dx: Float, dy: Float) {
        throw UnsupportedOperationException()
    }

    public override fun resetTransform() {
        throw UnsupportedOperationException()
    }

    public override fun drawOval(bounds: TimeRange, paint: CanvasPaint) {
        throw UnsupportedOperationException()
    }

    public override fun finishLayer() {
        throw UnsupportedOperationException()
    }

    public override fun drawArc(
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
        startAngle: Float,
        sweepAngle: Float,
        paint: CanvasPaint
    ) {
        throw UnsupportedOperationException()
    }
}
