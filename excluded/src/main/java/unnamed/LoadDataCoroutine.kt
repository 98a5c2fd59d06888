/*
 * Suspend state machine that collects the view model's source updates with an ErrorStateFlow
 * collector; label 0 starts collecting, and label 1 only rethrows a failure when collection ends
 * after a suspension.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class LoadDataCoroutine(
  val viewModel: LoadingViewModel,
  completion: Cont?
) : SuspendLambda(2, completion), (Any?, Any?) -> Any? {

  var label: Int = 0

  override fun create(value: Any?, completion: Cont): Cont =
      LoadDataCoroutine(viewModel, completion)

  override fun invoke(p1: Any?, p2: Any?): Any? =
      (create(p1 as CoroutineScope, p2 as Cont) as LoadDataCoroutine).invokeSuspend(Unit)

  override fun invokeSuspend(result: Any?): Any? {
    val suspended = COROUTINE_SUSPENDED
    when (label) {
      0 -> {
        ResultChecks.throwOnFailure(result)
        val model = viewModel
        val updates = model.source.updates
        val collector = ErrorStateFlow(model, null)
        // Set before collecting so a resume after suspension runs branch 1 and returns Unit.
        label = 1
        if (FlowCollecting.collectWith(updates, collector, this) === suspended) return suspended
      }
      1 -> ResultChecks.throwOnFailure(result)
      else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
    }
    return Unit
  }
}
