package unnamed
import androidx.compose.ui.unit.Density as v02

import kotlin.math.abs
import kotlin.math.exp
import kotlin.math.ln

/**
 * Computes a decayed value and duration from a velocity using initial and scale.
 */
internal class ExponentialDecay(
    var initial: Float = 0f,
    var scale: Float = 0f
) {
    /**
     * scale is density times 386.0878 * 160 * 0.84, about 51890 per density unit.
     */
    constructor(initial: Float, density: v02) : this(initial, density.density * 386.0878f * 160.0f * 0.84f)

    /**
     * Logarithm of the scaled [targetVelocity] relative to [initial] times [scale].
     */
    fun logDecay(targetVelocity: Float): Double {
        // A zero velocity gives ln(0), i.e. negative infinity; zero initial or scale divides by
        // zero.
        return ln(
            (abs(targetVelocity) * 0.35f).toDouble() / (initial * scale)
        )
    }

    /**
     * Returns [targetVelocity], the decayed value and the duration in milliseconds.
     */
    fun sample(targetVelocity: Float): cy2 {
        // Both results depend on this log ratio and the exponent dy2.a.
        val logStop = logDecay(targetVelocity)
        // Duration is exp(logStop / (a - 1)) seconds converted to milliseconds.
        return cy2(
            targetVelocity,
            (
                exp(
                    dy2.a.toDouble() / (dy2.a.toDouble() - 1.0) * logStop
                ) * (initial * scale)
                ).toFloat(),
            (exp(logStop / (dy2.a.toDouble() - 1.0)) * 1E3).toLong()
        )
    }
}
