/*
 * Suspend state machine that runs FlowCombining.combineInternal over flows into the collector
 * given when invoked; label 0 starts the combine, and label 1 only rethrows a failed result on
 * resume.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class CombineFlowsCoroutine(
  val flows: Array<Flow2>,
  completion: Cont?
) : SuspendLambda(2, completion), (Any?, Any?) -> Any? {

  var label: Int = 0

  var collector: Any? = null

  override fun create(value: Any?, completion: Cont): Cont {
    val coroutine = CombineFlowsCoroutine(flows, completion)
    coroutine.collector = value
    return coroutine
  }

  /**
   * Each invoke builds a fresh instance holding p1 as collector, so runs never share label state.
   */
  override fun invoke(p1: Any?, p2: Any?): Any? =
      (create(p1 as FlowCollector2, p2 as Cont) as CombineFlowsCoroutine).invokeSuspend(Unit)

  override fun invokeSuspend(result: Any?): Any? {
    val suspended = COROUTINE_SUSPENDED
    when (label) {
      0 -> {
        ResultChecks.throwOnFailure(result)
        val target = collector as FlowCollector2
        val sources = flows
        val factory = CombineFlowsNested(sources, 0)
        val transform = ResultContinuation(1, null)
        // The label is set before the call so a resume after suspension lands in branch 1.
        label = 1
        if (FlowCombining.combineInternal(this, factory, transform, target, sources) === suspended) return suspended
      }
      1 -> ResultChecks.throwOnFailure(result)
      else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
    }
    return Unit
  }
}
