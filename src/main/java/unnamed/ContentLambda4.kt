/*
 * Holds the eleven arguments and the two changed-flag words of one composable call, so the same
 * call can run again later with a new Composer.
 */
package unnamed
import unnamed.ChangedBits.updateChangedFlags
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.Composer

// Calls the composable lambda again with the captured arguments and changed flags.
class ContentLambda4(
    val owner: ComposableLambda,
    val arg1: Any?,
    val arg2: Any?,
    val arg3: Any?,
    val arg4: Any?,
    val arg5: Any?,
    val arg6: Any?,
    val arg7: Any?,
    val arg8: Any?,
    val arg9: Any?,
    val arg10: Any?,
    val arg11: Any?,
    val changed: Int,
    val changed1: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * The force argument is never used. Both flag words pass through updateChangedFlags, and only
     * the first word also has its lowest bit set.
     */
    override fun invoke(nc: Composer, force: Int) {
        owner.invoke(
            arg1,
            arg2,
            arg3,
            arg4,
            arg5,
            arg6,
            arg7,
            arg8,
            arg9,
            arg10,
            arg11,
            nc,
            updateChangedFlags(changed) or 1,
            updateChangedFlags(changed1),
        )
    }
}
