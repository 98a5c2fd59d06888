/*
 * Stored as a (Composer, Int) callback, it replays a seven-argument composable lambda with the
 * arguments captured when it was built.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import unnamed.ChangedBits.updateChangedFlags

/**
 * Recompose callback that invokes a [ComposableLambda] again with the parameters it captured.
 */
class ComposableRecomposeLambda(
    private val owner: ComposableLambda,
    private val param1: Any?,
    private val param2: Any?,
    private val param3: Any?,
    private val param4: Any?,
    private val param5: Any?,
    private val param6: Any?,
    private val param7: Any?,
    private val changed: Int
) : (Composer, Int) -> Unit {

    override fun invoke(nc: Composer, flags: Int) {
        // The incoming flags are ignored: the captured changed bits go through updateChangedFlags,
        // and bit 0 is set before the call.
        owner.invoke(
            param1,
            param2,
            param3,
            param4,
            param5,
            param6,
            param7,
            nc,
            updateChangedFlags(changed) or 1,
        )
    }
}
