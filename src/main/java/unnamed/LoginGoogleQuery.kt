/*
 * Apollo compiled selections for a login query. The root field loginGoogle is aliased as response
 * and takes googleToken from the variable token, signupService from its same-named variable, and
 * validCgu fixed to true.
 */
package unnamed

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

public object LoginGoogleQuerySelections {
  /**
   * The fragment's JwtResponseFields apply only when __typename is JwtResponse, the single listed
   * possible type.
   */
  private val __loginGoogle: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
          typeCondition = "JwtResponse",
          possibleTypes = listOf("JwtResponse")
        ).selections(JwtResponseFields.fields)
        .build()
      )

  /**
   * Because of the alias, the result appears under the key response; validCgu is a literal, so no
   * caller can change it.
   */
  public val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "loginGoogle",
          type = JwtResponseTypes.jwtResponseType.notNull()
        ).alias("response")
        .arguments(listOf(
          CompiledArgument.Builder("googleToken", CompiledVariable("token")).build(),
          CompiledArgument.Builder("signupService", CompiledVariable("signupService")).build(),
          CompiledArgument.Builder("validCgu", true).build()
        ))
        .selections(__loginGoogle)
        .build()
      )
}
