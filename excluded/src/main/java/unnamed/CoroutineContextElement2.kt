/*
 * Declares a context element that stands alone as a one-item context: fold applies operation once
 * to this element, while plus and any defer to Utils, and subclasses supply getKey, hashCode and
 * attach.
 */
package unnamed

import androidx.compose.ui.Modifier

abstract class CoroutineContextElement2 : ContextElement2 {
    public abstract fun getKey(): Modifier.Node

    public override abstract fun hashCode(): Int

    public abstract fun attach(nestedFrames: Modifier.Node)

    public final override infix operator fun plus(context: CoroutineContext2): CoroutineContext2 =
        Utils.combineModifiers(this, context)

    public final override fun <R> fold(initial: R, operation: (R, CoroutineContextElement2) -> R): R =
        operation(initial, this)

    public final override fun any(predicate: (CoroutineContextElement2) -> Boolean): Boolean =
        Utils.anyMatching(this, predicate)
}
