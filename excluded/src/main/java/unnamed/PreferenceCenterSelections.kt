/*
 * Describes, as a fixed tree of Apollo compiled fields, which fields a GraphQL query reads about
 * newsletter consents and preference center entries. Each builder names a field and its type, and
 * its nested selections list the subfields taken from that field's value.
 */
package unnamed

import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

/**
 * Declares no instance members; everything it holds lives in the companion object.
 */
internal abstract class PreferenceCenterSelections {
  /**
   * SELECTIONS is built once, when the companion is initialized, and every read returns that same
   * list. Only id and status are wrapped in notNull, so consents and both data fields may come
   * back null. The inner data field reuses the outer name one level deeper.
   */
  companion object {
    /**
     * Two roots: consent id and status per newsletter, and the preference center entries with
     * name, label, brand and a nested description.
     */
    val SELECTIONS: List<CompiledSelection> = listOf(
        CompiledField.Builder("newsletterSubscriptions", NewsletterTypes.type())
            .selections(listOf(
                CompiledField.Builder("consents", ConsentType.type().list())
                    .selections(listOf(
                        CompiledField.Builder("id", GraphQLString.type.notNull())
                            .build(),
                        CompiledField.Builder("status", ConsentStatusType.type().notNull())
                            .build()
                    ))
                    .build()
            ))
            .build(),
        CompiledField.Builder("preferenceCenter", PreferenceCenterTypes.type())
            .selections(listOf(
                CompiledField.Builder("data", DataTypes.type().list())
                    .selections(listOf(
                        CompiledField.Builder("name", GraphQLString.type)
                            .build(),
                        CompiledField.Builder("label", GraphQLString.type)
                            .build(),
                        CompiledField.Builder("brand", GraphQLString.type)
                            .build(),
                        CompiledField.Builder("data", DataDetailsType.DEFAULT)
                            .selections(listOf(
                                CompiledField.Builder("description", GraphQLString.type)
                                    .build()
                            ))
                            .build()
                    ))
                    .build()
            ))
            .build()
    )
  }
}
