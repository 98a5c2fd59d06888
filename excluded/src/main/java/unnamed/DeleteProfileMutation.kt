package unnamed

object DeleteProfileMutation {
    /**
     * Selects deleteProfile with a single nested field, message.
     */
    public val fields: List<Field2> = listOf(
        Field2("deleteProfile", SchemaTypes.instance.type(), "response", EmptyAdapter, EmptyAdapter, listOf(
            Field2("message", CurrencyType.type, null, EmptyAdapter, EmptyAdapter, EmptyAdapter)
        ))
    )
}
