/*
 * Wraps a present value, and prints itself as Present rather than BrandRef.
 */
package unnamed

data class BrandRef(val value: Any?) : InputField() {
    override fun toString(): String = "Present(value=$value)"
}
