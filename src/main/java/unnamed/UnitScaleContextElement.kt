/*
 * A MotionDurationScale element whose scale factor is fixed at 1.0, so motion durations read from
 * a coroutine context that carries it are left unscaled.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import androidx.compose.ui.MotionDurationScale

class UnitScaleContextElement : MotionDurationScale {
    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        return super.get(key)
    }

    override fun plus(context: CoroutineContext): CoroutineContext {
        return super.plus(context)
    }

    override val key: CoroutineContext.Key<*>
        get() = MotionDurationScale.Key

    override val scaleFactor: Float get() {
        return 1.0f
    }

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        return super.minusKey(key)
    }

    /**
     * Applies operation once, to this element alone, as for a context made of a single element.
     */
    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R {
        return operation.invoke(initial, this)
    }
}
