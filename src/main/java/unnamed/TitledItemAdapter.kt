/*
 * Reads and writes a GraphQL object with __typename, id and title as a VideoArticleSource.
 * fromJson loops on selectName against RESPONSE_NAMES, fills the field at the returned position,
 * and stops when any other index comes back. toJson writes the same three names in the same order.
 */
package unnamed

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter

object TitledItemAdapter: Adapter<VideoArticleSource> {
  /**
   * The order matters: selectName returns a position in this list, and the when in fromJson maps
   * 0, 1 and 2 to __typename, id and title.
   */
  @JvmField
  val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "title")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VideoArticleSource {
    var __typename: String? = null
    var id: String? = null
    var title: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters) as String?
        1 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
        2 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
        else -> break
      }
    }
    // __typename is required, so the !! throws NullPointerException if the response lacked it; id
    // and title may stay null.
    return VideoArticleSource(
          __typename = __typename!!,
          id = id,
          title = title
        )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
      VideoArticleSource) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("id")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("title")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
  }
}
