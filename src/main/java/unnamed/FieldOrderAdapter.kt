/*
 * Writes a sort input as JSON and never reads one. The field key is always emitted as the enum's
 * raw string. The order key appears only when the Optional is Present. fromJson throws because
 * this type is only valid as input.
 */
package unnamed

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.Optional
import unnamed.SortInput as FieldOrder

public object FieldOrderAdapter : Adapter<FieldOrder> {
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FieldOrder,
  ) {
    writer.name("field")
    value.field.rawValue.let { writer.value(it) }

    // An Absent order omits the key entirely. A Present null is still written, as an explicit JSON
    // null, through nullable().
    if (value.order is Optional.Present) {
      writer.name("order")
      // present() unwraps the Optional.Present before the nullable SortOrderAdapter writes the
      // inner value.
      SortOrderAdapter.nullable().present().toJson(writer, customScalarAdapters, value.order)
    }
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FieldOrder {
    throw IllegalStateException("Input type used in output position")
  }
}
