/*
 * Caches a transform matrix supplied by a callback as a float array, plus its inverse, recomputing
 * each only after invalidate. getMatrix asks the provider to fill an android Matrix and copies it
 * into a reused array only when it differs from the last result, alternating between two Matrix
 * objects; getInverseMatrix builds on getMatrix and returns null when the matrix cannot be
 * inverted. Returned arrays are reused and overwritten by later recomputations.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.graphics.Matrix
import androidx.compose.ui.graphics.setFrom
import androidx.compose.ui.platform.invertTo
import androidx.compose.ui.graphics.Matrix as ComposeMatrix

internal class MatrixCache(
    private val matrixProvider: (Any?, Matrix) -> Unit
) {
    private var currentMatrix: Matrix? = null
    private var previousMatrix: Matrix? = null
    private var matrixValues: FloatArray? = null
    private var inverseMatrixValues: FloatArray? = null
    private var matrixDirty = true
    private var inverseDirty = true
    private var inverseValid = true

    fun getMatrix(info: Any?): FloatArray {
        var values = matrixValues
        if (values == null) {
            values = ComposeMatrix().values
            matrixValues = values
        }

        if (!matrixDirty) return values
    
        var matrix = currentMatrix
        if (matrix == null) {
            matrix = Matrix()
            currentMatrix = matrix
        }
        matrixProvider(info, matrix)

        // Copy and swap only when the provider produced a different matrix
        val previous = previousMatrix
        if (previous == null || matrix != previous) {
            ComposeMatrix(values).setFrom(matrix)
            // After the swap the next call fills the older object, or allocates a new one, while
            // previousMatrix keeps this result for comparison.
            currentMatrix = previous
            previousMatrix = matrix
        }
        
        matrixDirty = false
        return values
    }

    fun getInverseMatrix(info: Any?): FloatArray? {
        var values = inverseMatrixValues
        if (values == null) {
            values = ComposeMatrix().values
            inverseMatrixValues = values
        }

        if (!inverseDirty) return if (inverseValid) values else null

        val m = getMatrix(info)
        inverseValid = ComposeMatrix(m).invertTo(ComposeMatrix(values))
        inverseDirty = false
        return if (inverseValid) values else null
    }

    fun invalidate() {
        matrixDirty = true
        inverseDirty = true
    }
}
