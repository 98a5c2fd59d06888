/*
 * Places a box of one packed size inside a larger packed space by bias, mirroring the horizontal
 * bias for right-to-left layouts.
 */
package unnamed

data class BiasAlignment(
    val horizontalBias: Float,
    val verticalBias: Float,
) : df {
    fun align(
        size: Long,
        space: Long,
        layoutDirection: ud4
    ): Long {
        // The high 32 bits hold the horizontal extent, the low 32 bits the vertical one
        val centerX = ((space shr 32).toInt() - (size shr 32).toInt()) / 2f
        val centerY = ((space and 4294967295L).toInt() - (size and 4294967295L).toInt()) / 2f

        val resolvedHorizontalBias = if (layoutDirection == ud4.Ltr) {
            horizontalBias
        } else {
            -1 * horizontalBias
        }
        // With space 100 and size 20, centerX is 40, so bias -1 gives 0, bias 0 gives 40 and bias
        // 1 gives 80.
        val x = centerX * (resolvedHorizontalBias + 1)
        val y = centerY * (1 + verticalBias)
        return q62.c(hz4.b(x), hz4.b(y))
    }
}
