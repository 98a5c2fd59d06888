/*
 * Wraps an optional token, with equality based on it, while toString labels it
 * PaymentSubscriptions.
 */
package unnamed

data class PaymentSubscriptions2(
    val token: String?,
) {
    override fun toString(): String = "PaymentSubscriptions(token=$token)"
}
