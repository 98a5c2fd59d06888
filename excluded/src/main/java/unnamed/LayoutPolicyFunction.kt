/*
 * One function class fills three roles chosen by the arity passed in, and the companion holds one
 * shared instance for each role. As a composable body it may skip to the end of its group and then
 * returns Unit. In both measure roles it unwraps the raw constraints value and hands it to the
 * scope's lookahead measure policy.
 */
package unnamed

import kotlin.jvm.functions.Function2

class LayoutPolicyFunction(val arity: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, constraint: Any?): Any {
        return when (arity) {
            COMPOSABLE -> {
                val composer = scope as Composer
                // It skips only when the constraint, masked with 0xb, equals 2 and the composer
                // reports skipping; otherwise nothing is composed.
                if (((constraint as Number).toInt() and 0xb) == 2 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    @Suppress("UNUSED_VARIABLE")
                    val marker = ComposerDefaults.DEFAULT
                }
                Unit
            }
            // The lookahead role and every other arity, SUBCOMPOSE_MEASURE included, take the same
            // measuring path.
            LOOKAHEAD_MEASURE -> {
                (scope as DensityMeasureScope).measure((constraint as Constraints).value)
            }
            else -> (scope as DensityMeasureScope).measure((constraint as Constraints).value)
        }
    }

    /**
     * Rewraps the raw long as Constraints before calling the scope's lookaheadMeasurePolicy, so
     * the policy receives a typed value.
     */
    fun DensityMeasureScope.measure(constraintsValue: Long): MeasureResult {
        return lookaheadMeasurePolicy.invoke(this, Constraints(constraintsValue))
    }

    companion object {
        private const val COMPOSABLE = 0
        private const val LOOKAHEAD_MEASURE = 1
        private const val SUBCOMPOSE_MEASURE = 2

        @JvmField
        val emptyContent = LayoutPolicyFunction(COMPOSABLE)

        @JvmField
        val lookaheadMeasure = LayoutPolicyFunction(LOOKAHEAD_MEASURE)

        @JvmField
        val subcomposeMeasure = LayoutPolicyFunction(SUBCOMPOSE_MEASURE)
    }
}
