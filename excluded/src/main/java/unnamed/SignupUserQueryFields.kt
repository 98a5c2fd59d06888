/*
 * Describes the selection set for the signupUser field. Its single "input" argument is an object
 * that maps email, password and signupService to the operation variables of the same names. Its
 * sub-selection is __typename plus an inline fragment on JwtResponse, which reuses
 * JwtResponseFields.fields.
 */
package unnamed

import com.apollographql.apollo3.api.CompiledField

object SignupUserQueryFields {
    private val jwtFields = JwtResponseFields.fields
    /**
     * Non-null type for the __typename field selected below.
     */
    private val typenameType = Utils.notNullType(JwtResponseType.jwtResponseType, "__typename", "name", "type")

    /**
     * Holds exactly one field. The fragment's fields apply only when the returned __typename is
     * JwtResponse, while __typename itself is always selected.
     */
    val signupUserSelections = listOf<CompiledField>(
        compiledField(
            "signupUser",
            TypeRegistry.type,
            "response",
            emptyList(),
            listOf(
                Argument(
                    "input",
                    mapOf(
                        "email" to ArgumentValue("email"),
                        "password" to ArgumentValue("password"),
                        "signupService" to ArgumentValue("signupService")
                    ),
                    false,
                    false
                )
            ),
            listOf(
                compiledField("__typename", typenameType, null, emptyList(), emptyList(), emptyList()),
                InlineFragment(
                    "JwtResponse",
                    Utils.possibleTypes(
                        "JwtResponse",
                        "JwtResponse",
                        "typeCondition",
                        "possibleTypes"
                    ), emptyList(), jwtFields
                )
            ),
        ),
    )
}
