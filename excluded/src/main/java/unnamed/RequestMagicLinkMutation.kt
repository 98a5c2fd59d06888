package unnamed

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj

/**
 * Operation with a single required "email" variable; two instances are equal exactly when their
 * emails match.
 */
class RequestMagicLinkMutation(
  val email: String
) : Mutation {
  override fun name(): String = "MobileRequestMagicLink"

  override fun document(): String = OPERATION.document()

  override fun operationId(): String = "25987823465b302fd1fb4e94b31ebbee036c87ae295e7ac21fac8544834d7f15"

  /**
   * Writes only the variable field; the enclosing object is opened and closed by the caller.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("email")
    StringAdapter.toJson(writer, customScalarAdapters, this.email)
  }

  override fun adapter(): Adapter = RequestMagicLinkDataAdapter.obj()

  override fun rootField(): CompiledField = compiledField(
      "data",
      Utils.objectSelection(CompiledTypes.mutationType, "data", "name", "type"),
      null,
      emptyList(),
      emptyList(),
      RequestMagicLinkSelections.root
      )

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is RequestMagicLinkMutation) {
      return false
    }
    if (email != other.email) {
      return false
    }
    return true
  }

  /**
   * Hash uses only email, matching equals, so equal mutations collide as required.
   */
  override fun hashCode(): Int {
    val i = email.hashCode()
    return i
  }

  override fun toString(): String {
    return "MobileRequestMagicLinkMutation(email=${email})"
  }

  companion object {
    @JvmField
    val OPERATION: OperationDocuments = OperationDocuments(6, 0)
  }
}
