/*
 * Describes, as Apollo compiled selections, one field that takes an email argument and selects two
 * subfields. The list is built once, when the object is first used.
 */
package unnamed

import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField

/** Compiled selections of the checkEmailAvailability field. */
object CheckEmailAvailabilitySelections {
  /**
   * The field is aliased, so its data arrives under the key response rather than
   * checkEmailAvailability.
   */
  val selections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "checkEmailAvailability",
          type = RootTypes.getQuery()
      ).alias("response")
      .arguments(listOf(
        CompiledArgument.Builder(
            name = "email"
        )
        .value(
            CompiledFieldUtils.createFieldNode("email", "email", "name")
        ).
        build()
      ))
      .selections(listOf(
          CompiledField.Builder(
              name = "available",
              type = ScalarTypes.getBoolean()
          )
          .build(),
          CompiledField.Builder(
              name = "email",
              type = CurrencyType
          )
          .build()
        )
      )
      .build()
    )
}
