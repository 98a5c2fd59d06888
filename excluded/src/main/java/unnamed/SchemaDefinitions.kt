package unnamed

// Selections of the user and legal fields
object SchemaDefinitions {
    /**
     * There are two top-level selections. _user has four leaf fields, and _legal's single cdd
     * field selects tag and version. Leaves pass an empty list as the last argument, where
     * nested fields go, so nesting a selection under a leaf means replacing that argument. Only
     * version is wrapped non-null. id and hashEmailSHA256 share CurrencyType.instance as their
     * type.
     */
    @JvmField
    val FIELDS = SharedHelpers.toFieldList(
        compiledField(
            "_user",
            UserInfoResponseSchema.defaultPolicy.typeDef(),
            null,
            emptyList(),
            emptyList(),
            SharedHelpers.toFieldList(
                compiledField(
                    "id", CurrencyType.instance, null, emptyList(), emptyList(), emptyList()
                ),
                compiledField(
                    "hashEmailSHA256",
                    CurrencyType.instance,
                    null,
                    emptyList(),
                    emptyList(),
                    emptyList()
                ),
                compiledField(
                    "isSignup",
                    BooleanTypes.instance.booleanType(),
                    null,
                    emptyList(),
                    emptyList(),
                    emptyList()
                ),
                compiledField(
                    "hasPMSAccount",
                    BooleanTypes.instance.booleanType(),
                    null,
                    emptyList(),
                    emptyList(),
                    emptyList()
                )
            )
        ),
        compiledField(
            "_legal",
            LegalsResponseDefaults.defaultConfig.typeDef(),
            null,
            emptyList(),
            emptyList(),
            SingletonLists.of(
                compiledField(
                    "cdd",
                    Utils.objectSelection(LegalValidateSchema.defaults, "cdd", "name", "type"),
                    null,
                    emptyList(),
                    emptyList(),
                    SharedHelpers.toFieldList(
                        compiledField(
                            "tag",
                            Utils.scalarField(CurrencyType.instance, "tag", "name", "type"),
                            null,
                            emptyList(),
                            emptyList(),
                            emptyList()
                        ),
                        compiledField(
                            "version",
                            TypeFactory.forType(TimestampType.instance.nonNull()),
                            null,
                            emptyList(),
                            emptyList(),
                            emptyList()
                        )
                    )
                )
            )
        )
    )
}
