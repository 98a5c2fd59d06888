/*
 * Two-argument function object that hands scope and constraints to the scope's lookahead measure
 * policy.
 */
package unnamed

object LookaheadMeasureLambda :
    AbstractLambda<MeasureResult>(2), (DensityMeasureScope, Dp) -> MeasureResult {
    override fun invoke(scope: DensityMeasureScope, constraints: Dp): MeasureResult {
        return scope.lookaheadMeasurePolicy(scope, constraints)
    }
}
