package unnamed

import kotlin.jvm.internal.Lambda

// Receiver lambda that is never given its receiver: invoking it always fails with a NullPointerException
class ReceiverLambda(arity: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {
    /**
     * The receiver is checked first, so a null receiver fails there before the unconditional
     * throw.
     */
    override fun invoke(receiver: Any?): Any? {
        checkNotNull(receiver)
        throw NullPointerException()
    }
}
