/*
 * Builds a fixed tree of field selections for a query on user, its paymentSubscriptions, their
 * items and rights. Each Field takes a name, a type and, as its last argument, its child
 * selections, which are empty for leaf fields. The tree is created once when the object is first
 * accessed and then shared through the selections field.
 */
package unnamed

/**
 * Field order within each level follows alphabetical order of names, e.g. createdAt, endAt, id,
 * portalUrl under items.
 */
object SubscriptionSelections {
    /**
     * Types wrapped in notNull are item id, price, product, strategy and userId, plus product's id
     * and name. Every other leaf is nullable. list wraps items and rights, so each yields zero or
     * more entries. price and product each carry their own two child fields, and strategy is a
     * leaf with no children.
     */
    @JvmField
    val selections: List<Selection> =
        listOf(
            Field(
                "user",
                UserType.type(),
                null,
                emptyList(),
                emptyList(),
                listOf(
                    Field(
                        "paymentSubscriptions",
                        PaymentSubscriptionsType.type(),
                        null,
                        emptyList(),
                        emptyList(),
                        listOf(
                            Field(
                                "items",
                                list(PaymentSubscriptionItemType.type()),
                                null,
                                emptyList(),
                                emptyList(),
                                listOf(
                                    Field("createdAt", NumberType.type(), null, emptyList(), emptyList(), emptyList()),
                                    Field("endAt", NumberType.type(), null, emptyList(), emptyList(), emptyList()),
                                    Field("id", notNull(IdType.type()), null, emptyList(), emptyList(), emptyList()),
                                    Field("portalUrl", StringScalarType, null, emptyList(), emptyList(), emptyList()),
                                    Field(
                                        "price",
                                        notNull(PriceType.type()),
                                        null,
                                        emptyList(),
                                        emptyList(),
                                        listOf(
                                            Field("currency", StringScalarType, null, emptyList(), emptyList(), emptyList()),
                                            Field("unit_amount", NumberType.type(), null, emptyList(), emptyList(), emptyList()),
                                        ),
                                    ),
                                    Field(
                                        "product",
                                        notNull(ProductType.type()),
                                        null,
                                        emptyList(),
                                        emptyList(),
                                        listOf(
                                            Field("id", notNull(IdType.type()), null, emptyList(), emptyList(), emptyList()),
                                            Field("name", notNull(StringScalarType), null, emptyList(), emptyList(), emptyList()),
                                        ),
                                    ),
                                    Field("status", StringScalarType, null, emptyList(), emptyList(), emptyList()),
                                    Field(
                                        "strategy",
                                        notNull(SubscriptionStrategyType.type),
                                        null,
                                        emptyList(),
                                        emptyList(),
                                        emptyList(),
                                    ),
                                    Field("unsubscribeUrl", StringScalarType, null, emptyList(), emptyList(), emptyList()),
                                    Field("updatedAt", NumberType.type(), null, emptyList(), emptyList(), emptyList()),
                                    Field("userId", notNull(StringScalarType), null, emptyList(), emptyList(), emptyList()),
                                ),
                            ),
                            Field("rights", list(StringScalarType), null, emptyList(), emptyList(), emptyList()),
                        ),
                    ),
                ),
            ),
        )
}
