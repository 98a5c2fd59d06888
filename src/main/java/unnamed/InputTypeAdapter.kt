package unnamed

import com.apollographql.apollo3.api.Adapter as FieldAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.CustomScalarAdapters as ScalarAdapterRegistry
import com.apollographql.apollo3.api.json.JsonWriter as ResponseWriter
import com.apollographql.apollo3.api.json.JsonReader as ResponseReader
import com.apollographql.apollo3.api.Optional.Present as PresentValue

/**
 * Write-only adapter for filter inputs. eq is written only when it is explicitly present, so an
 * absent value is omitted rather than sent as null.
 */
object InputTypeAdapter : FieldAdapter<StringFilterInput> {
  override fun toJson(writer: ResponseWriter, customScalarAdapters: ScalarAdapterRegistry, value: StringFilterInput) {
    if (value.eq is PresentValue<*>) {
      writer.name("eq")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.eq as PresentValue<String?>)
    }
  }

  /**
   * Input types are never read from a response, so reading always throws.
   */
  override fun fromJson(reader: ResponseReader, customScalarAdapters: ScalarAdapterRegistry): StringFilterInput {
    throw Utils.missingFieldError(reader, "reader", customScalarAdapters, "customScalarAdapters", "Input type used in output position")
  }
}
