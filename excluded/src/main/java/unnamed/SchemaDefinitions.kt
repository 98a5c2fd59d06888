package unnamed

// Selections of the user and legal fields
object SchemaDefinitions {
    /**
     * There are two top-level selections. _user has four leaf fields, and _legal's single cdd
     * field selects tag and version. Leaves pass EmptyAdapter.empty as the last argument, where
     * nested fields go, so nesting a selection under a leaf means replacing that argument. Only
     * version is wrapped non-null. id and hashEmailSHA256 share CurrencyType.instance as their
     * type.
     */
    @JvmField
    val FIELDS = SharedHelpers.toFieldList(
        Field2(
            "_user",
            UserInfoResponseSchema.defaultPolicy.typeDef(),
            null,
            EmptyAdapter.empty,
            EmptyAdapter.empty,
            SharedHelpers.toFieldList(
                Field2(
                    "id", CurrencyType.instance, null, EmptyAdapter.empty, EmptyAdapter.empty, EmptyAdapter.empty
                ),
                Field2(
                    "hashEmailSHA256",
                    CurrencyType.instance,
                    null,
                    EmptyAdapter.empty,
                    EmptyAdapter.empty,
                    EmptyAdapter.empty
                ),
                Field2(
                    "isSignup",
                    BooleanTypes.instance.booleanType(),
                    null,
                    EmptyAdapter.empty,
                    EmptyAdapter.empty,
                    EmptyAdapter.empty
                ),
                Field2(
                    "hasPMSAccount",
                    BooleanTypes.instance.booleanType(),
                    null,
                    EmptyAdapter.empty,
                    EmptyAdapter.empty,
                    EmptyAdapter.empty
                )
            )
        ),
        Field2(
            "_legal",
            LegalsResponseDefaults.defaultConfig.typeDef(),
            null,
            EmptyAdapter.empty,
            EmptyAdapter.empty,
            SingletonLists.of(
                Field2(
                    "cdd",
                    Utils.objectSelection(LegalValidateSchema.defaults, "cdd", "name", "type"),
                    null,
                    EmptyAdapter.empty,
                    EmptyAdapter.empty,
                    SharedHelpers.toFieldList(
                        Field2(
                            "tag",
                            Utils.scalarField(CurrencyType.instance, "tag", "name", "type"),
                            null,
                            EmptyAdapter.empty,
                            EmptyAdapter.empty,
                            EmptyAdapter.empty
                        ),
                        Field2(
                            "version",
                            TypeFactory.forType(TimestampType.instance.nonNull()),
                            null,
                            EmptyAdapter.empty,
                            EmptyAdapter.empty,
                            EmptyAdapter.empty
                        )
                    )
                )
            )
        )
    )
}
