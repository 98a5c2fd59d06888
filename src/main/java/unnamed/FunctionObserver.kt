/*
 * Forwards each observed value to function. Equality accepts any Observer that is also a
 * FunctionDelegateHolder with an equal delegate, and key plays no part in equals or hashCode.
 */
package unnamed
import androidx.lifecycle.Observer

class FunctionObserver(
    val key: Int,
    val function: (Any?) -> Unit
) : Observer<Any?>, FunctionDelegateHolder {

    override val functionDelegate: Function<*>
        get() = function

    override fun onChanged(t: Any?) {
        function.invoke(t)
    }

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> &&
            other is FunctionDelegateHolder &&
            function == other.functionDelegate
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
