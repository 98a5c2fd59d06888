package unnamed

object JwtResponseFields {
    /**
     * The list of [Selection2]s for this object.
     */
    val fields = ListUtils2.listOf(
            Field2(
                    "__typename",
                    Utils.scalarField(CurrencyType.DEFAULT, "__typename", "name", "type"),
                    null,
                    emptyList(),
                    emptyList(),
                    emptyList(),
            ),
            Field2(
                    "jwt",
                    CurrencyType.DEFAULT,
                    null,
                    emptyList(),
                    emptyList(),
                    emptyList(),
            ),
            Field2(
                    "jwtRefresh",
                    CurrencyType.DEFAULT,
                    null,
                    emptyList(),
                    emptyList(),
                    emptyList(),
            ),
            InlineFragment(
                    "JwtResponse",
                    Utils.singletonList("JwtResponse", "JwtResponse", "typeCondition", "possibleTypes"),
                    emptyList(),
                    NoSelections.selections,
            )
    )
}
