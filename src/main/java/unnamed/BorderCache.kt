package unnamed

import androidx.compose.ui.graphics.ImageBitmap as CachedBitmap
import androidx.compose.ui.graphics.Canvas as DrawCanvas
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope as CanvasScope
import androidx.compose.ui.graphics.Path as OutlinePath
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
