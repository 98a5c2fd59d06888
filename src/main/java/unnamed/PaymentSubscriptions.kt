/*
 * Pairs nullable lists of subscription items and rights strings.
 */
package unnamed

data class PaymentSubscriptions(
    val items: List<SubscriptionItem?>?,
    val rights: List<String?>?
)
