/*
 * Holds an optional image bitmap, its canvas, its draw scope and a border path; only the path can
 * be reassigned.
 */
package unnamed

import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.graphics.Path
data class BorderCache(
    val imageBitmap: ImageBitmap? = null,
    val canvas: Canvas? = null,
    val canvasDrawScope: CanvasDrawScope? = null,
    var borderPath: Path? = null,
)
