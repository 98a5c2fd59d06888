/*
 * Each call seeks the SeekState in holder to the argument read as a long; holder must hold a value
 * and the argument must be a Number.
 */
package unnamed

import kotlin.jvm.functions.Function1

class PlayerSeekAction(
    @JvmField val holder: StateCell,
    @JvmField val fraction: Float,
    @JvmField val config: Config,
    @JvmField val options: AnimationEndState,
    @JvmField val callback: Function1<*, *>
) : AbstractLambda(1), Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        AdsDebugFlags.seek(holder.value!! as SeekState, (p1 as Number).toLong(), fraction, config, options, callback)
    }
}
