/*
 * Wraps a ComposableLambda with eight fixed arguments and stored change flags as a plain
 * (Composer, Int) function; the suppression lets it reach the runtime's non-public
 * ComposableLambda and updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags

class ComposeContentLambda(
    private val composable: ComposableLambda,
    private val contentArg1: Any?,
    private val contentArg2: Any?,
    private val contentArg3: Any?,
    private val contentArg4: Any?,
    private val contentArg5: Any?,
    private val contentArg6: Any?,
    private val contentArg7: Any?,
    private val contentArg8: Any?,
    private val changedFlags: Int
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // The changed argument is ignored; the flags come from the stored value, passed through
        // updateChangedFlags, with bit 0 always set.
        val flags = updateChangedFlags(changedFlags) or 0b1
        composable.invoke(
            contentArg1,
            contentArg2,
            contentArg3,
            contentArg4,
            contentArg5,
            contentArg6,
            contentArg7,
            contentArg8,
            composer,
            flags
        )
    }
}
