/*
 * Defines a GraphQL login query that carries a token and an optional signupService. rootField and
 * adapter describe the shape of the response through MobileLoginWithGoogleSelections and
 * MobileLoginWithGoogleDataAdapter. id and document return fixed values, and serializeVariables
 * turns the two properties into JSON variables.
 */
package unnamed
import com.apollographql.apollo3.api.Optional.Present

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.notNull

public class MobileLoginWithGoogleQuery(
  public val token: String,
  public val signupService: ArrayLoginGoogleKeyValue,
) : GraphQLQuery<MobileLoginWithGoogleData> {
  /**
   * The root field is named data and has a non-null type. It passes null and two empty lists, and
   * its selections come from MobileLoginWithGoogleSelections.root.
   */
  public override fun rootField(): CompiledField = compiledField("data",
      DefaultRequestOptions.type.notNull(), null, emptyList(), emptyList(),
      MobileLoginWithGoogleSelections.root)

  public override fun adapter(): Adapter<MobileLoginWithGoogleData> =
      MobileLoginWithGoogleDataAdapter.obj()

  /**
   * Constant for every instance; it does not depend on token or signupService.
   */
  public override fun id(): String =
      "e58ca7d99eae5a67d5f9b1d609bd26e5f4bbb713851f6503c2b725cd21a2662f"

  /**
   * DEFAULT_QUEUE is one shared companion instance used by every query.
   */
  public override fun document(): String = DEFAULT_QUEUE.document()

  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // token is always written first, as a non-null string.
    writer.name("token")
    StringAdapter.toJson(writer, customScalarAdapters, token)
    // An absent signupService omits the key entirely; a present null is written as JSON null.
    if (signupService is Present) {
      writer.name("signupService")
      NullableStringAdapter.present().toJson(writer,
          customScalarAdapters, signupService)
    }
  }

  /**
   * Equality and hashCode use only token and signupService.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is MobileLoginWithGoogleQuery) return false
    if (token != other.token) return false
    if (signupService != other.signupService) return false

    return true
  }

  public override fun hashCode(): Int {
    var result = token.hashCode()
    // Combines the two field hashes with the usual multiplier of 31, using the same fields as
    // equals so equal queries hash alike.
    result = 31 * result + signupService.hashCode()
    return result
  }

  public override fun name(): String = "MobileLoginWithGoogle"

  public override fun toString(): String =
      "MobileLoginWithGoogleQuery(token=$token, signupService=$signupService)"

  public companion object {
    @JvmField
    public val DEFAULT_QUEUE: RequestQueue = RequestQueue(4, 0)
  }
}
