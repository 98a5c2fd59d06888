/*
 * Immutable subscription record with price, product, strategy and nullable timestamps; toString
 * prints "Item(" with all eleven fields instead of the class name.
 */
package unnamed

data class SubscriptionItem(
    val createdAt: Long?,
    val endAt: Long?,
    val id: String,
    val portalUrl: String?,
    val price: Price,
    val product: Product,
    val status: String?,
    val strategy: SubscriptionStrategyType,
    val unsubscribeUrl: String?,
    val updatedAt: Long?,
    val userId: String,
) {
    override fun toString(): String =
        "Item(createdAt=$createdAt, endAt=$endAt, id=$id, portalUrl=$portalUrl, price=$price, product=$product" +
            ", status=$status, strategy=$strategy, unsubscribeUrl=$unsubscribeUrl, updatedAt=$updatedAt" +
            ", userId=$userId)"
}
