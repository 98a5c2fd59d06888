package unnamed

/**
 * Measure policy that copies the outer measure scope into [nodeState] and measures with
 * [measureBlock], or hands the measurement to the state's own measure function.
 */
class MeasurePolicyWrapper(
  val nodeState: SubcomposeLayoutState,
  val measureBlock: (Any?, Constraints) -> MeasureResult,
  error: String,
) : MeasurePolicyBase() {

  override fun MeasureScope.measure(
    measurables: List<Measurable>,
    constraints: Constraints
  ): MeasureResult {
    // copy the layout direction, density and font scale into the state's scope
    nodeState.scopeImpl.layoutDirection = layoutDirection
    nodeState.scopeImpl.density = density
    nodeState.scopeImpl.fontScale = fontScale

    val root = nodeState.layoutNode
    val layoutState = root.y.b
    // the state's own measure function is used only for layout states 1 and 3 when the node's `c` is set
    return if ((layoutState != 1 && layoutState != 3) || root.c == null) {
      // Reset before measuring so the depth read right after measureBlock reflects only what this
      // pass set.
      nodeState.depth = 0
      val result = measureBlock.invoke(nodeState.scopeImpl, constraints)
      val depth = nodeState.depth
      result.width
      result.height
      // The wrapper keeps the depth captured right after measuring, not any later value of
      // nodeState.depth.
      MeasureResultWrapper(result, nodeState, depth)
    } else {
      // This branch skips the depth reset and the wrapper, and returns the state's result as is.
      nodeState.measureFunction.invoke(nodeState.measureFunctionScope, constraints)
    }
  }
}
