/*
 * Re-invokes a composable lambda with its four captured arguments, so the Compose runtime can call
 * it again with only a Composer and a changed value.
 */
package unnamed

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Composer
import unnamed.ChangedBits.updateChangedFlags
import androidx.compose.runtime.internal.ComposableLambda

/**
 * Invokes [host] again with the captured arguments and the updated changed flags.
 */
private class RecomposeLambda(
    private val host: ComposableLambda,
    private val arg1: Any?,
    private val arg2: Any?,
    private val arg3: Any?,
    private val arg4: Any?,
    private val changedFlags: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    /**
     * The casts throw ClassCastException on other types. The flags passed on come from the stored
     * changedFlags through updateChangedFlags with bit 0x1 set, not from the incoming changed
     * value.
     */
    override fun invoke(nc: Any?, changed: Any?): Any {
        nc as Composer
        changed as Int
        host.invoke(arg1, arg2, arg3, arg4, nc, (updateChangedFlags(changedFlags) or 0x1))
        return Unit
    }
}
