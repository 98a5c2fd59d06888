/*
 * Writes a string filter input that has only an "eq" field; it cannot be read back.
 */
package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Optional

object InputTypeAdapter : Adapter<StringFilterInput> {
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StringFilterInput) {
    // An absent eq writes no key at all, while a present null writes "eq": null.
    if (value.eq is Optional.Present<*>) {
      writer.name("eq")
      // present() wraps the string adapter so it writes the value held inside Optional.Present.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.eq as Optional.Present<String?>)
    }
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StringFilterInput {
    // Always throws, because an input type is never read from a response.
    throw Utils.missingFieldError(reader, "reader", customScalarAdapters, "customScalarAdapters", "Input type used in output position")
  }
}
