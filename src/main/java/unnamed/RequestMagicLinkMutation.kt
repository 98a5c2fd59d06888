/*
 * Describes a GraphQL mutation that takes one email address and whose answer is read and thrown
 * away. The client identifies it by its operation name and hashed id and writes the email as its
 * only variable. The inline adapter consumes a data object of any shape and always returns an
 * empty Data. Equality, hashing and toString depend on the email alone.
 */
package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter

class RequestMagicLinkMutation(
  val email: String
) : Mutation<RequestMagicLinkMutation.Data> {
  /** The answer carries nothing that the caller reads: the link goes out by mail. */
  class Data : Mutation.Data

  override fun name(): String = "MobileRequestMagicLink"

  override fun document(): String = OPERATION.document()

  override fun id(): String = "25987823465b302fd1fb4e94b31ebbee036c87ae295e7ac21fac8544834d7f15"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("email")
    StringAdapter.toJson(writer, customScalarAdapters, this.email)
  }

  // Its adapter (RequestMagicLinkDataAdapter) and selections (RequestMagicLinkSelections) are in
  // no file: the answer is read and dropped, and the root field goes without selections.
  override fun adapter(): Adapter<Data> = object : Adapter<Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
      // Reading the value through NullableAnyAdapter moves the reader past the whole data object,
      // whatever its fields, so parsing can go on after it. The parsed result is dropped.
      NullableAnyAdapter.fromJson(reader, customScalarAdapters)
      return Data()
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
      // Writing always produces {} because Data has no fields.
      writer.beginObject().endObject()
    }
  }

  override fun rootField(): CompiledField =
      CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is RequestMagicLinkMutation) {
      return false
    }
    // Only the email decides equality, matching hashCode, which uses the email's hash alone.
    if (email != other.email) {
      return false
    }
    return true
  }

  override fun hashCode(): Int {
    val i = email.hashCode()
    return i
  }

  override fun toString(): String {
    return "MobileRequestMagicLinkMutation(email=${email})"
  }

  companion object {
    @JvmField
    val OPERATION: OperationCompanion = OperationCompanion(6, 0)
  }
}
