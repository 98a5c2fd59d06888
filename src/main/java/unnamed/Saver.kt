/*
 * Holds a merger function and applies handler to each value passed to process.
 */
package unnamed

import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

class Saver(
    @JvmField val merger: Function2<*, Any, *>?,
    @JvmField val handler: Function1<Any, Any>
) {
    fun process(value: Any): Any {
        return handler.invoke(value)
    }
}
