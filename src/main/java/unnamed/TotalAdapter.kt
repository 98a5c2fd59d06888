/*
 * Reads and writes an InfoData, imported here under the name Total, as a JSON object with a single
 * nullable number field named total.
 */
package unnamed

import unnamed.InfoData as Total
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableDoubleAdapter

object TotalAdapter : Adapter<Total> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Total {
    var total: Double? = null

    while (true) {
      // Only index 0 matches, and any other result ends the loop. If the field never appears,
      // total stays null.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> total = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return Total(
      total = total
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Total) {
    // The name is written even for a null value, which goes out as JSON null.
    writer.name("total")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.total)
  }

  val RESPONSE_NAMES = listOf("total")
}
