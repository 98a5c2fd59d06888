package unnamed

import unnamed.GraphQLString as CurrencyType

import com.apollographql.apollo3.api.CompiledField

object LoginQuery {
    val definitions: List<CompiledField>
    init {
        // Single login field taking email, password and signupService as variables; the selection
        // always includes __typename plus JwtResponse fields when the result is that type.
        definitions = listOf(compiledField(
            "login",
            LoginResult.Companion.type(),
            "response",
            emptyList(),
            listOf(
                Argument("email", Utils.variable("email", "email", "name"), false, false),
                Argument("password", Utils.variable("password", "password", "name"), false, false),
                Argument("signupService", Utils.variable("signupService", "signupService", "name"), false, false)),
            listOf(compiledField("__typename", Utils.nonNullType(CurrencyType.type, "__typename", "name", "type"), null, emptyList(), emptyList(), emptyList()), InlineFragment("JwtResponse", Utils.possibleTypes("JwtResponse", "JwtResponse", "typeCondition", "possibleTypes"), emptyList(), JwtResponseFields.selections))))
    }
}
