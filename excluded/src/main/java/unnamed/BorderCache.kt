package unnamed

/**
 * Holds drawing objects reused between border draws. Every field starts null until it is first
 * created.
 */
data class BorderCache(
    val imageBitmap: CachedBitmap? = null,
    val canvas: DrawCanvas? = null,
    val canvasDrawScope: CanvasScope? = null,
    var borderPath: OutlinePath? = null,
)
