package unnamed

/**
 * Token definitions for login with action token
 */
object LoginActionTokenDefinitions {
    /**
     * Response field with its arguments and selections
     */
    private val loginActionTokenResponse = compiledField(
        "loginActionToken",
        JwtOnlyResponseFields.type(),
        "response",
        emptyList(),
        listOf(
            CompiledArgument("signupService", Utils.variable("signupService", "signupService", "name"), false, false),
            CompiledArgument("token", Utils.variable("token", "token", "name"), false, false)
        ),
        listOf(
            compiledField("jwt", ScalarTypes.string, null, emptyList(), emptyList(), emptyList()),
            compiledField("jwtRefresh", ScalarTypes.string, null, emptyList(), emptyList(), emptyList())
        )
    )

    /**
     * Definitions
     */
    @JvmField
    val definitions = listOf(loginActionTokenResponse)
}
