/*
 * Adapts a FlowCollector to one of two targets chosen by kind. Kind 0 sends each value into a
 * ChannelScope, and any other kind passes it to an AsyncImagePainter's updateState. equals and
 * hashCode both go through functionDelegate, so two collectors compare equal when their delegates
 * do.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

internal class SuspendFunctionWrapper(
    private val kind: Int,
    private val target: Any
) : FlowCollector<Any?>, FunctionDelegateHolder {
    override suspend fun emit(value: Any?) {
        // The casts throw ClassCastException if the target or the emitted value does not match
        // what the kind expects.
        when (kind) {
            0 -> (target as ChannelScope<PageFlowState?>).send(value as PageFlowState)
            else -> (target as AsyncImagePainter).updateState(value as PainterState)
        }
    }

    override fun equals(other: Any?): Boolean {
        return other is FlowCollector<*> &&
            other is FunctionDelegateHolder &&
            functionDelegate == (other as FunctionDelegateHolder).functionDelegate
    }

    @Suppress("RECEIVER_NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    override val functionDelegate: FunctionDelegate
        get() = when (kind) {
            0 -> FunctionReferenceImpl(2, target, ChannelScope::class.java, "send", "send(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;")
            else -> StatefulFunction2(target as AsyncImagePainter)
        }

    override fun hashCode(): Int = functionDelegate.hashCode()
}
