/*
 * Writes OperationVariables as the fields of a JSON object: a "values" list with each element
 * written by Adapters.mapValueAdapter, then an "operator" entry only when that field is set.
 */
package unnamed
import com.apollographql.apollo3.api.Optional.Present

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter as JsonAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

/**
 * A [JsonAdapter] for an input type. It only ever writes to json, reads are unsupported.
 */
internal object Writer: Adapter<OperationVariables> {
  override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
  ) = error("Input type used in output position")

  override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: OperationVariables,
  ) {
    // Nothing here begins or ends an object, so the caller must already have opened the enclosing
    // object.
    writer.name("values")
    Adapters.mapValueAdapter.list().toJson(writer, customScalarAdapters, value.values)

    // An absent field writes no key at all, while a Present null still writes "operator": null
    // through nullable(), so the output keeps the two cases apart.
    if (value.field is Present) {
      writer.name("operator")
      OperatorInputAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.field.value)
    }
  }
}
