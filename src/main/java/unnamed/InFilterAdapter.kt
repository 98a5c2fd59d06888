/*
 * Writes an InFilter input object as JSON, emitting each of "eq", "in" and "nin" only when its
 * field is Present, so absent fields are left out rather than written as null. Both list fields
 * are nullable lists of nullable formats. Reading is refused because input types never appear in
 * responses.
 */
package unnamed
import com.apollographql.apollo3.api.Optional.Present

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.present

object InFilterAdapter : Adapter<InFilter> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InFilter {
    error("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InFilter) {
    if (value.eq is Present) {
      writer.name("eq")
      FormatAdapter.nullable().present().toJson(writer, customScalarAdapters, value.eq as Present<ContentFormat?>)
    }
    if (value.inValues is Present) {
      writer.name("in")
      FormatAdapter.nullable().list().nullable().present().toJson(writer, customScalarAdapters, value.inValues as Present<List<ContentFormat?>?>)
    }
    if (value.notInValues is Present) {
      writer.name("nin")
      FormatAdapter.nullable().list().nullable().present().toJson(writer, customScalarAdapters, value.notInValues as Present<List<ContentFormat?>?>)
    }
  }
}
