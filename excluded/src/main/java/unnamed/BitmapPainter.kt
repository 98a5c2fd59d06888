/*
 * Draws a rectangular region of an ImageBitmap, set by srcOffset and srcSize, stretched to the
 * current draw size. Alpha and color filter come in through the Painter apply hooks and are stored
 * for the next onDraw call, and the intrinsic size is the source region's size.
 */
package unnamed

import kotlin.math.roundToInt

class BitmapPainter(
    private val image: ImageBitmap,
    /**
     * Offset within the source bitmap to start the drawing operation from.
     */
    private val srcOffset: IntOffset,

    /**
     * Size of the source bitmap to segment for drawing operations.
     */
    private val srcSize: IntSize
) : Painter() {

    /**
     * Starts fully opaque; applyAlpha replaces it and onDraw passes it to drawImage.
     */
    private var alpha: Float = 1.0f
    private var colorFilter: ColorFilter? = null
    /**
     * Starts at Low and is not reassigned in this class, yet it counts for equality and toString.
     */
    private var filterQuality: FilterQuality = FilterQuality.Low

    private val intSize = srcSize

    init {
        // Throws IllegalArgumentException for a negative offset or size, or for a region wider or
        // taller than the bitmap.
        require(
            srcOffset.x >= 0 &&
                    srcOffset.y >= 0 &&
                    srcSize.width >= 0 &&
                    srcSize.height >= 0 &&
                    srcSize.width <= image.bitmap.width &&
                    srcSize.height <= image.bitmap.height
        )
    }

    override fun applyAlpha(alpha: Float) {
        this.alpha = alpha
    }

    override fun applyColorFilter(colorFilter: ColorFilter?) {
        this.colorFilter = colorFilter
    }

    /**
     * Returns the source region size as floats, e.g. 64 x 32 becomes 64.0 x 32.0.
     */
    override fun intrinsicSize(): Size = intSize.toSize()

    override fun DrawScope.onDraw() {
        // The destination is the draw scope size rounded to whole pixels, e.g. 100.6 x 50.4
        // becomes 101 x 50, so the region is scaled to fill it.
        drawImage(
            image = image,
            srcOffset = srcOffset,
            srcSize = srcSize,
            dstSize =
            IntSize(this@onDraw.size.width.roundToInt(), this@onDraw.size.height.roundToInt()),
            alpha = alpha,
            colorFilter = colorFilter,
            filterQuality = filterQuality
        )
    }

    /**
     * Alpha and color filter are not compared, so painters that differ only in those are equal;
     * hashCode combines the same four fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BitmapPainter) return false

        if (image != other.image) return false
        if (srcOffset != other.srcOffset) return false
        if (srcSize != other.srcSize) return false
        if (filterQuality != other.filterQuality) return false

        return true
    }

    override fun hashCode(): Int {
        var result = image.hashCode()
        result = 31 * result + srcOffset.hashCode()
        result = 31 * result + srcSize.hashCode()
        result = 31 * result + filterQuality.hashCode()
        return result
    }

    override fun toString(): String {
        return "BitmapPainter(image=$image, srcOffset=${srcOffset.toString()}, " +
                "srcSize=${srcSize.toString()}, " +
                "filterQuality=${
                    when (filterQuality) {
                        FilterQuality.None -> "None"
                        FilterQuality.Low -> "Low"
                        FilterQuality.Medium -> "Medium"
                        FilterQuality.High -> "High"
                        else -> "Unknown"
                    }
                })"
    }
}
