/*
 * Registers a timeout clause with a select: a delay of zero or less completes the select at once,
 * otherwise a task is scheduled on the context's dispatcher to run after the delay.
 */
package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl

class DelayRegistrar : FunctionReferenceImpl(
    3,
    TimeoutClause::class.java,
    "register",
    "register(Lkotlinx/coroutines/selects/SelectInstance;Ljava/lang/Object;)V",
    0
), Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        val clause = o as TimeoutClause
        val select = o1 as ReceiverRef
        val timeMillis = clause.timeMillis
        if (timeMillis <= 0L) {
            (select as ReceiverInterface).result = Unit
        } else {
            val action = DispatchTask(select, clause, 9)
            val controller = select as ReceiverInterface
            val context = controller.context
            // The handle returned by invokeOnTimeout is stored on the select itself.
            controller.disposableHandle = delayFunctionKt.dispatcherOf(context).invokeOnTimeout(timeMillis, action, context)
        }
        return Unit
    }

    companion object {
        @JvmField
        val INSTANCE = DelayRegistrar()
    }
}
