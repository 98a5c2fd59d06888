package unnamed

abstract class LoginFacebookQuery {
    companion object {
        /**
         * Builds a loginFacebook field that selects __typename plus the JwtResponse fields when
         * the result has that type.
         */
        val definitions = run {
            val empty = emptyList<Nothing>()
            val fields = Utils.scalarField(CurrencyType.type, "__typename", "name", "type")
            val token0 = compiledField("__typename", fields, null, empty, empty, empty)
            val inline = InlineFragment(
                "JwtResponse",
                Utils.fragmentTypes("JwtResponse", "JwtResponse", "typeCondition", "possibleTypes"),
                empty,
                JwtResponseFields.fields
            )
            val selections = listOf(token0, inline)
            val type = JwtResponseType.type()
            val args = run {
                val argValue = Utils.createFieldNode("token", "facebookToken", "name")
                val arg0 = Argument("facebookToken", argValue, false, false)
                val arg1 = Utils.createFieldNode("signupService", "signupService", "name")
                val arg2 = Argument("signupService", arg1, false, false)
                // facebookToken and signupService come from variables token and signupService;
                // validCgu is always sent as true.
                listOf(arg0, arg2, Argument("validCgu", true, false, false))
            }
            val field = compiledField("loginFacebook", type, "response", empty, args, selections)
            listOf(field)
        }
    }
}
