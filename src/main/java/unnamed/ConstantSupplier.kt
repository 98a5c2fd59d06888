/*
 * Zero-argument function that returns the value given at construction.
 */
package unnamed

internal class ConstantSupplier(val value: Any?) : AbstractLambda(0), Function0<Any?> {

    override fun invoke(): Any? {
        return value
    }
}
