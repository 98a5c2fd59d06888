package unnamed

object JwtResponseFields {
    /**
     * The list of [Selection2]s for this object.
     */
    val fields = listOf(
            compiledField(
                    "__typename",
                    Utils.scalarField(CurrencyType.DEFAULT, "__typename", "name", "type"),
                    null,
                    emptyList(),
                    emptyList(),
                    emptyList(),
            ),
            compiledField(
                    "jwt",
                    CurrencyType.DEFAULT,
                    null,
                    emptyList(),
                    emptyList(),
                    emptyList(),
            ),
            compiledField(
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
