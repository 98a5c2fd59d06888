/*
 * Builds the compiled selection for a single loginFacebook field whose result is a JwtResponse,
 * selecting __typename plus a JwtResponse fragment. The list is built once, when the companion
 * object is first initialized.
 */
package unnamed

import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

abstract class LoginFacebookQuery {
    companion object {
        val definitions = run {
            val empty = emptyList<Nothing>()
            val fields = GraphQLString.type.notNull()
            val token0 = compiledField("__typename", fields, null, empty, empty, empty)
            val inline = compiledFragment(
                "JwtResponse",
                listOf("JwtResponse"),
                empty,
                JwtResponseFields.fields
            )
            val selections = listOf(token0, inline)
            val type = JwtResponseTypes.jwtResponseType
            val args = run {
                val argValue = CompiledVariable("token")
                val arg0 = compiledArgument("facebookToken", argValue, false, false)
                val arg1 = CompiledVariable("signupService")
                val arg2 = compiledArgument("signupService", arg1, false, false)
                // facebookToken and signupService are bound to the token and signupService
                // variables, while validCgu is always sent as the literal true.
                listOf(arg0, arg2, compiledArgument("validCgu", true, false, false))
            }
            val field = compiledField("loginFacebook", type, "response", empty, args, selections)
            listOf(field)
        }
    }
}
