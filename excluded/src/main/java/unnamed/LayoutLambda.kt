package unnamed

import android.graphics.Matrix
import android.view.View
import androidx.compose.runtime.Composer

// Skips to the end of the group when the composer may skip; otherwise only reads ComposeDefaults.marker.
val CHECK_LAMBDA: (Composer, Int) -> Unit = { composer, changed ->
    if ((changed and 0xb) == 2 && composer.skipping) {
        // Skips only when the masked flag bits equal 2 and the composer reports skipping.
        composer.skipToGroupEnd()
    } else {
        ComposeDefaults.marker
    }
}

val MATRIX_LAMBDA: (DeviceRenderNode, Matrix) -> Unit = { rn, matrix -> rn.getMatrix(matrix) }

/**
 * Copies the view matrix into the given matrix instead of returning it.
 */
val VIEW_MATRIX_LAMBDA: (View, Matrix) -> Unit = { view, matrix ->
    matrix.set(view.matrix)
}
