/*
 * Acts as a modifier with no elements. Folds return the initial value untouched, any is false and
 * all is true for every predicate.
 */
package unnamed

import androidx.compose.ui.Modifier

object EmptyModifier : Modifier {

    override fun <R> foldIn(initial: R, operation: (R, Modifier.Element) -> R): R {
        return initial
    }

    override fun <R> foldOut(initial: R, operation: (Modifier.Element, R) -> R): R {
        return initial
    }

    override fun any(predicate: (Modifier.Element) -> Boolean): Boolean {
        return false
    }

    override fun all(predicate: (Modifier.Element) -> Boolean): Boolean {
        return true
    }

    override fun toString(): String {
        return "Modifier"
    }

    /**
     * Chaining returns the other modifier unchanged, making this object a neutral starting point.
     */
    override infix fun then(other: Modifier): Modifier {
        return other
    }
}
