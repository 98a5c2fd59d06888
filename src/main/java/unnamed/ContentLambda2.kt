/*
 * Stores a ComposableLambda together with twelve arguments and two flag words, so it can be
 * invoked again later with only a Composer. invoke ignores its own changed argument and passes
 * updateChangedFlags of the stored words instead.
 */
package unnamed
import unnamed.ChangedBits.updateChangedFlags
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.Composer

internal class ContentLambda2(
    private val renderer: ComposableLambda,
    private val arg1: Any?,
    private val arg2: Any?,
    private val arg3: Any?,
    private val arg4: Any?,
    private val arg5: Any?,
    private val arg6: Any?,
    private val arg7: Any?,
    private val arg8: Any?,
    private val arg9: Any?,
    private val arg10: Any?,
    private val arg11: Any?,
    private val arg12: Any?,
    private val changedFlags: Int,
    private val defaultFlags: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Bit 0 is always set on the changed value. For example, if
        // updateChangedFlags(changedFlags) returns 0b100, the renderer receives 0b101.
        // defaultFlags is converted but its bits are not changed.
        renderer(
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
            arg12,
            composer,
            updateChangedFlags(changedFlags) or 1,
            updateChangedFlags(defaultFlags)
        )
    }
}
