/*
 * Wraps a measure calculation and returns the previous result while the constraints and density
 * stay the same. When either changes, it recomputes and stores the new result.
 */
package unnamed

import androidx.compose.ui.unit.Density

class DensityCachedMeasure(val calculation: (Density, Constraints) -> MeasureResult) :
    (Density, Constraints) -> MeasureResult {
    var cachedResult: MeasureResult? = null
    var lastConstraints: Long = StateFactory.createConstraints(0, 0, 15)
    var lastDensity: Float = 0f

    override fun invoke(p1: Density, p2: Constraints): MeasureResult {
        val value: Long = p2.value
        // The null check makes the first call compute, whatever lastConstraints starts with.
        val result = if (this.cachedResult != null && Constraints.isEqual(
                this.lastConstraints,
                value
            ) && this.lastDensity == p1.density
        ) {
            this.cachedResult!!
        } else {
            this.lastConstraints = value
            // Density is compared as a float by exact equality, so a change from 2.0 to 2.625
            // recomputes.
            this.lastDensity = p1.density
            val result = calculation(p1, Constraints(value))
            this.cachedResult = result
            result
        }
        return result
    }
}
