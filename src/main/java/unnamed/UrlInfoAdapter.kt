/*
 * Reads and writes a Url4 response object, with a required __typename and nullable publicId and
 * path, field by field as JSON. Writing always emits all three names, nulls included; reading
 * accepts them in any order.
 */
package unnamed
import com.apollographql.apollo3.api.NullableStringAdapter

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter

object UrlInfoAdapter : Adapter<Url4> {
  private val RESPONSE_NAMES = listOf("__typename", "publicId", "path")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Url4,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("publicId")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.publicId)
    writer.name("path")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.path)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Url4 {
    var typename: String? = null
    var publicId: String? = null
    var path: String? = null

    // The loop ends once selectName returns an index outside 0 to 2.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> publicId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> path = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A response without __typename throws NullPointerException here; a missing publicId or path
    // stays null.
    return Url4(
      __typename = typename!!,
      publicId = publicId,
      path = path
    )
  }
}
