/*
 * Bound, zero-argument function reference whose kind picks both the reflection metadata passed to
 * FunctionReferenceImpl and the action that invoke performs. invoke sends kinds 0 to 6 through
 * dispatch and returns Unit. Any other kind calls onSupportNavigateUp on a MainActivityImpl
 * receiver and returns its result. In dispatch, kinds 0 and 1 refresh the back-press callbacks,
 * kinds 2 to 4 set the refreshing flag, and kinds 5 and 6 act on a purchase handler.
 */
package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl

import androidx.activity.OnBackPressedDispatcher
import com.telsanex.avengers.ui.main.MainActivityImpl

// Bound function reference whose target method is chosen by kind.
class ActionFunction(
    val kind: Int,
    receiver: Any?,
) : FunctionReferenceImpl(
    0,
    receiver,
    when (kind) {
        /**
         * Owner class, method name and JVM signature serve only as reflection metadata, because
         * calls run through dispatch instead of these names.
         */
        2, 3, 4 -> RefreshController::class.java
        5, 6 -> PlanPurchaseHandler::class.java
        7 -> MainActivityImpl::class.java
        else -> OnBackPressedDispatcher::class.java
    },
    when (kind) {
        2 -> "refresh"
        3, 4 -> "invalidate"
        5 -> "processPurchase"
        6 -> "abortProcess"
        7 -> "onSupportNavigateUp"
        else -> "updateEnabledCallbacks"
    },
    when (kind) {
        2 -> "refresh()V"
        3, 4 -> "invalidate()V"
        5 -> "processPurchase()V"
        6 -> "abortProcess()V"
        // Kind 7 is the only signature that returns a boolean (Z); the others return void (V).
        7 -> "onSupportNavigateUp()Z"
        else -> "updateEnabledCallbacks()V"
    },
    0,
), Function0<Any?> {

    fun dispatch() {
        when (kind) {
            0 -> (receiver as OnBackPressedDispatcher).updateEnabledCallbacks()
            1 -> (receiver as OnBackPressedDispatcher).updateEnabledCallbacks()
            // Kinds 2 to 4 write the refreshing state directly: 2 sets it to true, while 3 and 4
            // set it to false.
            2 -> (receiver as RefreshController).refreshing.value = true
            3 -> (receiver as RefreshController).refreshing.value = false
            4 -> (receiver as RefreshController).refreshing.value = false
            5 -> (receiver as PlanPurchaseHandler).processPurchase()
            else -> (receiver as PlanPurchaseHandler).plyAction.invoke(false)
        }
    }

    override fun invoke(): Any? {
        when (kind) {
            // After dispatch these kinds yield Unit; only the remaining kinds return
            // onSupportNavigateUp's Boolean.
            0, 1, 2, 3, 4, 5, 6 -> dispatch()
            else -> return (receiver as MainActivityImpl).onSupportNavigateUp()
        }
        return Unit
    }
}
