/*
 * Holds the compiled selection for a login field. It passes email, password and signupService from
 * variables of the same names, and selects __typename plus the JwtResponse fragment's fields.
 */
package unnamed

import unnamed.GraphQLString

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

object LoginQuery {
    val definitions: List<CompiledField>
    init {
        // This list is built once, the first time the object is accessed, and it reads
        // JwtResponseFields.fields at that moment.
        definitions = listOf(compiledField(
            "login",
            LoginResult.Companion.type(),
            "response",
            emptyList(),
            listOf(
                compiledArgument("email", CompiledVariable("email"), false, false),
                compiledArgument("password", CompiledVariable("password"), false, false),
                compiledArgument("signupService", CompiledVariable("signupService"), false, false)),
            listOf(compiledField("__typename", GraphQLString.type.notNull(), null, emptyList(), emptyList(), emptyList()), compiledFragment("JwtResponse", listOf("JwtResponse"), emptyList(), JwtResponseFields.fields))))
    }
}
