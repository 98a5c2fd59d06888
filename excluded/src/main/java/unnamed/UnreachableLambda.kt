package unnamed

import kotlin.jvm.internal.Lambda

class UnreachableLambda(arity: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {

    // always fails: the lambda's receiver is null
    fun throwUnsupported(): Nothing {
        throw NullPointerException()
    }

    /**
     * Checks the argument first, so an invalid value fails there. Otherwise it always throws
     * NullPointerException and never returns.
     */
    override fun invoke(value: Any?): Any? {
        StringUtils.checkValue(value)
        throwUnsupported()
    }
}
