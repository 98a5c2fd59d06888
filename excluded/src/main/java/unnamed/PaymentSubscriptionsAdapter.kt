package unnamed

/**
 * Serializes a response with a single nullable paymentSubscriptions field.
 */
object PaymentSubscriptionsAdapter : GraphAdapter<PaymentSubscriptionsResponse> {
    val responseKeys: List<String> = listOf("paymentSubscriptions")

    public override fun toJson(writer: GraphWriter, customScalarAdapters: ScalarAdapterSet, value: PaymentSubscriptionsResponse) {
        writer.writeName("paymentSubscriptions")
        val nullable = AdapterUtils.obj(PaymentSubscriptionsFieldsAdapter)
        AdapterUtils.nullable(nullable).toJson(writer, customScalarAdapters, value.paymentSubscriptions)
    }

    public override fun fromJson(reader: GraphReader, customScalarAdapters: ScalarAdapterSet): PaymentSubscriptionsResponse {
        var f: PaymentSubscriptions? = null
        // Reading stops at the first name not at index 0 of responseKeys, and an absent field
        // yields null.
        while (true) {
            when (reader.selectName(responseKeys)) {
                0 -> {
                    val type = PaymentSubscriptionsFieldsAdapter
                    val nullable = AdapterUtils.obj(type)
                    f = AdapterUtils.nullable(nullable).fromJson(reader, customScalarAdapters) as PaymentSubscriptions?
                }
                else -> break
            }
        }
        return PaymentSubscriptionsResponse(f)
    }
}
