/*
 * Converts UrlSummary to and from JSON with the keys __typename, publicId and path. It reads the
 * keys in any order and writes them in that fixed order.
 */
package unnamed

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter

public object MediaRefAdapter : Adapter<UrlSummary> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename", "publicId", "path")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UrlSummary {
    // All three start null, so any key missing from the response stays null.
    var __typename: String? = null
    var publicId: String? = null
    var path: String? = null
    while (true) {
      // The index matches the position in RESPONSE_NAMES, and any other result ends the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        // StringAdapter expects a non-null string here, while publicId and path go through the
        // nullable adapter and accept JSON null.
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> publicId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> path = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // __typename!! throws NullPointerException when the response had no __typename. Missing
    // publicId or path just become null.
    return UrlSummary(__typename!!, publicId, path)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UrlSummary,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("publicId")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.publicId)
    writer.name("path")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.path)
  }
}
