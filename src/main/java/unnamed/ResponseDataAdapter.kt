/*
 * Reads and writes a PreferenceCenter as JSON whose only key, data, holds a nullable list of
 * nullable items. Each item is handled by ItemAdapter2.
 */
package unnamed

import unnamed.PreferenceCenter as DataResponse
import unnamed.BrandedData as RecordItemData
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.list

internal object ResponseDataAdapter : Adapter<DataResponse> {
  private val RESPONSE_NAMES = listOf("data")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DataResponse {
    var response: List<RecordItemData?>? = null

    // Any selectName result other than 0 ends the loop, so if no data key is read the list stays
    // null.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> response = ItemAdapter2.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)

      else -> break
      }
    }
    return DataResponse(
      data = response,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DataResponse) {
    writer.name("data")
    // The data key is written even when the list is null, using the same adapter chain as reading.
    ItemAdapter2.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.data as List<RecordItemData?>?)
  }
}
