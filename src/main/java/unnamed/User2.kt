/*
 * Holds a user's payment subscriptions; toString labels them as User.
 */
package unnamed

data class User2(
    val paymentSubscriptions: PaymentSubscriptions?) {

    override fun toString(): String = "User(paymentSubscriptions=$paymentSubscriptions)"
}
