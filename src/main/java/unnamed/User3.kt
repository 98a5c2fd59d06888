/*
 * Holds a user's payment subscriptions, which may be null.
 */
package unnamed

data class User(val paymentSubscriptions: PaymentSubscriptions2?)
