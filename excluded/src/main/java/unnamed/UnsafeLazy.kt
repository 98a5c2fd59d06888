/*
 * Runs initializer on the first read of value, caches the result in _value and clears initializer;
 * aa9.a marks the unset state.
 */
package unnamed

import java.io.Serializable

internal class UnsafeLazy<T> : ef4<T>, Serializable {

    var initializer: (() -> T)? = null
    var _value: Any? = aa9.a
    /**
     * Serializes hx3 of value, which runs the initializer if it is still pending.
     */
    private fun writeReplace(): Any = hx3(value)

    override val value: T
    get() {
        if (_value === aa9.a) {
            _value = initializer!!()
            initializer = null
        }
        @Suppress("UNCHECKED_CAST")
        return _value as T
    }

    override fun isInitialized(): Boolean = _value !== aa9.a

    override fun toString(): String =
        if (isInitialized()) value.toString()
        else "Lazy value not initialized yet."
}
